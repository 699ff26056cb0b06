/*
 * Shows a one-button confirmation dialog. However the dialog closes, LauncherActivity is then
 * asked to refresh its user profile.
 */
package com.alvorio.dailyhoroscope.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that the guest account is now linked to Google, and refreshes the drawer header
 * with the linked account when closed.
 */
public final class GoogleSyncSuccessDialog {
    public final Context context;
    public final LauncherActivity activity;

    public GoogleSyncSuccessDialog(Context context, LauncherActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void show() {
        // A finishing activity can no longer host a dialog window, so nothing is shown and no
        // refresh happens.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Your account is now linked with Google")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    try {
                        activity.refreshUserProfile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }
}
