// Stand-in for c_2, R8's name for Crashlytics' native component proxy (not served): b = the component
// once it is available.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
