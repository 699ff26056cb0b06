/*
 * Holds final references to a coordinator layout and the progress bar inside it, both set once in
 * the constructor.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorProgressBinding {
  public final CoordinatorLayout root;

  public final ProgressBar progressBar;

  public CoordinatorProgressBinding(CoordinatorLayout rootView,
      CoordinatorLayout root, ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }
}
