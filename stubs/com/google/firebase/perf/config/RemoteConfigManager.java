// Stand-in for firebase-perf's RemoteConfigManager (not served): a(manager, e) is its remote-config fetch
// failure listener, which logs the failure and counts it.
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {
    public int fetchFailureCount;

    public static void a(RemoteConfigManager manager, Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance. Please reach out to Firebase Support https://firebase.google.com/support/");
        manager.fetchFailureCount++;
    }
}
