/*
 * Holds a ConstraintLayout root with its text, progress and custom web views, all passed in
 * through the constructor, and getRoot returns that root.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.view.helper.CustomWebViewWealth;

public final class WealthWebBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final CustomWebViewWealth webView;

  public WealthWebBinding(ConstraintLayout rootLayout, AppCompatTextView titleText,
      ProgressBar progressBar, CustomWebViewWealth webView) {
    this.rootView = rootLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Returns the same root instance passed to the constructor.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
