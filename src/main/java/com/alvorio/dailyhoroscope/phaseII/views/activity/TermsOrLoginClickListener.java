/*
 * Click listener with two modes over a BaseActivity host. Mode 0, on the account deletion screen,
 * refuses to continue until the terms checkbox is ticked, showing a short toast and shaking the
 * box. Once the box is ticked, it opens the logout dialog with false. Any other mode, on the login
 * screen, shows the loading view and calls signIn(true).
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.databinding.ActivityLoginBinding;
import com.alvorio.dailyhoroscope.databinding.CheckoutButtonBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.DialogHelper;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.horoscope.marathi.R;

public final class TermsOrLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity host;

    public TermsOrLoginClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.host = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLoginBinding activityLoginBinding = null;
        switch (this.mode) {
            case 0:
                // The host must be an AccountDeletionActivity in mode 0 and a LoginActivity in any
                // other mode, or the cast throws.
                AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) this.host;
                CheckoutButtonBinding checkoutButtonBinding = accountDeletionActivity.binding;
                // An unticked box returns early, so showLogoutDialog is reached only after the
                // terms are accepted.
                if (!(checkoutButtonBinding != null ? checkoutButtonBinding : null).checkBox.isChecked()) {
                    Toast.makeText(accountDeletionActivity, "Please accept the terms before you proceed", Toast.LENGTH_SHORT).show();
                    // The shake animation is loaded again on each refused click and started on the
                    // checkbox itself.
                    Animation loadAnimation = AnimationUtils.loadAnimation(accountDeletionActivity, R.anim.shake);
                    CheckoutButtonBinding checkoutButtonBinding2 = accountDeletionActivity.binding;
                    (checkoutButtonBinding2 != null ? checkoutButtonBinding2 : null).checkBox.startAnimation(loadAnimation);
                    return;
                }
                DialogHelper.showLogoutDialog(accountDeletionActivity, false);
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) this.host;
                ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
                if (activityLoginBinding2 != null) {
                    activityLoginBinding = activityLoginBinding2;
                }
                // The loading view becomes visible before signIn starts, so it is already
                // shown while sign-in runs.
                activityLoginBinding.loadingView.setVisibility(View.VISIBLE);
                loginActivity.signIn(true);
                return;
        }
    }
}
