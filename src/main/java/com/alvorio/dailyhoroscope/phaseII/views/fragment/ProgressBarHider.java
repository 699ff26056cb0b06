/*
 * Runnable that hides the shared progress view held in FreeReportState.views, and does nothing
 * when that view is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarHider implements Runnable {
    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) FreeReportState.views.progressSection;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
