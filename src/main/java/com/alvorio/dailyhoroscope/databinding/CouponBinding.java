/*
 * Gives the coupon list screen typed access to its recycler view and progress bar. inflate builds
 * activity_coupon_list and passes the root to bind. bind takes the root itself as the coordinator,
 * then requires the two children in order.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the coupon list screen (activity_coupon_list): the list and its progress bar.
 */
public final class CouponBinding {
  public final CoordinatorLayout rootView;

  /**
   * The same object as rootView. bind casts the root instead of searching for it, so this field
   * can never be the reported missing view.
   */
  public final CoordinatorLayout rootLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;

  public CouponBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout, RecyclerView recyclerView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout parameters, then attaches by hand. A null parent with
   * attachToParent true fails at addView.
   */
  public static CouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a CoordinatorLayout throws
      // ClassCastException rather than the missing-view exception.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CouponBinding((CoordinatorLayout) rootView, rootLayout, recyclerView, progressBar);
    }
    // Here id can only be recycler_view or progress_bar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
