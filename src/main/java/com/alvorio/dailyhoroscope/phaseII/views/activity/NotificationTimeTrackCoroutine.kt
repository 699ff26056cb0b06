package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

internal fun SettingsActivity.notificationTimeTrack(container: View) {
  // Always reports unset, whatever time was chosen.
  tracker.track(
    container.context,
    FirebaseTracker.MCA_SET, "notification_time", "scr_settings", "none", "unset"
  )
}
