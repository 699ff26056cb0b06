// Stand-in for an R8-merged helper class placed in Play Billing's package (e0): c = a not-null check
// on provided values (Hilt components), g = a debug log line (in-app messaging trigger filter).
package com.android.billingclient.api;

import android.util.Log;

public final class e0 {
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void g(String message) {
        Log.d("FIAM.Headless", message);
    }
}
