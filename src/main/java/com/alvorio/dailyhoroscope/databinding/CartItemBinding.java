/*
 * Binds a cart row layout to a CartDataModel and a ProductCartViewModel through dirty bits:
 * setCartData raises 0x1, setViewModel raises 0x2, and the constructor leaves 0x4. Each setter
 * asks for a rebind. executeBindings then takes and clears the bits under the lock, reads the
 * model values, and writes only the views whose inputs changed. Image, name, timestamp, details
 * and description views follow cart data alone, while the two price views also need the currency
 * symbol.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.marathi.R;

public final class CartItemBinding extends ProductCartBinding {
  /**
   * The bindings array has 15 slots; this map assigns the listed ids to slots 9 to 14, which the
   * private constructor casts to ImageViews and layouts.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(R.id.product_head, 9);
    viewIndexMap.put(R.id.layout_profile, 10);
    viewIndexMap.put(R.id.txt_profile_head, 11);
    viewIndexMap.put(R.id.img_name_edit, 12);
    viewIndexMap.put(R.id.img_lang_edit, 13);
    viewIndexMap.put(R.id.img_close, 14);
  }

  public final FrameLayout container;

  public final TextView detailsText;

  public final TextView priceLabelText;

  public final TextView priceText;

  public final TextView productNameText2;

  public final TextView timestampText;

  /**
   * The field starts at -1, all bits set, but the constructor overwrites it with 0x4 before the
   * first rebind is requested.
   */
  public long dirtyFlags = -1L;

  public CartItemBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the slot count of the bindings array, indices 0 through 14.
    this(bindingComponent, root, ViewDataBinding.f(root, 15, viewIndexMap));
  }

  /**
   * Slots 14, 13, 12 and 1 must hold ImageViews, and slots 8 and 7 must hold TextViews, or these
   * casts throw ClassCastException.
   */
  private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[14], (ImageView) bindings[13],
        (ImageView) bindings[12], (ImageView) bindings[1], (TextView) bindings[8],
        (TextView) bindings[7]);
    // These three views are cast, which checks their types, but they are not stored in fields.
    final LinearLayout profileLayout = (LinearLayout) bindings[10];
    final LinearLayout productHead = (LinearLayout) bindings[9];
    final TextView profileHeadText = (TextView) bindings[11];
    // Each view that receives a bound value has its tag cleared after it has been captured from
    // the array.
    this.productImage.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.productNameText2 = (TextView) bindings[2];
    this.productNameText2.setTag(null);
    this.timestampText = (TextView) bindings[3];
    this.timestampText.setTag(null);
    this.priceText = (TextView) bindings[4];
    this.priceText.setTag(null);
    this.detailsText = (TextView) bindings[5];
    this.detailsText.setTag(null);
    this.priceLabelText = (TextView) bindings[6];
    this.priceLabelText.setTag(null);
    this.productNameText.setTag(null);
    this.descriptionText.setTag(null);
    // setRootTag stores this binding on the root view, so the binding can later be found from that
    // view.
    setRootTag(root);
    synchronized(this) {
        // Only the constructor bit is set, so the first executeBindings() passes both the 0x5 and
        // 0x7 tests and fills every view even if no setter has run yet.
        this.dirtyFlags = 0x4L;
    }
    // requestRebind schedules executeBindings rather than running it inline, so setters called
    // right after construction are folded into the same pass.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    // The bits are copied and zeroed in one locked step. A setter running during the pass
    // therefore sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The models are read into locals once, so the whole pass works on one pair of values even if
    // a setter replaces them meanwhile.
    final ProductCartViewModel productCartVm = viewModel;
    final CartDataModel cartModel = cartData;
    String productCartVmCurrency = null;
    String cartModelTimestamp = null;
    String cartModelProductName = null;

    // The outer 0x7 test passes for any set bit. The inner 0x5 test skips the cart reads when only
    // the view model changed, and with no cart data the two strings stay null.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if (cartModel != null) {
                // read cartData.timestamp
                cartModelTimestamp = cartModel.getTimestamp();
                // read cartData.productName
                cartModelProductName = cartModel.getProductName();
            }
        }
        if (productCartVm != null) {
            // read productCart.currencySymbol
            productCartVmCurrency = productCartVm.currencySymbol;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // cartModel is passed on even when it is null, so these adapters receive null before
        // setCartData has supplied data.
        BindingAdapterKt.setProductImage(this.productImage, cartModel);
        TextViewBindingAdapter.setText(this.productNameText2, cartModelProductName);
        BindingAdapterKt.setTimestampText(this.timestampText, cartModelTimestamp);
        BindingAdapterKt.setDetailsText(this.detailsText, cartModel);
        BindingAdapterKt.setProductNameText(this.productNameText, cartModel);
        BindingAdapterKt.setDescriptionText(this.descriptionText, cartModel);
    }
    // Price views depend on both cart data and currency, so any bit refreshes them. Example:
    // setViewModel alone gives 0x2, which passes 0x7 but not 0x5.
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapterKt.setPriceText(this.priceText, cartModel, productCartVmCurrency);
        BindingAdapterKt.setPriceLabelText(this.priceLabelText, cartModel, productCartVmCurrency);
    }
  }

  @Override
  public final void setViewModel(ProductCartViewModel productCart) {
    // The field is written before the bit is raised, so the pass triggered by that bit reads the
    // new view model.
    this.viewModel = productCart;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    a();
    requestRebind();
  }

  @Override
  public final void setCartData(CartDataModel cartData) {
    this.cartData = cartData;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    a();
    requestRebind();
  }
}
