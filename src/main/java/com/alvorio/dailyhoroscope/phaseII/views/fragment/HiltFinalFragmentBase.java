/*
 * Abstract fragment base that connects a fragment to Hilt. generatedComponent lazily creates one
 * FragmentComponentManager, and initContextWrapper wraps the host context once. getContext and
 * onGetLayoutInflater then hand out that wrapper instead of the raw host context. Both onAttach
 * overloads follow the same order: call super, build the wrapper, then run the one-time injection
 * step guarded by injected.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFinalFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Double-checked locking: the outer null check keeps later calls lock-free, and the inner
     * check under componentLock stops two threads from each creating a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    /**
     * The injected flag keeps the cast step to once even when the framework also calls
     * onAttach(Activity) during the same attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            InDepthFragmentComponent component = (InDepthFragmentComponent) generatedComponent();
            // These casts act as type checks. An instance that is not an
            // InDepthFreeReportFragment, or a component that does not implement
            // InDepthFragmentComponent, throws ClassCastException here.
            InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one attaching
        // now. Reattaching to a different activity throws IllegalStateException, because the
        // cached wrapper would still point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            InDepthFragmentComponent component = (InDepthFragmentComponent) generatedComponent();
            InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) this;
            component.getClass();
        }
    }

    /**
     * Must run after super.onAttach so that super.getContext() is non-null. The wrapper and the
     * library flag are read only on the first call.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null while detached, unless the cached flag says the library's getContext fix is
     * disabled.
     */
    @Override
    public final Context getContext() {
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
     * Clones the inflater around a Hilt wrapper so that inflated views reach the fragment's
     * component through their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the library's getContext-fix-disabled flag, which getContext uses to decide whether to
     * return null.
     */
    public boolean injectedFlag;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltFinalFragmentBase() {
    }
}
