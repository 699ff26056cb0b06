/*
 * Gives a BaseReportFragment subclass a Hilt component and context in the same way as
 * HiltFragment, but makes the one-time component request through the overridden inject method.
 * Both attach overloads build the wrapper before calling inject, and getContext and the inflater
 * then hand out that wrapper.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentWrapper extends BaseReportFragment {

    /**
     * The ViewComponentManager.FragmentContextWrapper instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

    /**
     * When set, getContext() keeps returning the wrapper after the fragment is detached.
     */
    public boolean contextAvailable;

    /**
     * Flag to indicate if the {@link #inject} was called already.
     */
    public boolean injected4 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper4();
        // inject runs after the wrapper exists and can be reached from both overloads; injected4
        // makes every call after the first do nothing.
        inject();
    }

    @Override
    public final void inject() {
        if (!injected4) {
            injected4 = true;
            // Nothing is injected; the casts only check the component and fragment types.
            HiltComponent component = (HiltComponent) generatedComponent();
            // Only a TransitReportFragment passes this cast; any other subclass throws
            // ClassCastException on its first attach.
            TransitReportFragment fragment = (TransitReportFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContextWrapper;
        // Throws IllegalStateException when a wrapper was already built for another activity, so
        // one instance cannot move between hosts.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper4();
        inject();
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null unless contextAvailable was set when the wrapper
        // was created.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper4();
        return componentContextWrapper;
    }

    /**
     * Constructs the internal ViewComponentManager.FragmentContextWrapper instance.
     */
    public final void initContextWrapper4() {
        // Built only once, from super.getContext(), which is non-null only after super.onAttach
        // has run.
        if (componentContextWrapper == null) {
            componentContextWrapper =  (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper bound to this fragment, so inflated views can reach
        // its component.
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
