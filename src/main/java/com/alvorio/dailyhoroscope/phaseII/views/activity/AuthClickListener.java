package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.module.findastro.RegistrationFragment;
import com.alvorio.module.findastro.RegistrationState;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public AuthClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CartActivity cartActivity = (CartActivity) target;
                // The checkbox state is written on every click, so unchecking stores false rather
                // than keeping an earlier true.
                if (cartActivity.consentBinding.checkBox.isChecked()) {
                    SharedPreferenceMethods.setBoolean(cartActivity, "is_whatsapp_permission_enabled", true);
                } else {
                    SharedPreferenceMethods.setBoolean(cartActivity, "is_whatsapp_permission_enabled", false);
                }
                break;
            case 1: {
                LauncherActivity activity = (LauncherActivity) target;
                activity.onSignInRequired();
                break;
            }
            default: {
                RegistrationFragment fragment = (RegistrationFragment) target;
                // RegistrationState.tappedAction is set before either branch runs, so both the
                // login screen and sign-in see "loginnow".
                RegistrationState.tappedAction = "loginnow";
                // The login screen opens only when a current user exists and isAnonymous() is false.
                // Otherwise, including when getCurrentUser() is null, sign-in goes through
                // RegistrationState.host.
                if (FirebaseAuth.getInstance().getCurrentUser() != null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous())
                    fragment.openLoginScreen();
                else
                    RegistrationState.host.onSignInRequired();
                break;
            }
        }
    }
}
