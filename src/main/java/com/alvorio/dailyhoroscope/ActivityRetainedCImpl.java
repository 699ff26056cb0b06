package com.alvorio.dailyhoroscope;

public final class ActivityRetainedCImpl extends HiltActivityRetainedBase {
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final javax.inject.Provider<dagger.hilt.android.a_2> activityRetainedLifecycleProvider;
    public final SingletonCImpl singletonCImpl;

    /**
     * Builds a new dagger.hilt.android.internal.lifecycle.d on every get; the cast to T is
     * unchecked.
     */
    public static final class ActivityRetainedLifecycleFactory<T> implements javax.inject.Provider<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.d();
        }
    }

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.activityRetainedCImpl = this;
        this.singletonCImpl = singletonCImpl;
        // The factory is wrapped by dagger.internal.a_2.a, and getActivityRetainedLifecycle always
        // reads through that wrapper.
        this.activityRetainedLifecycleProvider = dagger.internal.a_2.a(new ActivityRetainedLifecycleFactory<>());
    }

    @Override
    public dagger.hilt.android.a_2 getActivityRetainedLifecycle() {
        return this.activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentContext getHiltInternalFactoryFactory() {
        // A new context object on every call, pointing at this component and its singleton parent.
        return new ActivityComponentContext(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
