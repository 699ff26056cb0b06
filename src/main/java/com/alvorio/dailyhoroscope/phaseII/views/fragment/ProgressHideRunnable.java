/*
 * Runnable whose constructor argument selects its action. With 0 it hides the shared progress bar
 * from FreeReportState.views; any other value takes the default branch.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ProgressHideRunnable implements Runnable {

    /**
     * Fixed at construction. The run switch only distinguishes 0 from every other value.
     */
    public final int i;

    public ProgressHideRunnable(int i) {
        this.i = i;
    }

    @Override
    public final void run() {
        // 0 hides the progress bar if one exists. Any other value only reads a static
        // field.
        switch (this.i) {
            case 0: {
                ProgressBar progressBar = (ProgressBar) FreeReportState.views.progressSection;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            default: {
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
