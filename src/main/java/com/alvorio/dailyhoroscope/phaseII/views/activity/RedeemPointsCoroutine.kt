/*
 * Puts the redeem section into its loading state: only the progress view shows, and the points
 * text is reset to zero through the redeem_points format.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.horoscope.marathi.R

internal fun CartActivity.redeemPoints() {
  redeemBinding.progressView.visibility = View.VISIBLE
  redeemBinding.pointsView.visibility = View.GONE
  redeemBinding.messageView.visibility = View.GONE
  redeemBinding.redeemPointsText.text = String.format(getString(R.string.redeem_points), "0")
}
