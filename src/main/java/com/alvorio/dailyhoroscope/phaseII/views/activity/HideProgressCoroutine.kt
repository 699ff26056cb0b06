/*
 * Hides the compatibility screen's progress bar with GONE, so it no longer takes up layout space.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

internal fun ChooseCompatabilityProfileActivity.hideProgress() {
  compatibilityBinding.progressBar.visibility = View.GONE
}
