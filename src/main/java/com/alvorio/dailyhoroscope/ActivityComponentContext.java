/*
 * Implements Hilt's activity component builder. The activity setter stores the Activity and
 * returns this for chaining, and build creates a new ActivityCImpl on each call over the singleton
 * and retained parents given to the constructor.
 */
package com.alvorio.dailyhoroscope;

public final class ActivityComponentContext implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public android.app.Activity activity;

    public ActivityComponentContext(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentContext activity(android.app.Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityCImpl build() {
        return new ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
