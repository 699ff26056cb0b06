/*
 * Serves as the base for the edit-user activity: it lazily creates a Hilt activity component
 * manager, returns that manager's component and supplies Hilt's view-model factory. The
 * constructor registers UserEditContextListener, which shares the injected flag and calls
 * generatedComponent() to inject once the context exists.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UserEditHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile makes the double-checked locking in generatedComponent() sound, so no reader sees a partly built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    /**
     * A dedicated lock guards the first creation of component without synchronizing on the
     * activity.
     */
    public final Object lock;
    public boolean injected;

    public UserEditHiltActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registering here puts the listener in place before the context becomes available.
        addOnContextAvailableListener(new UserEditContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which stays as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // Reached only once component is non-null, whether this call or an earlier one set it.
        return this.component.generatedComponent();
    }
}
