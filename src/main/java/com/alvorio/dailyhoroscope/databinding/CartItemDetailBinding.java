/*
 * Binds the detailed cart row layout to a CartDataModel and a ProductCartViewModel, using the same
 * three dirty bits: 0x1 from setCartData, 0x2 from setViewModel, and 0x4 left by the constructor.
 * executeBindings snapshots and clears the bits under the lock, then refreshes cart-only views on
 * 0x1 or 0x4, and refreshes the price views on any bit, because price also needs the currency
 * symbol. The product name read from the model goes into productNameText3; the inherited
 * productNameText goes through its own adapter.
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

public final class CartItemDetailBinding extends ProductCartBinding {
  /**
   * This map places the six listed ids in slots 9 to 14 of the 15-slot bindings array, where the
   * private constructor expects ImageViews and layouts.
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

  public final TextView productNameText3;

  public final TextView timestampText;

  /**
   * The initial -1 is replaced with 0x4 in the constructor before any rebind is requested.
   */
  public long dirtyFlags = -1L;

  public CartItemDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The count 15 must cover every index the private constructor reads, up to bindings[14].
    this(bindingComponent, root, ViewDataBinding.f(root, 15, viewIndexMap));
  }

  private CartItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix the slot types: 14, 13, 12 and 1 must hold ImageViews, and 8 and 7 must hold
    // TextViews.
    super(bindingComponent, root, (ImageView) bindings[14], (ImageView) bindings[13],
        (ImageView) bindings[12], (ImageView) bindings[1], (TextView) bindings[8],
        (TextView) bindings[7]);
    // These views are cast and checked but not kept.
    final LinearLayout profileLayout = (LinearLayout) bindings[10];
    final LinearLayout productHead = (LinearLayout) bindings[9];
    final TextView profileHeadText = (TextView) bindings[11];
    this.productImage.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.productNameText3 = (TextView) bindings[2];
    this.productNameText3.setTag(null);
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
    // setRootTag records this binding on the root view, so the binding can be found again from
    // that view.
    setRootTag(root);
    synchronized(this) {
        // With only the constructor bit set, the first executeBindings() fills every view even
        // before setCartData or setProductCart is called.
        this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True from construction, or from any setter, until the next executeBindings zeroes the field.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the bits together under the lock makes a setter that runs mid-pass
    // schedule another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ProductCartViewModel productCartVm = viewModel;
    final CartDataModel cartModel = cartData;
    String productCartVmCurrency = null;
    String cartModelTimestamp = null;
    String cartModelProductName = null;

    // The timestamp and product name are read only when cart data changed or on the first pass.
    // The currency symbol is read whenever any bit is set, so a null model leaves its values null.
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
    // Example: setCartData alone gives 0x1, which passes 0x5, so every cart-driven view is
    // refreshed from the new model.
    if ((dirtyFlags & 0x5L) != 0) {
        BindingAdapterKt.setProductImage(this.productImage, cartModel);
        TextViewBindingAdapter.setText(this.productNameText3, cartModelProductName);
        BindingAdapterKt.setTimestampText(this.timestampText, cartModelTimestamp);
        BindingAdapterKt.setDetailsText(this.detailsText, cartModel);
        BindingAdapterKt.setProductNameText(this.productNameText, cartModel);
        BindingAdapterKt.setDescriptionText(this.descriptionText, cartModel);
    }
    // Example: setViewModel alone gives 0x2, which passes 0x7 but not 0x5, so only the two price
    // views are redrawn with the new currency.
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapterKt.setPriceText(this.priceText, cartModel, productCartVmCurrency);
        BindingAdapterKt.setPriceLabelText(this.priceLabelText, cartModel, productCartVmCurrency);
    }
  }

  @Override
  public final void setViewModel(ProductCartViewModel productCart) {
    // The view model is stored before its bit is raised, so the scheduled pass sees it.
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
