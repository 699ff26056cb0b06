package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

internal fun SettingsActivity.notificationSettingTrack(container: View) {
  // The user property follows the stored notification state, while the event label follows the
  // toggle's checked state.
  analytics.setUserProperty("notification_status", if (UserVarients.isNotificationsActive(this)) "ON" else "OFF")
  tracker.track(
    container.context,
    FirebaseTracker.MCA_SET, "notification_all", "scr_settings", "none", if (settingsBinding.enableNotification.isChecked) "set" else "unset"
  )
}
