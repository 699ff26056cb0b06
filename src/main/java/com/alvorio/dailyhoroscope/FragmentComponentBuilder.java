/*
 * Hilt fragment-component builder created with its three parent components. fragment() records the
 * fragment and returns the builder for chaining, and build creates an ActivityViewModelProvider
 * from the activity component.
 */
package com.alvorio.dailyhoroscope;

import androidx.fragment.app.Fragment;

/**
 * Builds the fragment component (ActivityViewModelProvider) under an activity component. Returned
 * by ActivityCImpl.fragmentComponentBuilder().
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final ActivityCImpl activityCImpl;
    public Fragment fragment;

    public FragmentComponentBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Returning this lets the call chain straight into build().
        this.fragment = fragment;
        return this;
    }

    @Override
    public ActivityViewModelProvider build() {
        // Each build makes a new provider from activityCImpl alone.
        return new ActivityViewModelProvider(this.activityCImpl);
    }
}
