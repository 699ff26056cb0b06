/*
 * Adds Hilt wiring to a HoroscopeCategoryListener subclass that must be a CareerFragment. On
 * attach it builds its own context wrapper once and runs its own one-time injection. getContext
 * and onGetLayoutInflater then return contexts wrapped for this fragment. Its wrapper, flag and
 * injected fields are separate from any the superclass keeps, and injectOnce is overridden here.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Generated Hilt base Fragment for internal use.
 */
public abstract class DetailFragmentBase
    extends HoroscopeCategoryListener {
  /** The ContextWrapper returned from getContext. */
  public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

  /**
   * Set together with the wrapper. True lets getContext return the wrapper after the host context
   * is gone.
   */
  public boolean fragmentHiltFlagEnabled;

  public boolean fragmentInjected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureFragmentContextWrapper();
    injectOnce();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Re-attaching is allowed only to the activity that the kept wrapper belongs to; any other
    // activity makes checkState throw IllegalStateException.
    boolean condition = (fragmentContextWrapper == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity);
    dagger.hilt.internal.Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureFragmentContextWrapper();
    injectOnce();
  }

  /** This is a no-op if called more than once. */
  @Override
  public final void injectOnce() {
    if (!fragmentInjected) {
      fragmentInjected = true;
      // The inherited generatedComponent() must yield a HoroscopeFragmentComponent, or this cast
      // throws ClassCastException. The next cast fails the same way for any subclass other than
      // CareerFragment.
      HoroscopeFragmentComponent component = (HoroscopeFragmentComponent) generatedComponent();
      // The cast checks that this fragment has the expected type.
      CareerFragment fragment = (CareerFragment) this;
      component.getClass();
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !fragmentHiltFlagEnabled) {
      return null;
    }

    ensureFragmentContextWrapper();
    return fragmentContextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureFragmentContextWrapper() {
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentHiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
