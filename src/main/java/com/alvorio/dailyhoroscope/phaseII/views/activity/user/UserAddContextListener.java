/*
 * Performs the add-user activity's one-time injection step once its context becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UserAddContextListener implements OnContextAvailableListener {
    public final UserAddHiltActivity activity;

    public UserAddContextListener(UserAddHiltActivity userAddHiltActivity) {
        this.activity = userAddHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        UserAddHiltActivity userAddHiltActivity = this.activity;
        // The injected flag, shared with UserAddHiltActivity, is set before the work, so repeated
        // context callbacks do nothing.
        if (!userAddHiltActivity.injected) {
            userAddHiltActivity.injected = true;
            // The casts require the component to implement UserAddComponent and the activity to be
            // a UserAddActivity.
            UserAddComponent component = (UserAddComponent) userAddHiltActivity.generatedComponent();
            UserAddActivity userAddActivity = (UserAddActivity) userAddHiltActivity;
            component.getClass();
        }
    }
}
