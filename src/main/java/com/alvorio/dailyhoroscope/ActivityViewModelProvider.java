package com.alvorio.dailyhoroscope;

public final class ActivityViewModelProvider extends HiltFragmentBase {
    public final ActivityCImpl activityCImpl;

    public ActivityViewModelProvider(ActivityCImpl activityCImpl) {
        this.activityCImpl = activityCImpl;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.a_2.c_2 getViewModelComponentBuilder() {
        // Delegates to the activity component, so both report the same view model keys.
        return this.activityCImpl.getViewModelKeys();
    }
}
