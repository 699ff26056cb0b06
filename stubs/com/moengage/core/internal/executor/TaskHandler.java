// Stand-in for MoEngage's task handler (held as SdkInstance.e): b(task) runs the task's runnable on the
// SDK's pools (ExecutorHolder), serial tasks one after another.
package com.moengage.core.internal.executor;

public final class TaskHandler {
    private final ExecutorHolder pools = new ExecutorHolder();

    public void b(TaskEntry task) {
        (task.isSerial ? pools.singleThreadPool : pools.cachedPool).execute(task.runnable);
    }
}
