/*
 * Hides the cart content, app bar and progress layout and shows the status container and view,
 * leaving the summary and checkout bars as they were.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class CartLoadedStateUpdater(private val activity: CartActivity) {
    fun update() {
        activity.cartBinding.cartContent.visibility = View.GONE
        activity.cartBinding.progressLayout.visibility = View.GONE
        activity.appBarBinding.appBar.visibility = View.GONE
        activity.cartBinding.statusContainer.visibility = View.VISIBLE
        activity.cartBinding.statusView.visibility = View.VISIBLE
    }
}
