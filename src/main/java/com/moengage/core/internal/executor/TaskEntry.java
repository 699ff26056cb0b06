/*
 * Record with final fields holding a tag, a serial flag and a runnable; DispatchTask type 0 runs
 * the runnable, then passes the entry to its callback.
 */
package com.moengage.core.internal.executor;

public final class TaskEntry {
    public final String tag;
    public final boolean isSerial;
    public final Runnable runnable;

    public TaskEntry(String tag, boolean isSerial, Runnable runnable) {
        this.tag = tag;
        this.isSerial = isSerial;
        this.runnable = runnable;
    }
}
