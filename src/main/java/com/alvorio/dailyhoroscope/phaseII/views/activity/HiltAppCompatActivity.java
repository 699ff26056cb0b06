/*
 * Serves as a base activity that lazily builds a Hilt activity component manager, hands out its
 * component and routes view-model creation through Hilt's activity factory. The constructor
 * registers a context listener. That listener shares the injected flag and calls
 * generatedComponent() so injection runs once the context is available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile keeps the double-checked locking in generatedComponent() sound, so no thread can see a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * A dedicated lock object keeps the synchronization off the activity instance itself.
     */
    public final Object componentManagerLock;
    public boolean injected;

    public HiltAppCompatActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering in the constructor puts the listener in place before the activity's context
        // is attached.
        addOnContextAvailableListener(new YourOrdersContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt's activity factory is used and the default factory
        // stays as its fallback.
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
        // This line runs only once componentManager is non-null, whichever thread created it.
        return this.componentManager.generatedComponent();
    }
}
