/*
 * Puts the cart screen into a waiting state, where only the progress layout shows and the content,
 * app bar, summary and checkout bars hide; status views stay untouched.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class CartPaymentStateUpdater(private val activity: CartActivity) {
    fun update() {
        activity.cartBinding.cartContent.visibility = View.GONE
        activity.appBarBinding.appBar.visibility = View.GONE
        activity.cartBinding.progressLayout.visibility = View.VISIBLE
        activity.paymentBinding.summaryView.visibility = View.GONE
        activity.paymentBinding.checkoutView.visibility = View.GONE
    }
}
