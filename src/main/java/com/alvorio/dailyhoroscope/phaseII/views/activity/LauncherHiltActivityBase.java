/*
 * Base activity that creates a Hilt ActivityComponentManager on first request and returns its
 * component. It also hands view-model creation to Hilt's activity factory, wrapped around the
 * default factory. The constructor registers a CouponContextListener, so the listener is in place
 * before any context is attached.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class LauncherHiltActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile makes the manager written inside the lock visible to threads that read it outside
     * the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public LauncherHiltActivityBase() {
        addOnContextAvailableListener(new CouponContextListener(this));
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
