package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.res.g;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel;


/**
 * Click handler for the launcher dialog's confirm button. What it does depends on the activity's
 * dialogMode, which it reads when the button is clicked.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final Dialog dialog;

    public DialogConfirmListener(LauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LauncherActivity activity = this.activity;
        if (activity.dialogMode == 0) {
            // Mode 0 passes only the confirm coroutine to g.d, on the activity's lifecycle scope.
            // Any other mode passes two: a local database clear on the view model's scope and the
            // clear coroutine.
            g.d(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), new DialogConfirmCoroutine(activity, null), 2);
        } else {
            LauncherViewModel viewModel = activity.getViewModel();
            viewModel.clearLocalDatabase();
            g.d(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), new DialogClearCoroutine(activity, null), 2);
        }
        // The dialog is dismissed and continueLaunch is called in every mode, after the g.d calls.
        this.dialog.dismiss();
        activity.continueLaunch();
    }
}
