package com.alvorio.dailyhoroscope;

/**
 * Holds both parent components. ActivityCImpl.getViewModelKeys creates one with its own singleton
 * and retained parents.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.a_2 {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityComponentBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}
