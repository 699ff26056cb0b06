/*
 * Holds a title text view, a progress bar and a CustomWebView from one screen; the constructor
 * stores them as given, with no lookup.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.view.helper.CustomWebView;

public final class WebViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomWebView webView;

  /**
   * Arguments come in the order title, progress bar, web view, which differs from the field order,
   * so pass them by position.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ProgressBar progressBar,
      @NonNull CustomWebView webView) {
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.webView = webView;
  }
}
