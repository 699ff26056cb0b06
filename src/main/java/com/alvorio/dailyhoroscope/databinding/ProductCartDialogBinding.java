/*
 * Binds a CartDataModel and a ProductCartViewModel into a product cart layout rooted at a
 * FrameLayout. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock and refreshes only the
 * views that depend on what changed. Bit 1 is the cart data, bit 2 the view model and bit 4 the
 * first full bind set by the constructor.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.marathi.R;

public final class ProductCartDialogBinding extends ProductCartBinding {

    /**
     * Maps the ids of views that have no binding expression to their slots in the views array, 9
     * to 14; slots 12 to 14 are the edit and close images handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final FrameLayout mboundView0;

    public final TextView headText;

    public final TextView dateText;

    public final TextView priceText;

    public final TextView descriptionText3;

    public final TextView buttonText;

    static {
        sViewsWithIds.put(R.id.product_head, 9);
        sViewsWithIds.put(R.id.layout_profile, 10);
        sViewsWithIds.put(R.id.txt_profile_head, 11);
        sViewsWithIds.put(R.id.img_name_edit, 12);
        sViewsWithIds.put(R.id.img_lang_edit, 13);
        sViewsWithIds.put(R.id.img_close, 14);
    }

    public ProductCartDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // 15 is the number of view slots, 0 to 14, that the private constructor reads from the
        // array.
        this(dataBindingComponent, view, ViewDataBinding.f(view, 15, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter called while bindings
        // run sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartDataModel cartDataModel = this.cartData;
        ProductCartViewModel productCartViewModel = this.viewModel;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Mask 7 covers every bit, so this block runs whenever anything changed; timestamp and
        // product name come from the cart only when bit 1 or 4 is set.
        if ((7 & dirtyFlags) != 0) {
            if ((dirtyFlags & 5) != 0 && cartDataModel != null) {
                str = cartDataModel.getTimestamp();
                str2 = cartDataModel.getProductName();
            }
            if (productCartViewModel != null) {
                str3 = productCartViewModel.currencySymbol;
            }
        }
        // Views that depend only on the cart data: with flags equal to 2, after just setViewModel,
        // this block is skipped and the null strings above go unused.
        if ((5 & dirtyFlags) != 0) {
            BindingAdapterKt.bindProductImage(this.productImage, cartDataModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headText, str2);
            BindingAdapterKt.bindTimestamp(this.dateText, str);
            BindingAdapterKt.bindDetails(this.descriptionText3, cartDataModel);
            BindingAdapterKt.bindProductName(this.productNameText, cartDataModel);
            BindingAdapterKt.bindDescription(this.descriptionText, cartDataModel);
        }
        // Price and button text use both the cart and the currency symbol, so a change to either,
        // for example flags 2, refreshes them.
        if ((dirtyFlags & 7) != 0) {
            BindingAdapterKt.bindPrice(this.priceText, cartDataModel, str3);
            BindingAdapterKt.bindButtonText(this.buttonText, cartDataModel, str3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ProductCartDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot order matters: 14 close, 13 language edit, 12 name edit, 1 product image, 8 product
        // name, 7 description, matching the base constructor's parameter order.
        super(dataBindingComponent, view, (ImageView) views[14], (ImageView) views[13], (ImageView) views[12], (ImageView) views[1], (TextView) views[8], (TextView) views[7]);
        this.mDirtyFlags = -1L;
        this.productImage.setTag(null);
        FrameLayout frameLayout = (FrameLayout) views[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        TextView textView7 = (TextView) views[2];
        this.headText = textView7;
        textView7.setTag(null);
        TextView textView8 = (TextView) views[3];
        this.dateText = textView8;
        textView8.setTag(null);
        TextView textView9 = (TextView) views[4];
        this.priceText = textView9;
        textView9.setTag(null);
        TextView textView10 = (TextView) views[5];
        this.descriptionText3 = textView10;
        textView10.setTag(null);
        TextView textView11 = (TextView) views[6];
        this.buttonText = textView11;
        textView11.setTag(null);
        this.productNameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Only bit 4 stays set, so the first executeBindings runs every block even before
            // either setter is called.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // com.alvorio.dailyhoroscope.databinding.ProductCartBinding
    public final void setViewModel(ProductCartViewModel productCartViewModel) {
        this.viewModel = productCartViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        a();
        requestRebind();
    }

    @Override // com.alvorio.dailyhoroscope.databinding.ProductCartBinding
    public final void setCartData(CartDataModel cartDataModel) {
        this.cartData = cartDataModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a();
        requestRebind();
    }
}
