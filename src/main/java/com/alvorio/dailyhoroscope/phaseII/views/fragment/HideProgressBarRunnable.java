/*
 * Hides the progress bar shared through FreeReportState.views, and does nothing when that
 * reference is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressBarRunnable implements Runnable {
    @Override
    public final void run() {
        View progressBar = (ProgressBar) FreeReportState.views.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
