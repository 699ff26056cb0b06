/*
 * Runs its work once per ManagedComponentActivity when that activity's context becomes available.
 * It sets injected, then passes the activity, cast to ComboProductDetails, to the component's
 * onProductSelected.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltContextListener implements OnContextAvailableListener {

    public final ManagedComponentActivity activity;

    public HiltContextListener(ManagedComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected check makes later context events no-ops; a ManagedComponentActivity that is
        // not a ComboProductDetails throws ClassCastException here.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((ProductSelectionCallback) this.activity.generatedComponent()).onProductSelected((ComboProductDetails) this.activity);
        }
    }
}
