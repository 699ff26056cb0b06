/*
 * Handles the confirm button of a free-report dialog: it closes the dialog, shows the report view
 * through FreeReportShowTask, and then requests the report for reportKey on a background thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InDepthFreeReportFragment fragment;
    /**
     * jsonKey, url and title go only to FreeReportShowTask; reportKey goes only to requestReport.
     */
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
        // onClick runs on the main thread, so runOnUiThread runs the show task at once, before the
        // request starts.
        fragment.activity.runOnUiThread(new FreeReportShowTask(fragment, jsonKey, url, title, 0));
        // Starts the report coroutine in the fragment's lifecycle scope.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // Dispatchers.IO keeps requestReport off the main thread, and the scope cancels the
        // coroutine when the fragment is destroyed.
        kotlinx.coroutines.BuildersKt.launch(scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            fragment.requestReport(reportKey);
            return kotlin.Unit.INSTANCE;
        });
    }
}
