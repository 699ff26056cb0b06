/*
 * Inflates the career_content layout and keeps typed handles on its text, progress and web views,
 * with getRoot returning the ConstraintLayout root. Nothing is attached to a parent during
 * inflation, so callers add getRoot() to their own hierarchy.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.view.helper.CustomWebViewCareer;

public final class CareerWebBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final CustomWebViewCareer webView;

  public CareerWebBinding(ConstraintLayout rootLayout, AppCompatTextView titleText,
      ProgressBar progressBar, CustomWebViewCareer webView) {
    this.rootView = rootLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CareerWebBinding inflate(android.view.LayoutInflater inflater) {
    android.view.View root = inflater.inflate(com.alvorio.horoscope.marathi.R.layout.career_content, null, false);
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      // titleText is taken from the view whose id is iv_no_internet.
      id = com.alvorio.horoscope.marathi.R.id.iv_no_internet;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.alvorio.horoscope.marathi.R.id.progress_web;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }
      id = com.alvorio.horoscope.marathi.R.id.web_view;
      CustomWebViewCareer webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a ConstraintLayout.
      return new CareerWebBinding((ConstraintLayout) root, titleText, progressBar, webView);
    }
    // getResourceName turns the integer id into its full resource name for the message; it runs
    // only on the failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
