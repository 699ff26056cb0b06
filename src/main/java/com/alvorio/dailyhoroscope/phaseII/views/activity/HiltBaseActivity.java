package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

public abstract class HiltBaseActivity extends BaseActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    /**
     * componentLock guards creation in n(). The volatile field lets the unlocked first null check
     * see a fully built manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        this.addOnContextAvailableListener(new CompatabilityActivityInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object n() {
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        // After the first call the lock is skipped and the same manager is returned each time.
        return componentManager.n();
    }


}
