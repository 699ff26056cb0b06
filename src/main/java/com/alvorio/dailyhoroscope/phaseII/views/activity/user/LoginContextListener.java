/*
 * Performs the login activity's one-time injection step through its generated component once the
 * context is available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginContextListener implements OnContextAvailableListener {
    public final LoginHiltActivity activity;

    public LoginContextListener(LoginHiltActivity loginHiltActivity) {
        this.activity = loginHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LoginHiltActivity loginHiltActivity = this.activity;
        // The injected flag is shared with LoginHiltActivity and is set first, so any later
        // context callback skips this block.
        if (!loginHiltActivity.injected) {
            loginHiltActivity.injected = true;
            // generatedComponent() builds the manager on first use, and the casts require a
            // LoginComponent and a LoginActivity.
            LoginComponent component = (LoginComponent) loginHiltActivity.generatedComponent();
            LoginActivity loginActivity = (LoginActivity) loginHiltActivity;
            component.getClass();
        }
    }
}
