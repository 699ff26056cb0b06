package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Dialog;
import android.view.View;


/**
 * Confirm button of the report dialog. It closes the dialog, shows the in-app content, then starts
 * loading the report under reportKey.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InDepthFreeReportFragment fragment;
    public final String jsonKey, url, title, reportKey;

    public DialogConfirmClickListener(Dialog dialog, InDepthFreeReportFragment fragment,
                                      String jsonKey, String url, String title, String reportKey) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.jsonKey = jsonKey;
        this.url = url;
        this.title = title;
        this.reportKey = reportKey;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.activity.runOnUiThread(new InAppDisplayTask(fragment, jsonKey, url, title, 0));
        // Fetches the report under reportKey.
        fragment.requestReport(reportKey);
    }
}
