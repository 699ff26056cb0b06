/*
 * Wraps one object and uses it in two roles. As a component factory it returns that object
 * unchanged for any container. As a task continuation it treats the object as a
 * TaskCompletionSource and copies the finished task's result or exception into it.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements CouponCodeRedemption.RedemptionCallback, Continuation, com.google.firebase.components.e {
    public final Object target;

    public TaskResultForwarder(Object obj) {
        this.target = obj;
    }

    @Override // com.google.firebase.components.e
    public Object e(com.google.firebase.components.s container) {
        return this.target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // In the continuation role the target must be a TaskCompletionSource, or this cast throws.
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        ExecutorService executor = com.google.firebase.crashlytics.internal.common.a1.a;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }
}
