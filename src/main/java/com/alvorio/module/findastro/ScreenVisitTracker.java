/*
 * Reads the stored install referrer and logs "mca_visit" analytics events built from positional
 * string values.
 */
package com.alvorio.module.findastro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The Find-Astro screens' visit tracking (R8 had placed it in Glide's manager package):
 * installSource gives the install source, and trackVisit logs a screen-visit event whose values
 * are source, screen and product, sent as the app's FirebaseTracker sends its "mca_visit".
 */
public final class ScreenVisitTracker {
    /**
     * Position i of trackVisit's params is stored under KEYS[i]; for example, {"push", "otp"}
     * gives source=push and screen=otp, and values past the sixth are ignored.
     */
    private static final String[] KEYS = {"source", "screen", "product", "label", "value", "currency"};

    public static String installSource(Context context) {
        String source = SharedPreferenceMethods.getFromSharedPreference(context, "installReferrerUrl");
        // A null, empty or blank stored referrer becomes "none".
        return source == null || source.trim().isEmpty() ? "none" : source;
    }

    public static void trackVisit(Activity activity, String[] params) {
        // A null activity or null params logs nothing.
        if (activity == null || params == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < params.length && i < KEYS.length; i++) {
            // Null and empty values are left out of the bundle instead of being sent as empty
            // strings.
            if (params[i] != null && !params[i].isEmpty()) {
                bundle.putString(KEYS[i], params[i]);
            }
        }
        FirebaseAnalytics.getInstance(activity).logEvent("mca_visit", bundle);
    }
}
