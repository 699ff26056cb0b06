// Stand-in for z, R8's name for firebase-messaging's proxy-notification setup (not served): push is not
// rebuilt, so run() only completes the task.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class z implements Runnable {
    private final TaskCompletionSource<Void> done;

    /**
     * The context and flag are ignored.
     */
    public z(Context context, boolean delegationEnabled, TaskCompletionSource<Void> done) {
        this.done = done;
    }

    @Override
    public void run() {
        done.trySetResult(null);
    }
}
