/*
 * Receives the result of an app-update check and takes one of two actions. If an update is already
 * downloaded, the user is asked to restart. If an update is available and allows the flexible
 * type, the Play update flow is started through LauncherActivity's update manager.
 */
package com.alvorio.dailyhoroscope.view;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts the flexible update flow (request code 11) when an update is offered, and shows the
 * restart snackbar when one is already downloaded.
 */
public final class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final LauncherActivity activity;

    public AppUpdateInfoListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // The downloaded state is checked first, so a finished download is offered for install
        // before any new flow can start.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Because the flow is started from the activity, its result comes back to that
                // activity's onActivityResult under the same request code.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 11);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
