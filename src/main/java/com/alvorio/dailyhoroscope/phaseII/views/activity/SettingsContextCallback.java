package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class SettingsContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseSettingsActivity activity;

    public SettingsContextCallback(BaseSettingsActivity baseSettingsActivity) {
        this.activity = baseSettingsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseSettingsActivity baseSettingsActivity = this.activity;
        if (baseSettingsActivity.injected) {
            return;
        }
        // Runs at most once per instance. Nothing is assigned here. The casts fail unless n()
        // returns a SettingsActivityInjector and the activity is a SettingsActivity.
        baseSettingsActivity.injected = true;
        SettingsActivityInjector injector = (SettingsActivityInjector) baseSettingsActivity.n();
        SettingsActivity settingsActivity = (SettingsActivity) baseSettingsActivity;
        injector.getClass();
    }
}
