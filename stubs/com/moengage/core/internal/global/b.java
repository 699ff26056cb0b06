// Stand-in for MoEngage's global background executor (R8 name b).
package com.moengage.core.internal.global;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
