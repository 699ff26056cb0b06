package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class ComponentContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ComponentHostActivity activity;

    public ComponentContextCallback(ComponentHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when a context becomes available. The injected flag limits the onProductDetailsLoaded
     * call to once per activity instance.
     */
    @Override
    public final void onContextAvailable(Context context) {
        ComponentHostActivity componentHostActivity = this.activity;
        if (componentHostActivity.injected) {
            return;
        }
        componentHostActivity.injected = true;
        ((ProductDetailsCallback) componentHostActivity.n()).onProductDetailsLoaded((ProductDetails) componentHostActivity);
    }
}
