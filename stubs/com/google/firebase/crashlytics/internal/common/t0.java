// Stand-in for t0, a name R8 gave in the Crashlytics package in the app's build (not served): a background
// sync job's pair, a = the job's parameters, b = its completion listener.
package com.google.firebase.crashlytics.internal.common;

public final class t0 {
    public final Object a;
    public final Object b;

    public t0(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
