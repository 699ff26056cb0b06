/*
 * Static helpers with no state. isNetworkAvailable asks ConnectivityManager for the active
 * network, and isConnected forwards to it. showPermissionRationale builds a one-off dialog that
 * can send the user to this app's system settings page.
 */
package com.alvorio.module.findastro.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.module.findastro.ResourceIds;

/**
 * Network checks for the portal screens, and the dialog that explains the phone permission the
 * portal's call links need.
 */
public final class ConnectivityHelper {
    private ConnectivityHelper() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as no network, so the method returns false rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Asks the user to allow the permission in the app's settings. */
    public static void showPermissionRationale(final Activity activity) {
        // A null activity shows nothing, since both the dialog and the settings intent need it.
        if (activity == null) {
            return;
        }
        // The Settings button opens the app-details page for this app's package URI; Cancel only
        // dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(ResourceIds.app_name)
                .setMessage("Allow the phone permission in Settings to call the astrologer.")
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
