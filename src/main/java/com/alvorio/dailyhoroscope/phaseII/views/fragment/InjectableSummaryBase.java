/*
 * Abstract BaseReportFragment subclass with its own Hilt wrapper and one-time injection state,
 * held in fields suffixed 3. Attach follows a fixed order: super.onAttach, then
 * initContextWrapper3, then inject. getContext and onGetLayoutInflater build on that wrapper.
 * Injection expects the instance to be a PremiumReportsFragment and the component to be a
 * ReportViewCallback.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableSummaryBase extends BaseReportFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper3();
        inject();
    }

    /**
     * An existing contextWrapper3 must belong to the activity now attaching; otherwise checkState
     * throws IllegalStateException.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper3;
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper3();
        inject();
    }

    /**
     * Final override, so all inject calls on this object end here. injected3 ensures the casts run
     * only on the first attach, and a mismatched type throws ClassCastException.
     */
    @Override
    public final void inject() {
        if (!this.injected3) {
            this.injected3 = true;
            ReportViewCallback component = (ReportViewCallback) generatedComponent();
            PremiumReportsFragment fragment = (PremiumReportsFragment) this;
            component.getClass();
        }
    }
    /**
     * Needs a non-null inherited context, so it is called only after super.onAttach. Later calls
     * return immediately.
     */
    public final void initContextWrapper3() {
        if (contextWrapper3 == null) {
            contextWrapper3 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedFlag3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * When the inherited context is null and the cached flag is false, callers get null rather
     * than a wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.injectedFlag3) {
            return null;
        }
        initContextWrapper3();
        return this.contextWrapper3;
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Populated lazily on attach and never reset by the code here.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper3;
    public boolean injectedFlag3;
    public boolean injected3 = false;

    public InjectableSummaryBase() {
    }
}
