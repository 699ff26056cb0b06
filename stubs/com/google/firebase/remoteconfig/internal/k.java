// Stand-in for k, R8's name for the firebase-config continuation that answers a fetch response once
// its config is cached (not served).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class k implements SuccessContinuation {
    private final l.a_2 response;

    public k(l.a_2 response) {
        this.response = response;
    }

    @Override
    public Task then(Object cached) {
        return Tasks.forResult(response);
    }
}
