/*
 * One callback object serves three unrelated interfaces, each reading target as a different type.
 * As a GoogleSync listener it reloads ComboProductDetails' product data. As a datatransport
 * critical section it calls scheduler.c.a with 1 for each transport context from scheduler.b.W().
 * As a Task continuation it copies a task's outcome into a TaskCompletionSource. Only the method
 * that fits how an instance was registered may be called, since the other casts fail.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

public final class SyncTaskCallback implements GoogleSync.SyncListener, SynchronizationGuard.CriticalSection, Continuation {

    public final Object target;

    public SyncTaskCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onSyncComplete(String readableTime) {
        ComboProductDetails activity = (ComboProductDetails) target;
        // productItems is emptied before observing again, so items from the previous load are not
        // mixed with the new ones.
        activity.productItems.clear();
        activity.getViewModel().getProductData().observe(activity, new ComboObserverAdapter(new ComboProductDetails.ProductDataHandler(activity)));
    }

    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.p scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.p) target;
        for (com.google.android.datatransport.runtime.t transportContext : scheduler.b.W()) {
            scheduler.c.a(transportContext, 1);
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) target;
        ExecutorService executorService = com.google.firebase.crashlytics.internal.common.a1.a;
        // Success copies the result and failure copies the exception; a task that is not
        // successful and carries no exception, such as a cancelled one, leaves completionSource
        // unset.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        return null;
    }
}
