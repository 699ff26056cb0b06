/*
 * Suspend block that tracks an MCA_SET event for notification_time on the settings screen, always
 * with the value unset; the context comes from the given view, and the scope is not read.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class NotificationTimeTrackCoroutine(
  private val activity: SettingsActivity,
  private val container: View,
  completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.tracker.track(
      container.context,
      FirebaseTracker.MCA_SET, arrayOf("notification_time", "scr_settings", "none", "unset")
    )
  }
}
