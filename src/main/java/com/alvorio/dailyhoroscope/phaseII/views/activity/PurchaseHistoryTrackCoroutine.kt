/*
 * Logs a button click for the navigation drawer's Purchase History entry through
 * MoEngageEventTracker, with N/A as the last field.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

internal fun LauncherActivity.purchaseHistoryTrack() {
  MoEngageEventTracker.setButtonClickActions(
    this,
    "Purchase History",
    "Navigation Drawer",
    "Purchase History",
    "N/A"
  )
}
