/*
 * Sends a MoEngage button-click event for the drawer's "Settings" item, with "Settings" as the
 * fourth argument and "N/A" as the last.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class LauncherSettingsClickTracker(private val activity: LauncherActivity) {
    fun track() {
        MoEngageEventTracker.setButtonClickActions(activity, "Settings", "Navigation Drawer", "Settings", "N/A")
    }
}
