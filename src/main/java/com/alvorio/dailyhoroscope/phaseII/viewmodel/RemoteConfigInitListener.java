/*
 * After a successful initialization task, takes two tasks from the config object's fields d and
 * e_3. Once both have finished, whether or not they succeeded, it continues on the config's
 * executor c with a continuation built from the config object and both tasks. A failed
 * initialization does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigInitListener implements OnCompleteListener<Void> {
    public final com.google.firebase.remoteconfig.e remoteConfig;

    public RemoteConfigInitListener(com.google.firebase.remoteconfig.e remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public RemoteConfigInitListener(android.os.AsyncTask task, com.google.firebase.remoteconfig.e remoteConfig) {
        this(remoteConfig);
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.e remoteConfig = this.remoteConfig;
            Task fetchedTask = remoteConfig.d.b();
            Task activatedTask = remoteConfig.e_3.b();
            Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.c,
                    new com.google.android.datatransport.runtime.scheduling.persistence.s(remoteConfig, fetchedTask, activatedTask));
        }
    }
}
