/*
 * Runs the one-time setup step for an account-deletion activity when its context becomes
 * available. On the first callback it marks the activity injected, fetches its generated component
 * and casts both; later callbacks do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AccountDeletionContextListener implements OnContextAvailableListener {
    public final AccountDeletionHiltActivity activity;

    public AccountDeletionContextListener(AccountDeletionHiltActivity accountDeletionHiltActivity) {
        this.activity = accountDeletionHiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        AccountDeletionHiltActivity accountDeletionHiltActivity = this.activity;
        // The flag is set before the component is fetched, so a repeated context callback skips
        // this block even if the fetch or a cast throws.
        if (!accountDeletionHiltActivity.injected) {
            accountDeletionHiltActivity.injected = true;
            // Both casts throw ClassCastException unless the component implements ActivityMarker
            // and the activity is an AccountDeletionActivity.
            ActivityMarker injector = (ActivityMarker) accountDeletionHiltActivity.generatedComponent();
            AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) accountDeletionHiltActivity;
            injector.getClass();
        }
    }
}
