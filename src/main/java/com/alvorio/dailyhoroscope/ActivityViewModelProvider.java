/*
 * Gives a fragment the view model factory set-up of its activity by delegating to ActivityCImpl,
 * so both see the same thirteen view model names.
 */
package com.alvorio.dailyhoroscope;

public final class ActivityViewModelProvider extends HiltFragmentBase {
    public final ActivityCImpl activityCImpl;

    public ActivityViewModelProvider(ActivityCImpl activityCImpl) {
        this.activityCImpl = activityCImpl;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityCImpl.getHiltInternalFactoryFactory();
    }
}
