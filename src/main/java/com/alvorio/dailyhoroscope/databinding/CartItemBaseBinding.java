/*
 * An abstract data-binding base for a cart price row. It holds the row's layout, three text views,
 * and the cart data and product cart view model they display. Subclasses supply the setters and
 * the code that writes those values into the views.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

/**
 * Shared base for the cart price binding. Subclasses assign mCartData and mProductCart in their
 * setters and read them back in executeBindings().
 */
public abstract class CartItemBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final TextView detailsText;

  public final TextView nameText;

  public final TextView priceText;

  public final LinearLayout rootLayout;

  /**
   * Both model fields start null, so a subclass may bind before either setter runs and has to
   * handle null models.
   */
  public CartDataModel mCartData;

  public ProductCartViewModel mProductCart;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * The binding component comes before the root view in this signature, but the ViewDataBinding
   * constructor receives them in the opposite order.
   */
  public CartItemBaseBinding(Object bindingComponent, View root,
      LinearLayout rootLayout, TextView nameText, TextView priceText, TextView detailsText) {
    super(root, bindingComponent);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.detailsText = detailsText;
  }

  public abstract void setCartData(CartDataModel cartData);

  public abstract void setProductCart(ProductCartViewModel productCart);

}
