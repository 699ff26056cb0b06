/*
 * Abstract data-binding base for a payment option card with image, title, description and subtitle
 * views. The bound PaymentOptionResponse lives in mPaymentOption, read through getPaymentOption()
 * and written by the subclass's setPaymentOption(); inflate() lets DataBindingUtil build the
 * concrete subclass for the adapter_payment_item layout.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

public abstract class PaymentOptionBinding extends ViewDataBinding {
  public PaymentOptionBinding(Object _bindingComponent, View _root,
      ImageView image, CardView card, TextView title, TextView description, TextView subtitle) {
    super(_root, _bindingComponent);
    this.image = image;
    this.card = card;
    this.title = title;
    this.description = description;
    this.subtitle = subtitle;
  }

  /**
   * Null until setPaymentOption() runs; the implementation treats null as empty fields and clears
   * the views.
   */
  public PaymentOptionResponse mPaymentOption;

  public final ImageView image;

  public final CardView card;

  public final TextView title;

  public final TextView description;

  public final TextView subtitle;

  public PaymentOptionResponse getPaymentOption() {
    return mPaymentOption;
  }

  public abstract void setPaymentOption(PaymentOptionResponse paymentOption);

  /** Inflates adapter_payment_item through the data binding mapper, which builds the generated subclass. */
  public static PaymentOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, attaching is
    // left to the caller while root still supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_payment_item, root, attachToRoot);
  }
}
