// Stand-in for a1, R8's name for Crashlytics' common utilities (not served): a = its shared executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a1 {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}
