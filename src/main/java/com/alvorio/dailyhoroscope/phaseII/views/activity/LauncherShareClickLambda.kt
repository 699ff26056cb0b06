/*
 * Records a Share click from the navigation drawer through MoEngageEventTracker, with both
 * trailing fields set to "N/A".
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class LauncherShareClickLambda(val activity: LauncherActivity) {
    operator fun invoke() {
        MoEngageEventTracker.setButtonClickActions(activity, "Share", "Navigation Drawer", "N/A", "N/A")
    }
}
