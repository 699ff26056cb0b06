/*
 * On the first context-available event of its PaytmHiltActivityBase, sets the activity's injected
 * flag and fetches its generated component as a SettingsEntryPoint; later events do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PaytmContextListener implements OnContextAvailableListener {
    public final PaytmHiltActivityBase activity;

    public PaytmContextListener(PaytmHiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the fetch, so a fetch or cast that throws is not retried.
            activity.injected = true;
            ((SettingsEntryPoint) activity.generatedComponent())
                    .getClass();
            PaytmActivity paytmActivity = (PaytmActivity) activity;

        }
    }
}
