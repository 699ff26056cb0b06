/*
 * Base for the splash activity, built directly on AppCompatActivity. It lazily creates one
 * ActivityComponentManager per instance, returns its component from generatedComponent and hands
 * the superclass ViewModel factory to Hilt's activity factory. The constructor registers a
 * SplashContextListener, which sets the injected flag on the first available context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SplashBaseActivity extends
        AppCompatActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock;

    public SplashBaseActivity() {
        lock = new Object();
        injected = false;
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The volatile field allows the unlocked check, and the second check inside the lock keeps
        // concurrent callers from creating two managers.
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
