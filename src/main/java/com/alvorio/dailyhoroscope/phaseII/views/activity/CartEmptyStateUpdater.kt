/*
 * Switches the cart screen to its shopping view by showing the content, app bar, summary and
 * checkout bars and hiding progress; the status views are left untouched.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class CartEmptyStateUpdater(private val activity: CartActivity) {
    fun update() {
        activity.cartBinding.cartContent.visibility = View.VISIBLE
        activity.appBarBinding.appBar.visibility = View.VISIBLE
        activity.cartBinding.progressLayout.visibility = View.GONE
        activity.paymentBinding.summaryView.visibility = View.VISIBLE
        activity.paymentBinding.checkoutView.visibility = View.VISIBLE
    }
}
