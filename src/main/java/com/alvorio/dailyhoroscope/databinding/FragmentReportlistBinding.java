/*
 * Gives a report list tab typed access to its header, button, refreshable list and the progress,
 * empty and error views. inflate builds fragment_reportlist and passes it to bind. bind requires
 * seven children in a fixed order and throws on the first one missing. The resulting binding is
 * immutable, and its root is what the fragment shows.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for a report list tab (fragment_reportlist): the header text, the know-more button,
 * the pull-to-refresh list and its progress, empty and error views.
 */
public final class FragmentReportlistBinding {
  /**
   * bind casts the root to ConstraintLayout, so a different top view in the layout fails with
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final TextView premiumdes;
  /**
   * Looked up under the id btnknowmore, which differs from the field name. Both must be kept in
   * step when the layout changes.
   */
  public final Button actionButton;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  /**
   * Required even when hidden. findChildViewById matches views of any visibility, so removing this
   * or errorLayout from the layout makes bind throw.
   */
  public final TextView emptyView;
  public final LinearLayout errorLayout;

  public FragmentReportlistBinding(ConstraintLayout rootView, TextView premiumdes, Button actionButton, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, ProgressBar progressBar, TextView emptyView, LinearLayout errorLayout) {
    this.rootView = rootView;
    this.premiumdes = premiumdes;
    this.actionButton = actionButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.errorLayout = errorLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReportlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters only, and the root is attached afterwards if asked.
   * parent must be non-null when attachToParent is true.
   */
  public static FragmentReportlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReportlistBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // Lookups go premiumdes, btnknowmore, swipe_refresh_layout, recycler_view, progress_bar,
    // empty_view, error_layout. For example, a layout lacking both swipe_refresh_layout and
    // error_layout reports only swipe_refresh_layout.
    missingId: {
      id = R.id.premiumdes;
      TextView premiumdes = ViewBindings.findChildViewById(rootView, id);
      if (premiumdes == null) {
        break missingId;
      }

      id = R.id.btnknowmore;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      return new FragmentReportlistBinding((ConstraintLayout) rootView, premiumdes, actionButton, swipeRefreshLayout, recyclerView, progressBar, emptyView, errorLayout);
    }
    // id holds the first failed lookup when control reaches here. The view only returns from
    // inside the block once every child has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
