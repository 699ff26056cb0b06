// Stand-in for s, an R8-merged continuation placed in transport-runtime's scheduling.persistence package in
// the app's build (not served): firebase-config's activate step, run once the fetched (b) and activated (c)
// config tasks are both complete. Nothing fetched means nothing to activate (false); otherwise the remote
// config activates.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class s implements Continuation {
    public final com.google.firebase.remoteconfig.e a;
    public final Task b;
    public final Task c;

    public s(com.google.firebase.remoteconfig.e remoteConfig, Task fetched, Task activated) {
        this.a = remoteConfig;
        this.b = fetched;
        this.c = activated;
    }

    @Override
    public Object then(Task allComplete) {
        if (!b.isSuccessful() || b.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        if (a instanceof FirebaseRemoteConfig) {
            return ((FirebaseRemoteConfig) a).activate();
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}
