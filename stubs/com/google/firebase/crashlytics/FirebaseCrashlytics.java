// Stand-in for firebase-crashlytics' FirebaseCrashlytics (not served): reports go to logcat only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        Log.d("FirebaseCrashlytics", "user id " + id);
    }

    public void recordException(Throwable t) {
        Log.w("FirebaseCrashlytics", "non-fatal", t);
    }

    /**
     * The library keeps this for the next crash report, not logcat.
     */
    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
