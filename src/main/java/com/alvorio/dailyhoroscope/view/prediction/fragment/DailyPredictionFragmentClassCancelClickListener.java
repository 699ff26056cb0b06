/*
 * Holds one dialog and dismisses it on any click of the view it is attached to. Nothing in the
 * fragment is read or changed.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Dialog;
import android.view.View;

// Cancel button of the fragment's dialogs: closes the dialog.
public final class DailyPredictionFragmentClassCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;

    public DailyPredictionFragmentClassCancelClickListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
