package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class SettingsContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public SettingsContextCallback(HiltComponentActivity hiltComponentActivity) {
        this.activity = hiltComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity hiltComponentActivity = this.activity;
        if (hiltComponentActivity.injected) {
            return;
        }
        // Runs at most once per instance. Nothing is assigned here. The casts fail unless generatedComponent()
        // returns a ActivityMarker2 and the activity is a SettingsActivity.
        hiltComponentActivity.injected = true;
        ActivityMarker2 injector = (ActivityMarker2) hiltComponentActivity.generatedComponent();
        SettingsActivity settingsActivity = (SettingsActivity) hiltComponentActivity;
        injector.getClass();
    }
}
