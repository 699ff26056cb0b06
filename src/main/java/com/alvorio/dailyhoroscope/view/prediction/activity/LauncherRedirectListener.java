/*
 * Dialog button handler for GetSupportActivity that dismisses the dialog, opens LauncherActivity
 * and finishes the support screen, returning the user to the launcher.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

public final class LauncherRedirectListener implements DialogInterface.OnClickListener {
    public final GetSupportActivity activity;

    public LauncherRedirectListener(GetSupportActivity getSupportActivity) {
        activity = getSupportActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GetSupportActivity getSupportActivity = activity;
        dialogInterface.dismiss();
        // A new LauncherActivity is started without intent flags, and only then is the support
        // activity finished.
        getSupportActivity.startActivity(new Intent(getSupportActivity, LauncherActivity.class));
        getSupportActivity.finish();
    }
}
