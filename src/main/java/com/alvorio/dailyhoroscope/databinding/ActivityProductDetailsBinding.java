/*
 * Binds the product-details screen layout to typed view references. inflate() inflates the layout
 * with no parent, looks up each required child id in a fixed order, and either returns a binding
 * holding the root plus five children or throws an exception naming the first id it could not
 * find. The constructor only stores references, so a caller that already holds these views can
 * build a binding directly without inflating.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class ActivityProductDetailsBinding {
  /**
   * Root of the inflated layout; inflate() casts it to ConstraintLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout paymentButton;

  public final ConstraintLayout paymentLayout;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  public ActivityProductDetailsBinding(ConstraintLayout rootView,
      LinearLayout paymentButton, ConstraintLayout paymentLayout,
      NestedScrollView scrollView, RecyclerView recyclerView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
    this.paymentLayout = paymentLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  public static ActivityProductDetailsBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add rootView to its own
    // hierarchy, and the root's layout parameters from a parent are not applied.
    View rootView = inflater.inflate(R.layout.activity_product_details, null, false);
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id;
    // only finding all twelve views reaches the return.
    missingId: {
      id = R.id.btnpayment;
      LinearLayout paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.ib_buy;
      // ibBuy and the other views not passed to the constructor are still required: a missing one
      // aborts inflation, but only five children are kept in fields.
      AppCompatImageView ibBuy = ViewBindings.findChildViewById(rootView, id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.ib_continue;
      AppCompatImageView ibContinue = ViewBindings.findChildViewById(rootView, id);
      if (ibContinue == null) {
        break missingId;
      }

      id = R.id.ll_btn_payment;
      ConstraintLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.parent_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_details;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.view_add_to_cart;
      ConstraintLayout viewAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (viewAddToCart == null) {
        break missingId;
      }

      id = R.id.view_banner;
      ConstraintLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_description;
      ConstraintLayout viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_features;
      ConstraintLayout viewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (viewFeatures == null) {
        break missingId;
      }

      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, paymentButton,
          paymentLayout, scrollView, recyclerView, progressBar);
    }
    // Reached only through a break; for example, if only nested_scroll is absent, id holds
    // R.id.nested_scroll and the message carries its full resource name in the
    // package:id/nested_scroll form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
