/*
 * Two sign-up entry points, chosen by mode. Mode 0 sets a bounce animation on the launcher's
 * add-user button and opens UserAddActivity. Any other mode logs the sign-up tap from
 * LoginFragment and swaps a new RegistrationFragment into the find-astro frame. The static
 * LoginState.deepLinkUrl is passed on as the deepLinkUrl argument only when it is not empty.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroIds;
import com.alvorio.module.findastro.LoginFragment;
import com.alvorio.module.findastro.LoginState;
import com.alvorio.module.findastro.RegistrationFragment;
import com.alvorio.module.findastro.utilities.UserProfileSync;

public final class SignUpClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public SignUpClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LauncherActivity activity = (LauncherActivity) target;
                Animation animMoveToLeft = AnimationUtils.loadAnimation(activity, R.anim.bounce);
                activity.binding.addUserButton.setAnimation(animMoveToLeft);
                activity.startActivity(new Intent(activity, UserAddActivity.class));
                // The transition is overridden right after startActivity, so it applies to
                // UserAddActivity opening.
                activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
            default: {
                LoginFragment loginFragment = (LoginFragment) target;
                // The event carries the login fragment's user id and utmSource, so
                // requireContext() needs the fragment still attached at this point.
                UserProfileSync.logEvent(loginFragment.requireContext(), "SignUp Text", "Login Screen", "SignUp Screen", loginFragment.userProfile.userId, loginFragment.utmSource);
                Fragment registrationFragment = new RegistrationFragment();
                Bundle bundle = new Bundle();
                // With an empty deepLinkUrl the new fragment gets no arguments at all, rather than
                // an empty bundle.
                if (!LoginState.deepLinkUrl.equals("")) {
                    bundle.putString("deepLinkUrl", LoginState.deepLinkUrl);
                    registrationFragment.setArguments(bundle);
                }

                FragmentActivity fragmentActivity = loginFragment.getActivity();
                // A detached fragment has no activity; transaction is then null, and the click
                // only logs the event.
                androidx.fragment.app.FragmentTransaction transaction = fragmentActivity != null && (fragmentActivity.getSupportFragmentManager()) != null ? fragmentActivity.getSupportFragmentManager().beginTransaction() : null;

                if (transaction != null) {
                    // replace removes whatever fragment occupies frameLayoutfindastro, and no
                    // back-stack entry is added, so Back does not return to the login screen.
                    transaction.replace(FindAstroIds.frameLayoutfindastro, registrationFragment, null);
                    transaction.commit();
                }

                break;
            }
        }
    }
}
