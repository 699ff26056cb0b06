/*
 * On click, starts a SignInBackgroundTask on the IO dispatcher in the launcher's lifecycle scope,
 * dismisses the sign-in dialog and calls the launcher's signIn. The task is cancelled with that
 * scope when the activity's lifecycle is destroyed.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

public final class SignInDialogListener implements View.OnClickListener {

    public final LauncherActivity activity;

    public final Dialog dialog;

    public SignInDialogListener(LauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SignInBackgroundTask(this.activity, null));
        this.dialog.dismiss();
        this.activity.signIn();
    }
}
