/*
 * Hooks this fragment into Hilt injection. Each onAttach lets the superclass attach first, then
 * builds the Hilt context wrapper once and runs injection once. After that, getContext and
 * onGetLayoutInflater hand out contexts wrapped for this fragment. The component manager behind
 * injection is created lazily, under a lock, on the first generatedComponent() call. ViewModels
 * are created through Hilt's fragment factory, with the default factory as its fallback.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Generated Hilt base Fragment for internal use.
 */
public abstract class BaseHoroscopeFragment
    extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The ContextWrapper returned from getContext. */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Copied from the get-context fix flag when the wrapper is built. True means getContext keeps
   * returning the old wrapper even after the fragment has lost its host context.
   */
  public boolean hiltFlagEnabled;

  /**
   * Volatile, so the unlocked first check in generatedComponent() sees a fully built manager and not a half-set
   * field.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Guards the second null check in generatedComponent(), so two threads racing there build only
   * one manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // The superclass attaches first, so super.getContext() is non-null when the wrapper is built
    // from it.
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A second attach is allowed only to the activity the wrapper was built for, because the
    // wrapper is never rebuilt. Any other activity makes checkState throw IllegalStateException.
    boolean condition = (contextWrapper == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity);
    dagger.hilt.internal.Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // When detached, this returns null like Fragment.getContext, unless the flag asks for the
    // stale wrapper.
    if (super.getContext() == null && !hiltFlagEnabled) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // This runs only while the wrapper is null, so the first attached context is kept for the
      // fragment's whole life.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** This is a no-op if called more than once. */
  public void injectOnce() {
    // The flag is set before the component is fetched, so a later attach skips this block even if
    // fetching threw. getClass() throws NullPointerException if no component came back.
    if (!injected) {
      injected = true;
      HoroscopeComponent component = (HoroscopeComponent) generatedComponent();
      // The cast checks that this fragment has the expected type.
      HoroscopeCategoryListener fragment = (HoroscopeCategoryListener) this;
      component.getClass();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager once, guarded by the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned with a fragment-bound wrapper, so views inflated here see this
    // fragment's Hilt context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
