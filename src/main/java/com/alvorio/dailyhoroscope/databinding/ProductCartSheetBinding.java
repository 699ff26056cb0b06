/*
 * Fills a product cart layout, rooted at a FrameLayout, from a CartDataModel and the currency
 * symbol of a ProductCartViewModel. setCartData and setViewModel each save their argument, OR in a
 * dirty bit and request a rebind. executeBindings snapshots and resets those bits and refreshes
 * only the affected views. Bit 1 stands for the cart data, bit 2 for the view model and bit 4 for
 * the first bind queued by the constructor.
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

public final class ProductCartSheetBinding extends ProductCartBinding {

    /**
     * Ids that have slots but no expression, at positions 9 to 14; positions 12, 13 and 14 hold
     * the name edit, language edit and close images given to the base.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final FrameLayout mboundView0;

    public final TextView headText;

    public final TextView dateText;

    public final TextView priceText;

    public final TextView descriptionText2;

    public final TextView buttonText;

    static {
        sViewsWithIds.put(R.id.product_head, 9);
        sViewsWithIds.put(R.id.layout_profile, 10);
        sViewsWithIds.put(R.id.txt_profile_head, 11);
        sViewsWithIds.put(R.id.img_name_edit, 12);
        sViewsWithIds.put(R.id.img_lang_edit, 13);
        sViewsWithIds.put(R.id.img_close, 14);
    }

    public ProductCartSheetBinding(DataBindingComponent dataBindingComponent, View view) {
        // The view count 15 matches slots 0 to 14 read by the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.f(view, 15, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together under the lock lets a setter that runs mid-bind
        // leave its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartDataModel cartDataModel = this.cartData;
        ProductCartViewModel productCartViewModel = this.viewModel;
        String str = null;
        String productName = null;
        String currencySymbol = null;
        // Mask 7 is any bit; the cart strings are read only when bit 1 or 4 is set, and the
        // currency symbol whenever the view model is not null.
        if ((7 & dirtyFlags) != 0) {
            if ((dirtyFlags & 5) != 0 && cartDataModel != null) {
                str = cartDataModel.getTimestamp();
                productName = cartDataModel.getProductName();
            }
            if (productCartViewModel != null) {
                currencySymbol = productCartViewModel.currencySymbol;
            }
        }
        // Cart-only views: flags 1 after setCartData, or 4 on the first bind, refresh them, while
        // flags 2 alone does not.
        if ((5 & dirtyFlags) != 0) {
            BindingAdapterKt.bindProductImage(this.productImage, cartDataModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headText, productName);
            BindingAdapterKt.bindTimestamp(this.dateText, str);
            BindingAdapterKt.bindDetails(this.descriptionText2, cartDataModel);
            BindingAdapterKt.bindProductName(this.productNameText, cartDataModel);
            BindingAdapterKt.bindDescription(this.descriptionText, cartDataModel);
        }
        // Price and button text take both the cart and currencySymbol, so any set bit refreshes
        // them.
        if ((dirtyFlags & 7) != 0) {
            BindingAdapterKt.bindPrice(this.priceText, cartDataModel, currencySymbol);
            BindingAdapterKt.bindButtonText(this.buttonText, cartDataModel, currencySymbol);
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

    private ProductCartSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The base gets slots 14, 13, 12, 1, 8 and 7 as close, language edit, name edit, product
        // image, product name and description.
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
        this.descriptionText2 = textView10;
        textView10.setTag(null);
        TextView textView11 = (TextView) views[6];
        this.buttonText = textView11;
        textView11.setTag(null);
        this.productNameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Overwriting the flags with 4 leaves just the first-bind bit, which every mask in
            // executeBindings includes.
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
