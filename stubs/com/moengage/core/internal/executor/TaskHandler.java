// Stand-in for MoEngage's task handler (held as SdkInstance.e): b(task) runs the task's runnable on a
// background thread, serial tasks one after another.
package com.moengage.core.internal.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskHandler {
    private final ExecutorService serial = Executors.newSingleThreadExecutor();
    private final ExecutorService parallel = Executors.newCachedThreadPool();

    public void b(TaskEntry task) {
        (task.isSerial ? serial : parallel).execute(task.runnable);
    }
}
