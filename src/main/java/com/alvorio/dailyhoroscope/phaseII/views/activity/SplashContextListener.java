/*
 * On the first context-available callback for the splash activity, sets injected, fetches the
 * generated component and casts it to ActivityHook and the activity to SplashActivity. Later
 * callbacks return at once.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.SplashActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashContextListener
        implements OnContextAvailableListener {
    public final SplashBaseActivity activity;

    public SplashContextListener(SplashBaseActivity splashBaseActivity) {
        this.activity = splashBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        SplashBaseActivity splashBaseActivity = this.activity;
        // The flag is set before the casts, so a cast failure is not retried on a later callback.
        if (!splashBaseActivity.injected) {
            splashBaseActivity.injected = true;
            ActivityHook activityHook = (ActivityHook) splashBaseActivity.generatedComponent();
            SplashActivity splashActivity = (SplashActivity) splashBaseActivity;
            // getClass throws NullPointerException if generatedComponent returned null.
            activityHook.getClass();
        }
    }
}
