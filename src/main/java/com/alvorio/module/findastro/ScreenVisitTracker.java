// Stand-in for an R8-merged screen tracker that R8 placed under com.bumptech.glide.manager in the app's
// build (no class of the served Glide holds it): d = the install source, g = a screen-visit event whose
// values are source, screen and product, sent as the app's FirebaseTracker sends its "mca_visit".
package com.alvorio.module.findastro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ScreenVisitTracker {
    private static final String[] KEYS = {"source", "screen", "product", "label", "value", "currency"};

    public static String d(Context context) {
        String source = SharedPreferenceMethods.getFromSharedPreference(context, "installReferrerUrl");
        return source == null || source.trim().isEmpty() ? "none" : source;
    }

    public static void g(Activity activity, String[] params) {
        if (activity == null || params == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < params.length && i < KEYS.length; i++) {
            if (params[i] != null && !params[i].isEmpty()) {
                bundle.putString(KEYS[i], params[i]);
            }
        }
        FirebaseAnalytics.getInstance(activity).logEvent("mca_visit", bundle);
    }
}
