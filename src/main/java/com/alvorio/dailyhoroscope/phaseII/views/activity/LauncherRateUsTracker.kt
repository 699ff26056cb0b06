/*
 * Sends a MoEngage button-click event for the navigation drawer's "Rate Us" item, with "N/A" for
 * both trailing fields.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class LauncherRateUsTracker(private val activity: LauncherActivity) {
    fun track() {
        MoEngageEventTracker.setButtonClickActions(activity, "Rate Us", "Navigation Drawer", "N/A", "N/A")
    }
}
