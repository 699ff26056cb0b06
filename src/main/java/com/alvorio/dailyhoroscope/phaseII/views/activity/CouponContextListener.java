package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CouponContextListener implements OnContextAvailableListener {

    public final LauncherHiltActivityBase activity;

    public CouponContextListener(LauncherHiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // injected limits this to the first context event. generatedComponent() still builds the component manager
        // on that run.
        if (!activity.injected) {
            activity.injected = true;
            // The component is only cast to its injector type; nothing is injected into this activity.
            ActionMarker component = (ActionMarker) activity.generatedComponent();
        }
    }
}
