/*
 * Adapts one stored target to two callback interfaces. onSuccess casts it to a Kotlin Function1
 * and passes the result on, while the RxJava Action's run casts it to u and sets its field j to
 * true.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class ResultCallback implements OnSuccessListener, io.reactivex.functions.Action {
    public final Object target;

    public ResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    @Override
    public final void run() {
        ((com.google.firebase.inappmessaging.internal.u) this.target).j = true;
    }
}
