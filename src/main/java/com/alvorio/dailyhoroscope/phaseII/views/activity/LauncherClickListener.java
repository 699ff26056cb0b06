/*
 * Runs one of two click actions by mode. Mode 0 clears the launcher's tab selection. Any other
 * mode records "continue" as the tapped registration action and asks RegistrationFragment to
 * request an OTP.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.view.View;

import com.alvorio.module.findastro.RegistrationFragment;
import com.alvorio.module.findastro.RegistrationState;

public final class LauncherClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public LauncherClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LauncherActivity activity = (LauncherActivity) target;
                // Each tab button is reset together with its own index; with an empty tabButtons
                // array the loop is skipped, and only selectedTabIndex and the clear view change.
                int size = activity.tabButtons.length;
                for (int i = 0; i < size; i++) {
                    activity.resetTabButton(activity.tabButtons[i], i);
                }
                // The index returns to 0 and clearSelectionView is hidden only after every button
                // has been reset.
                activity.selectedTabIndex = 0;
                activity.binding.clearSelectionView.setVisibility(View.GONE);
                break;
            default: {
                RegistrationFragment fragment = (RegistrationFragment) target;
                // RegistrationState.tappedAction is set before requestOtp(), so anything reading
                // it during that call sees "continue".
                RegistrationState.tappedAction = "continue";
                fragment.requestOtp();
                break;
            }
        }
    }
}
