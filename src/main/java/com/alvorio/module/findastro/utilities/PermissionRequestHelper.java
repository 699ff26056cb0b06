/*
 * Thin wrapper over ActivityCompat.requestPermissions; the result arrives later in the activity's
 * onRequestPermissionsResult under the same request code.
 */
package com.alvorio.module.findastro.utilities;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions the portal needs (invoice download). The request code tells the result
 * whether a rationale was due (2) or not (1).
 */
public final class PermissionRequestHelper {
    private PermissionRequestHelper() {
    }

    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // A null activity requests nothing, so no result callback follows.
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
