/*
 * Closes a dialog on click and then calls the fragment's onDialogDismissed, so the fragment reacts
 * only after the dialog is gone.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InDepthFreeReportFragment fragment;

    public DialogDismissClickListener(Dialog dialog, InDepthFreeReportFragment fragment, String str) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.onDialogDismissed();
    }
}
