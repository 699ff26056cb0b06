/*
 * Hides the progress bar stored in FreeReportState.views, the same work as
 * HideProgressBarRunnable; a null reference is skipped.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressBarTask implements Runnable {
    @Override
    public final void run() {
        View progressBar = (ProgressBar) FreeReportState.views.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
