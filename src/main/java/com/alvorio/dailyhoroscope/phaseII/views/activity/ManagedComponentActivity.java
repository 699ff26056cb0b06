/*
 * Abstract BaseActivity that holds its own Hilt component. Its constructor registers a
 * HiltContextListener, and view models come from Hilt's activity factory over the default one.
 * generatedComponent() creates one ActivityComponentManager on demand. HiltContextListener sets
 * injected and casts this activity to ComboProductDetails, so a subclass of any other type fails
 * on its first context event.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

public abstract class ManagedComponentActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Monitor for the second null check in generatedComponent(); the volatile componentManager
     * lets the first, unlocked check see a fully built manager.
     */
    public final Object componentLock = new Object();
    /**
     * Set to true by HiltContextListener on the first context event and never reset here, so later
     * context events do nothing.
     */
    public boolean injected = false;

    public ManagedComponentActivity() {
        this.addOnContextAvailableListener(new HiltContextListener(this));
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
