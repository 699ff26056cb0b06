/*
 * Suspend block for the settings screen that reports notification state: it sets the
 * notification_status user property and then tracks an MCA_SET event.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class NotificationSettingTrackCoroutine(
  private val activity: SettingsActivity,
  private val container: View,
  completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.analytics.setUserProperty("notification_status", if (UserVarients.isNotificationsActive(activity)) "ON" else "OFF")
    // The event's last field comes from the switch's checked state, not from the stored setting
    // used above; settingsBinding must be set or the !! throws.
    activity.tracker.track(
      container.context,
      FirebaseTracker.MCA_SET, arrayOf("notification_all", "scr_settings", "none", if (activity.settingsBinding!!.enableNotification.isChecked) "set" else "unset")
    )
  }
}
