/*
 * Base activity, built on BaseActivity, that creates a Hilt ActivityComponentManager on first
 * request and returns its component. It hands view-model creation to Hilt's activity factory,
 * wrapped around the default factory. The constructor registers a LauncherContextListener, which
 * on the first context-available event sets injected and fetches this component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

public abstract class PredictionHiltActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile makes the manager written inside the lock visible to threads that read it outside
     * the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PredictionHiltActivityBase() {
        addOnContextAvailableListener(new LauncherContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
