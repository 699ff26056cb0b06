/*
 * Base fragment that gives its subclass a Hilt component and context. On attach it wraps the host
 * context in a fragment context wrapper, builds the component manager on first use and requests
 * the component once. After that, getContext and the layout inflater hand out the wrapper instead
 * of the raw context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * The ViewComponentManager.FragmentContextWrapper instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * When set, getContext() keeps returning the wrapper after the fragment is detached.
     */
    public boolean hiltFlagEnabled;

    /**
     * volatile lets the double-checked locking in generatedComponent publish a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for synchronizing the access to componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Set once the component has been requested on attach.
     */
    public boolean injected = false;

    /**
     * Constructs the internal ViewComponentManager.FragmentContextWrapper instance.
     */
    public final void initContextWrapper() {
        // Reads super.getContext(), so it must run after super.onAttach; before attach that
        // context is null.
        if (componentContext == null) {
            componentContext =  (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when there is a host activity, so
        // the wrapper and component are usually already set up when the steps below run.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            FragmentMarker component = (FragmentMarker) generatedComponent();
            // A subclass that is not a ReportFragment throws ClassCastException here on its first
            // attach.
            ReportFragment fragment = (ReportFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // when this instance is attached to a new host.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            FragmentMarker component = (FragmentMarker) generatedComponent();
            ReportFragment fragment = (ReportFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Like Fragment, returns null when there is no base context, unless hiltFlagEnabled is
        // set.
        if (super.getContext() == null && !hiltFlagEnabled) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so both Hilt view models and plain ones
        // resolve here.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The unlocked check skips the lock once the manager is built; the locked check keeps
            // two racing threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper tied to this fragment lets views inflated from it
        // reach the fragment's component.
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
