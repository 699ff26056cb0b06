/*
 * Hooks Hilt into BaseActivity. The constructor registers a CompatabilityActivityInjector to run
 * when a context becomes available. View models come from Hilt's activity factory layered over the
 * default one. generatedComponent() builds a single ActivityComponentManager on its first call and
 * returns that manager's component on every call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

public abstract class HiltBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * componentLock guards creation in generatedComponent(). The volatile field lets the unlocked first null check
     * see a fully built manager.
     */
    public final Object componentLock = new Object();
    /**
     * Public and mutable so code outside this class can read and set it; nothing inside this class
     * changes it.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        this.addOnContextAvailableListener(new CompatabilityActivityInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given super's default factory to delegate to, so view models that Hilt
        // does not provide still come from the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


}
