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

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the product details screen; inflate checks that every required child exists
 * before building it.
 */
public final class ActivityProductDetailsBinding {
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
    // Inflated without a parent, so the caller attaches the root itself.
    View rootView = inflater.inflate(R.layout.activity_product_details, null, false);
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    // Ids are checked in this order, so the error names the first missing view even when several
    // are absent.
    missingId: {
      id = R.id.btnpayment;
      LinearLayout paymentButton = (LinearLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (paymentButton == null) {
        break missingId;
      }

      // ib_buy, ib_continue, tv_buy_now and the four view_ layouts are required but not kept;
      // removing one from the layout still makes inflation fail.
      id = R.id.ib_buy;
      AppCompatImageView ibBuy = (AppCompatImageView) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.ib_continue;
      AppCompatImageView ibContinue = (AppCompatImageView) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (ibContinue == null) {
        break missingId;
      }

      id = R.id.ll_btn_payment;
      ConstraintLayout paymentLayout = (ConstraintLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView scrollView = (NestedScrollView) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.parent_recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_details;
      ProgressBar progressBar = (ProgressBar) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      AppCompatTextView tvBuyNow = (AppCompatTextView) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.view_add_to_cart;
      ConstraintLayout viewAddToCart = (ConstraintLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (viewAddToCart == null) {
        break missingId;
      }

      id = R.id.view_banner;
      ConstraintLayout viewBanner = (ConstraintLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_description;
      ConstraintLayout viewDescription = (ConstraintLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_features;
      ConstraintLayout viewFeatures = (ConstraintLayout) androidx.appcompat.content.res.a_2.d(id, rootView);
      if (viewFeatures == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, paymentButton,
          paymentLayout, scrollView, recyclerView, progressBar);
    }
    // Reached only through a break; getResourceName turns the id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
