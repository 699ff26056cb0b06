/*
 * Base activity that lazily creates one ActivityComponentManager per instance, returns its
 * component from generatedComponent and routes default ViewModel creation through Hilt's activity
 * factory. The constructor registers a SettingsContextCallback to receive the activity once a
 * context is available, and the public injected flag starts out false.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltComponentActivity extends
        BaseActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock;

    public HiltComponentActivity() {
        lock = new Object();
        injected = false;
        addOnContextAvailableListener(new SettingsContextCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory as its fallback delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets the fast path skip the lock, and
        // the second check under the lock stops two threads from each creating a manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }


}
