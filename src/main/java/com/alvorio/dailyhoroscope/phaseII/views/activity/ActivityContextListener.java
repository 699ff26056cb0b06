/*
 * Performs the cart activity's one-time injection once its context becomes available, using the
 * activity's generated component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final BaseInjectableActivity activity;

    public ActivityContextListener(BaseInjectableActivity baseInjectableActivity) {
        this.activity = baseInjectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseInjectableActivity baseInjectableActivity = this.activity;
        // hasInjected is set before the call, so later context callbacks skip it; the casts need a
        // CartActivityCallback component and a CartActivity.
        if (!baseInjectableActivity.hasInjected) {
            baseInjectableActivity.hasInjected = true;
            ((CartActivityCallback) baseInjectableActivity.generatedComponent()).onCartAction((CartActivity) baseInjectableActivity);
        }
    }
}
