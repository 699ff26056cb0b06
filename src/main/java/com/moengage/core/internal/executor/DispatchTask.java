/*
 * Runs one of two jobs chosen by the type code given at construction, casting the untyped target
 * and payload to what that job needs. Type 0 runs a TaskEntry's runnable and then hands the entry
 * to a Function1 callback; every other type works on an s0 target and an AtomicBoolean flag.
 */
package com.moengage.core.internal.executor;

import android.app.Application;

import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.s0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchTask(int type, Object target, Serializable payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TaskEntry taskEntry = (TaskEntry) this.target;
                Function1 callback = (Function1) this.payload;
                // The callback runs only after the runnable returns normally; if the runnable
                // throws, the callback is skipped and the exception leaves run().
                taskEntry.runnable.run();
                callback.invoke(taskEntry);
                return;
            default:
                s0 lifecycleCallbacks = (s0) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                lifecycleCallbacks.getClass();
                // compareAndSet(false, true) lets only the first run that finds the flag false do
                // the work; later runs sharing the same AtomicBoolean return at once.
                if (atomicBoolean.compareAndSet(false, true)) {
                    SentryPerformanceProvider sentryPerformanceProvider = lifecycleCallbacks.g;
                    // Both d() calls and the unregister happen while holding the provider's
                    // monitor.
                    synchronized (sentryPerformanceProvider) {
                        io.sentry.android.core.performance.c_2 metrics = io.sentry.android.core.performance.c_2.c();
                        metrics.c.d();
                        metrics.b.d();
                        Application application = sentryPerformanceProvider.e;
                        // Unregistering needs both the application and the callbacks object; if
                        // either is null, this step is skipped.
                        if (application != null) {
                            s0 activityCallbacks = sentryPerformanceProvider.f;
                            if (activityCallbacks != null) {
                                application.unregisterActivityLifecycleCallbacks(activityCallbacks);
                            }
                        }
                    }
                }
                return;
        }
    }
}
