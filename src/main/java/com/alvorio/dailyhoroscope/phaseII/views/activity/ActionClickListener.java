/*
 * Handles a click in one of two ways, chosen by an integer mode fixed at construction. Mode 0
 * opens the launcher's consultancy dialog. Any other mode asks a login fragment to request an OTP.
 * The target is cast to the type its mode expects, so a mismatched mode and target throw
 * ClassCastException on click.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.view.consultancy.activity.ConsultancyDialogFragment;
import com.alvorio.module.findastro.LoginFragment;

public final class ActionClickListener implements View.OnClickListener {


    public final Object target;

    public final int mode;
    public ActionClickListener(Object object, int mod) {
        mode = mod;
        target = object;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final LauncherActivity launcher = (LauncherActivity) target;
                // The launcher is assigned as the dialog's listener each time, before the dialog
                // is shown.
                launcher.consultancyDialog.listener = launcher;
                ConsultancyDialogFragment dialogFragment = launcher.consultancyDialog;
                FragmentManager fragmentManager = launcher.getSupportFragmentManager();
                dialogFragment.show(fragmentManager, launcher.consultancyDialog.getTag());
                break;
            }
            default: {
                final LoginFragment fragment = (LoginFragment) target;
                fragment.requestOtp();
                break;
            }
        }
    }
}
