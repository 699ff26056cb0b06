package com.alvorio.dailyhoroscope;

public final class ActivityRetainedCImpl extends ActivityEntryPointBase {
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
    public final SingletonCImpl singletonCImpl;

    /**
     * Builds a new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl on every get; the cast to T is
     * unchecked.
     */
    public static final class ActivityRetainedLifecycleFactory<T> implements javax.inject.Provider<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.activityRetainedCImpl = this;
        this.singletonCImpl = singletonCImpl;
        // The factory is wrapped by DoubleCheck.provider, and getActivityRetainedLifecycle always
        // reads through that wrapper.
        this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleFactory<>());
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentContext activityComponentBuilder() {
        // A new activity component builder on every call, pointing at this component and its singleton parent.
        return new ActivityComponentContext(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
