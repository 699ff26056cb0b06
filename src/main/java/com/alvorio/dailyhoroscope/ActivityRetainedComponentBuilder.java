/*
 * Hilt builder that needs no per-activity input: it keeps the singleton component and wraps it in
 * a new ActivityRetainedCImpl on build.
 */
package com.alvorio.dailyhoroscope;

/**
 * Builds the activity-retained component on top of the singleton component. Returned by
 * SingletonCImpl.retainedComponentBuilder().
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedComponentBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCImpl build() {
        // Each call makes a new component; none is cached here.
        return new ActivityRetainedCImpl(this.singletonCImpl);
    }
}
