/*
 * Calls completeUpdate on LauncherActivity's update manager when that manager exists.
 */
package com.alvorio.dailyhoroscope.view;

import android.view.View;

/**
 * "RESTART" on the update snackbar installs the downloaded update.
 */
public final class SnackbarRestartListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public SnackbarRestartListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.appUpdateManager != null) {
            // completeUpdate installs the downloaded flexible update and restarts the app.
            activity.appUpdateManager.completeUpdate();
        }
    }
}
