/*
 * Implements four callback interfaces in one object. d gives the scope a new
 * UserAddCallbackHandler, e returns AbtRegistrar.a's result for the container, onFailure does
 * nothing, and apply casts its input to byte[].
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddCallbackHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.abt.component.AbtRegistrar;

public final class MultiCallbackHandler implements OnFailureListener, com.google.android.datatransport.g,
        io.sentry.f2, com.google.firebase.components.e {

    @Override
    public void d(io.sentry.k0 scope) {
        scope.n(new UserAddCallbackHandler(scope));
    }

    @Override
    public Object e(com.google.firebase.components.s container) {
        return AbtRegistrar.a(container);
    }

    // Failures are ignored.
    @Override
    public final void onFailure(Exception it) {
    }

    @Override
    public Object apply(Object data) {
        // An input that is not a byte[] throws ClassCastException here.
        return (byte[]) data;
    }
}
