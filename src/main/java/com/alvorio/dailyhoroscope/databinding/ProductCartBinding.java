/*
 * Abstract base for the product cart data bindings: it keeps six views shared by the layouts plus
 * the cart data and view model variables. Subclasses store those variables, mark what changed and
 * rebind.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

public abstract class ProductCartBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;

    /**
     * Subclasses assign this in setCartData together with a dirty bit; writing the field directly
     * raises no bit, so no rebind is scheduled.
     */
    public CartDataModel cartData;

    /**
     * Supplies currencySymbol, which the subclasses read for the price and button text.
     */
    public ProductCartViewModel viewModel;

    public final ImageView closeImage;

    public final ImageView langEditImage;

    public final ImageView nameEditImage;

    public final ImageView productImage;

    public final TextView productNameText;

    public final TextView descriptionText;

    public ProductCartBinding(Object bindingComponent, View view, ImageView closeImage, ImageView langEditImage,
            ImageView nameEditImage, ImageView productImage, TextView productNameText, TextView descriptionText) {
        super(view, bindingComponent);
        this.closeImage = closeImage;
        this.langEditImage = langEditImage;
        this.nameEditImage = nameEditImage;
        this.productImage = productImage;
        this.productNameText = productNameText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(ProductCartViewModel productCartViewModel);

    public abstract void setCartData(CartDataModel cartDataModel);
}
