/*
 * Extension that records a compatibility action with the given value through MoEngageEventTracker,
 * using the activity as context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

internal fun ChooseCompatabilityProfileActivity.compatibilityTrack(value: String) {
  MoEngageEventTracker.setHoroscopeCompatibilityAction(this@compatibilityTrack, value)
}
