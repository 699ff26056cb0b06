/*
 * Relays Play Core install-state updates to the LauncherActivity it holds, and keeps no state
 * besides that reference. Because nothing is remembered between calls, onUpdateDownloaded runs
 * again for each DOWNLOADED update that arrives.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public final LauncherActivity activity;

    public InstallStateListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        LauncherActivity launcherActivity = this.activity;
        // Only the DOWNLOADED status calls onUpdateDownloaded. Every other install state is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            launcherActivity.onUpdateDownloaded();
        }
    }
}
