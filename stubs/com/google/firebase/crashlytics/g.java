// Stand-in for firebase-crashlytics' FirebaseCrashlytics under its shortened name (not served):
// a() = getInstance, d(id) = setUserId, b(e) = recordException, c(message) = log.
package com.google.firebase.crashlytics;

public final class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public void d(String id) {
        FirebaseCrashlytics.getInstance().setUserId(id);
    }

    public void b(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public void c(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
