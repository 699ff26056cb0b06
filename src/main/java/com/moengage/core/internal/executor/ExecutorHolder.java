/*
 * Creates two executors per holder: a cached pool that starts threads on demand and reuses idle
 * ones, and a single-thread executor that runs tasks one at a time in submission order.
 */
package com.moengage.core.internal.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public final ExecutorService cachedPool;
    public final ExecutorService singleThreadPool;

    public ExecutorHolder() {
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        this.cachedPool = newCachedThreadPool;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.singleThreadPool = newSingleThreadExecutor;
    }
}
