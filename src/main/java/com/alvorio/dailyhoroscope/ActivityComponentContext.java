package com.alvorio.dailyhoroscope;

/**
 * Carries the singleton and retained components together so an activity component can be built
 * from them.
 */
public final class ActivityComponentContext {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityComponentContext(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}
