/*
 * Binds a cart price row to a CartDataModel and a ProductCartViewModel with dirty bits: 0x1 from
 * setCartData, 0x2 from setProductCart, and 0x4 from the constructor. executeBindings formats the
 * cart's base price with the view model's currency into nameText and hands the price label to an
 * adapter on any bit. The product name goes into detailsText only when cart data changed or on the
 * first pass.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class CartPriceBinding extends CartItemBaseBinding {

  public long dirtyFlags = -1L;

  public CartPriceBinding(DataBindingComponent bindingComponent, View root) {
    // A null index map and 4 slots mean the array holds only the four views this binding writes,
    // at indices 0 to 3.
    this(bindingComponent, root, ViewDataBinding.f(root, 4, null));
  }

  private CartPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is 0 for the layout, 2 for nameText, 3 for priceText and 1 for detailsText;
    // the casts require those types.
    super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.detailsText.setTag(null);
    setRootTag(root);
    synchronized(this) {
        // The constructor bit makes the first executeBindings() fill every view before any setter
        // runs.
        this.dirtyFlags = 0x4L;
    }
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ProductCartViewModel productCartVm = mProductCart;
    final CartDataModel cartModel = mCartData;
    String cartModelBasePrice = null;
    String productCartVmCurrency = null;
    String cartModelProductName = null;

    // The base price and currency are read whenever any bit is set, because both feed the price
    // text.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if (cartModel != null) {
                // read cartData.productName
                cartModelProductName = cartModel.getProductName();
            }
        }
        if (cartModel != null) {
            // read cartData.basePrice
            cartModelBasePrice = cartModel.getBasePrice();
        }
        if (productCartVm != null) {
            // read productCart.currencySymbol
            productCartVmCurrency = productCartVm.currencySymbol;
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        final TextView nameText = this.nameText;
        // The final formatter uses English symbols, so the printed decimal separator is a dot
        // whatever the device locale.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        final NumberFormat priceFormat = new DecimalFormat("0.##", symbols);
        // round the base price to two decimals, then print it with English symbols
        if (cartModelBasePrice != null) {
            // The price is formatted with "#.##" and AppConstants.numberSeparator, parsed back,
            // and printed with "0.##". For example, base price "19.999" rounds to "20" and prints
            // as the currency symbol followed by 20. A base price that is not a number makes
            // parseDouble throw NumberFormatException.
            final double parseDouble = Double.parseDouble(new DecimalFormat("#.##", AppConstants.numberSeparator)
                .format(Double.parseDouble(cartModelBasePrice)));
            // nameText receives the currency symbol followed by the formatted base price. When the
            // base price is null, nameText keeps its previous text.
            nameText.setText(productCartVmCurrency + priceFormat.format(parseDouble));
        }
        BindingAdapterKt.setPriceLabelText(this.priceText, cartModel, productCartVmCurrency);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // detailsText shows the product name, which stays null when no cart data is set.
        TextViewBindingAdapter.setText(this.detailsText, cartModelProductName);
    }
  }

  @Override
  public final void setCartData(CartDataModel cartData) {
    // The model is stored before its bit is raised, so the scheduled pass reads the new value.
    this.mCartData = cartData;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    a();
    requestRebind();
  }

  @Override
  public final void setProductCart(ProductCartViewModel productCart) {
    // Raising 0x2 alone refreshes the price texts but leaves detailsText as it is.
    this.mProductCart = productCart;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    a();
    requestRebind();
  }
}
