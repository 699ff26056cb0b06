/*
 * Holds typed references to the cart layout's views. inflate builds the layout and always hands it
 * to bind, which looks each required child up by id and either returns a filled holder or throws,
 * so a holder from bind never has a null field.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the cart screen (activity_cart): the cart list, the coupon field and the
 * progress bar.
 */
public final class ActivityCartBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind, so a layout with another root type
   * fails there with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout cartLayout;
  public final EditText couponInput;
  public final ProgressBar progressBar;

  public ActivityCartBinding(ConstraintLayout rootView, ConstraintLayout cartLayout, EditText couponInput, ProgressBar progressBar) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.couponInput = couponInput;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCartBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the returned view as the layout root
    // for bind; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCartBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.cart_layout;
      ConstraintLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.coupon_input;
      EditText couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityCartBinding((ConstraintLayout) rootView, cartLayout, couponInput, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
