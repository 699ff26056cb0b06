package com.alvorio.dailyhoroscope.view;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.module.findastro.RegistrationFragment;

/**
 * After the Google link started from the find-astrologer registration, the default profile is
 * handed back to the shown registration, which then asks for the OTP or opens the login screen.
 */
public final class GoogleLinkListener implements GoogleSync.SyncListener {
    public final LauncherActivity activity;

    public GoogleLinkListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncComplete(String message) {
        RegistrationFragment.Companion.newInstance().handleProfile(StaticMethods.getDefaultProfile(activity));
    }
}
