/*
 * Hilt's per-activity component is created lazily on the first generatedComponent call and shared
 * by every later call, and ViewModels requested without an explicit factory are built through
 * Hilt's activity factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base activity that registers AccountDeletionContextListener to run when its context becomes
 * available.
 */
public abstract class AccountDeletionHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile is needed for the double-checked locking in generatedComponent(), so no thread can see a partly
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * The lock is final and set in the constructor, so it exists before generatedComponent can run
     * for the first time.
     */
    public final Object componentManagerLock;
    public boolean injected;

    public AccountDeletionHiltActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // This is added in the constructor so it is already registered when the context becomes
        // available during creation.
        addOnContextAvailableListener(new AccountDeletionContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getActivityFactory receives the superclass factory to wrap, and the method is final, so
        // subclasses cannot replace this wiring.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // componentManager is non-null at this point, and every call returns the component from
        // the same manager instance.
        return this.componentManager.generatedComponent();
    }
}
