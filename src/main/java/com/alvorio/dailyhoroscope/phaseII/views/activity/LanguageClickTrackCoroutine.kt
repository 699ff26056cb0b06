/*
 * Logs a button click for the navigation drawer's Select Language entry through
 * MoEngageEventTracker, with N/A as the last field.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

internal fun LauncherActivity.languageClickTrack() {
  MoEngageEventTracker.setButtonClickActions(
    this,
    "Language",
    "Navigation Drawer",
    "Select Language",
    "N/A"
  )
}
