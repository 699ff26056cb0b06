/*
 * Runs when the owning PredictionHiltActivityBase gets its context. The first call sets the
 * activity's injected flag and fetches its generated component, which requires that component to
 * implement RewardEntryPoint; later calls do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

public final class LauncherContextListener implements OnContextAvailableListener {
    public final PredictionHiltActivityBase activity;

    public LauncherContextListener(PredictionHiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the fetch, so a fetch or cast that throws is not retried on
            // later calls.
            activity.injected = true;
            ((RewardEntryPoint) activity.generatedComponent())
                    .getClass();
            LauncherActivity launcher = (LauncherActivity) activity;

        }
    }
}
