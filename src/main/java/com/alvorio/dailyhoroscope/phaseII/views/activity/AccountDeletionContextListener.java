package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Performs one-time Hilt injection for the account deletion screen the first time a context is
 * available.
 */
public final class AccountDeletionContextListener implements OnContextAvailableListener {
    public final HiltComponentActivity2 activity;

    public AccountDeletionContextListener(HiltComponentActivity2 hiltComponentActivity2) {
        this.activity = hiltComponentActivity2;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltComponentActivity2 hiltComponentActivity2 = this.activity;
        if (!hiltComponentActivity2.injected) {
            // Set before injecting, so later context callbacks skip it.
            hiltComponentActivity2.injected = true;
            ActivityMarker injector = (ActivityMarker) hiltComponentActivity2.generatedComponent();
            // The cast requires the activity to be an AccountDeletionActivity.
            AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) hiltComponentActivity2;
            injector.getClass();
        }
    }
}
