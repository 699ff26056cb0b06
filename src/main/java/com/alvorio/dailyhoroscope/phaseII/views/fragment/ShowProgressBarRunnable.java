/*
 * Shows the progress bar stored in FreeReportState.views, like ShowProgressBarOnceRunnable; a null
 * reference is ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class ShowProgressBarRunnable implements Runnable {
    @Override
    public final void run() {
        View progressBar = (ProgressBar) FreeReportState.views.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
