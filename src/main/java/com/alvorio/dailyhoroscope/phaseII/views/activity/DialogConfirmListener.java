package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.app.Dialog;
import android.view.View;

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
            // Mode 0 launches only the confirm coroutine, on the activity's lifecycle scope.
            // Any other mode starts two: a local database clear on the view model's scope and the
            // clear coroutine.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DialogConfirmCoroutine(activity, null));
        } else {
            LauncherViewModel viewModel = activity.getViewModel();
            viewModel.clearLocalDatabase();
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DialogClearCoroutine(activity, null));
        }
        // The dialog is dismissed and continueLaunch is called in every mode, after the launches.
        this.dialog.dismiss();
        activity.continueLaunch();
    }
}
