/*
 * Performs the edit-user activity's one-time injection step once its context becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UserEditContextListener implements OnContextAvailableListener {
    public final UserEditHiltActivity activity;

    public UserEditContextListener(UserEditHiltActivity userEditHiltActivity) {
        this.activity = userEditHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        UserEditHiltActivity userEditHiltActivity = this.activity;
        // The injected flag is shared with UserEditHiltActivity and set before the work, so
        // repeated context callbacks skip it.
        if (!userEditHiltActivity.injected) {
            userEditHiltActivity.injected = true;
            // generatedComponent() creates the manager on first use; the casts need a
            // UserActivityCallback component and a UserEditActivity.
            UserActivityCallback callback = (UserActivityCallback) userEditHiltActivity.generatedComponent();
            UserEditActivity userEditActivity = (UserEditActivity) userEditHiltActivity;
            callback.getClass();
        }
    }
}
