/*
 * Collects the saved-state handle and the lifecycle for a view model component through chained
 * setters; build then creates the component from the two parents fixed at construction.
 */
package com.alvorio.dailyhoroscope;

/**
 * Builds the view model component (ViewModelComponentImpl) under both parent components.
 * ActivityCImpl.getHiltInternalFactoryFactory creates one with its own singleton and retained
 * parents.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Stays null unless the setter runs; build passes the value on as is, so the latest value set
     * wins.
     */
    public androidx.lifecycle.SavedStateHandle savedStateHandle;
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    public ActivityComponentBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public ActivityComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        // Creates a new ViewModelComponentImpl on each call, so the builder can be reused.
        return new ViewModelComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle);
    }
}
