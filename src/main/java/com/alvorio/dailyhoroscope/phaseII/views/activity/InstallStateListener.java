package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements com.google.android.play.core.listener.a_2,
        com.google.android.play.core.install.InstallStateUpdatedListener {
    public final LauncherActivity activity;

    public InstallStateListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void a(Object obj) {
        InstallState installState = (InstallState) obj;
        LauncherActivity launcherActivity = this.activity;
        // Only status 11 calls onUpdateDownloaded. Every other install state is ignored.
        if (installState.c() == 11) {
            launcherActivity.onUpdateDownloaded();
        }
    }
}
