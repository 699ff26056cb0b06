/*
 * Abstract BaseReportFragment subclass that keeps its own Hilt context wrapper and injection state
 * in fields suffixed 2, so they stay separate from inherited fields. Each onAttach calls super
 * first, then builds contextWrapper2 once, then runs the overridden inject. getContext returns
 * contextWrapper2, and onGetLayoutInflater clones the inflater around a Hilt wrapper.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableReportFragment extends BaseReportFragment {
    /**
     * Returns null while the inherited getContext yields null, unless the cached flag says the
     * library's getContext fix is disabled.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injectedFlag2) {
            return null;
        }
        initContextWrapper2();
        return this.contextWrapper2;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper2();
        inject();
    }

    /**
     * Throws IllegalStateException if the fragment attaches to a different activity than the one
     * contextWrapper2 was built for.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper2;
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper2();
        inject();
    }

    /**
     * Because this override is final, every inject call on this object lands here. injected2
     * limits the casts to once. They throw ClassCastException unless this is a ComboReportFragment
     * and the component implements FragmentCallbacks.
     */
    @Override
    public final void inject() {
        if (!injected2) {
            injected2 = true;
            FragmentCallbacks component = (FragmentCallbacks) generatedComponent();
            ComboReportFragment fragment = (ComboReportFragment) this;
            component.getClass();
        }
    }


    /**
     * Wraps whatever the inherited getContext returns, so it must run after super.onAttach has
     * supplied that context.
     */
    public final void initContextWrapper2() {
        if (contextWrapper2 == null) {
            contextWrapper2 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedFlag2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Separate from any inherited wrapper state; all three fields are set only through
     * initContextWrapper2 and inject.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper2;
    public boolean injectedFlag2;
    public boolean injected2 = false;

    public InjectableReportFragment() {
    }

}
