package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.view.helper.CustomWebViewCareer;

/**
 * Holds the title, progress bar and web view. The root layout passed to the constructor is not
 * kept.
 */
public final class CareerWebBinding {
  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final CustomWebViewCareer webView;

  public CareerWebBinding(ConstraintLayout rootLayout, AppCompatTextView titleText,
      ProgressBar progressBar, CustomWebViewCareer webView) {
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

}
