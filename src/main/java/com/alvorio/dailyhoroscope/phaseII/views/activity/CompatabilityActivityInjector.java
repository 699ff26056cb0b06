/*
 * On the first context-available callback for a HiltBaseActivity, sets its injected flag. It then
 * casts the generated component to CompatabilityEntryPoint and the activity to
 * ChooseCompatabilityProfileActivity. Later callbacks return at once.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CompatabilityActivityInjector implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public CompatabilityActivityInjector(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        if (hiltBaseActivity.injected) {
            return;
        }
        hiltBaseActivity.injected = true;
        // Either cast throws a ClassCastException if the component or the activity is of another
        // type.
        CompatabilityEntryPoint entryPoint = (CompatabilityEntryPoint) hiltBaseActivity.generatedComponent();
        ChooseCompatabilityProfileActivity chooseCompatabilityProfileActivity = (ChooseCompatabilityProfileActivity) hiltBaseActivity;
        entryPoint.getClass();
    }
}
