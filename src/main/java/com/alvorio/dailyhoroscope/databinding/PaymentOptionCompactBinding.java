/*
 * Abstract data-binding base for a compact payment option card with only an image and a title; the
 * bound PaymentOptionResponse is kept in mItem, which a subclass fills through setPaymentOption().
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

public abstract class PaymentOptionCompactBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public PaymentOptionCompactBinding(Object _bindingComponent, View _root,
      ImageView image, CardView card, TextView title) {
    super(_root, _bindingComponent);
    this.image = image;
    this.card = card;
    this.title = title;
  }

  /**
   * Starts as null; the compact implementation blanks both views while it is null.
   */
  public PaymentOptionResponse mItem;

  public final ImageView image;

  public final CardView card;

  public final TextView title;

  public abstract void setPaymentOption(PaymentOptionResponse item);
}
