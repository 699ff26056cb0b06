/*
 * Abstract fragment base that connects a fragment to Hilt through a lazily created
 * FragmentComponentManager and a context wrapper built once on attach. Both onAttach overloads
 * call super, then initContextWrapper, then inject. Unlike HiltFinalFragmentBase, inject,
 * getContext and onGetLayoutInflater are overridable. Subclasses can therefore replace the
 * injection step or context handling while keeping the same attach order.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call; volatile so that other threads see the
     * published manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injectedFlag;
    /**
     * Must run after super.onAttach so that super.getContext() is non-null. It creates the wrapper
     * and caches the library flag only once.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Throws IllegalStateException when reattaching to a different activity than the cached
     * wrapper was built for. A first attach passes because the wrapper is still null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Runs the cast step once. It requires this instance to be a BaseReportFragment and the
     * component to implement FragmentComponent, otherwise it throws ClassCastException.
     */
    public void inject() {

        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            BaseReportFragment fragment = (BaseReportFragment) this;
            component.getClass();
        }
    }

    /**
     * Returns null while detached, unless the cached flag says the library's getContext fix is
     * disabled; otherwise it returns the wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !injectedFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Double-checked locking on componentLock, together with the volatile field, yields one
     * manager per fragment even if first calls run concurrently.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltFragmentBase() {
    }

    /**
     * Clones the inflater around a Hilt wrapper so that views inflated here can reach the
     * fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
