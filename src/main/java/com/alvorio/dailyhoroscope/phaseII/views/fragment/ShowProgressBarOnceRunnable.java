/*
 * Makes the progress bar shared through FreeReportState.views visible, and skips the call when
 * that reference is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class ShowProgressBarOnceRunnable implements Runnable {
    @Override
    public final void run() {
        View progressBar = (ProgressBar) FreeReportState.views.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
