// Stand-in for firebase-perf's RemoteConfigManager (not served): a(manager, e) is its remote-config fetch
// failure listener, which logs the failure.
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {

    public static void a(RemoteConfigManager manager, Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance.");
    }
}
