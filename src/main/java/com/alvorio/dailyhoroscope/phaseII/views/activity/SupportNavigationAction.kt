/*
 * Reports one MoEngage button click for Support from the navigation drawer, with "N/A" as the last
 * value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

// Tracks the Support click from the navigation drawer.
class SupportNavigationAction(private val activity: LauncherActivity) {
    operator fun invoke() {
        MoEngageEventTracker.setButtonClickActions(
            activity,
            "Support",
            "Navigation Drawer",
            "Support",
            "N/A"
        )
    }
}
