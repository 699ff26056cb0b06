/*
 * Redraws the couple names on the main thread, and does nothing when the report screen has already
 * been destroyed.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

/** Posted on CouplesReportActivity.handler: shows the refreshed reportData on the open screen. */
public final class CouplesReportUpdateTask implements Runnable {
    @Override
    public void run() {
        CouplesReportActivity activity = CouplesReportActivity.instance;
        if (activity != null) {
            activity.showReport();
        }
    }
}
