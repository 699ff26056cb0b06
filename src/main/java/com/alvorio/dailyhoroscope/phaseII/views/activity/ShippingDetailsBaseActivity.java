/*
 * Base for the shipping details activity. It lazily creates one ActivityComponentManager per
 * instance, returns its component from generatedComponent and hands the superclass ViewModel
 * factory to Hilt's activity factory. The constructor registers a ShippingContextListener, which
 * uses this component to bind the activity on the first available context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ShippingDetailsBaseActivity extends
        BaseActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock;

    public ShippingDetailsBaseActivity() {
        lock = new Object();
        injected = false;
        addOnContextAvailableListener(new ShippingContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * ShippingContextListener reads and sets this flag so that binding happens only once per
     * instance.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile read skips the lock once the manager
        // exists, and the locked recheck keeps two threads from creating separate managers.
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
