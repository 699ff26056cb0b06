/*
 * Wraps the language screen's inflated layout so its loading and content views can be reached as
 * typed fields. inflate builds the view tree and passes it to bind. bind finds each required child
 * by id and either returns a binding that holds all of them or throws, naming the first child that
 * is absent. The fields never change after construction, and callers display the view returned by
 * getRoot.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the language screen (activity_change_language): the language list and its
 * loading state.
 */
public final class ChangeLanguageBinding {
  /**
   * The layout's outermost view. bind casts the given root to ConstraintLayout, so binding a root
   * of any other type fails with ClassCastException rather than the missing-view message.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout contentLayout;
  public final FrameLayout loadingView;
  public final TextView loadingText;
  public final ProgressBar progressBar;

  public ChangeLanguageBinding(ConstraintLayout rootView, LinearLayout contentLayout, FrameLayout loadingView, TextView loadingText, ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChangeLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that the parent only supplies layout parameters, then
   * adds the view itself. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  public static ChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeLanguageBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so the code after
    // the block can report that exact view.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ChangeLanguageBinding((ConstraintLayout) rootView, contentLayout, loadingView, loadingText, progressBar);
    }
    // getResourceName turns the failed id into a package:id/name string. For example, if
    // content_layout is found but loading_view is not, the message ends in id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
