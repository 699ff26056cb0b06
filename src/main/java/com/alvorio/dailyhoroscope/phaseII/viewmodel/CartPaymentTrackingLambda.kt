/*
 * Sends one Firebase event when the user continues to payment from the cart. The Bundle carries
 * affiliation, the view model's currency symbol, a fixed transaction id, the amount, the coupon
 * and the user's name as "campaign". If the view model's context is null, context!! throws before
 * the event is sent.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.os.Bundle
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

class CartPaymentTrackingLambda(
    private val affiliation: String,
    private val cartViewModel: ProductCartViewModel,
    private val value: Double,
    private val coupon: String
) {
    suspend operator fun invoke() {
        Bundle().run {
            putString("affiliation", affiliation)
            putString("currency", cartViewModel.currencySymbol)
            putString("transaction_id", "Cart Activity")
            putDouble("value", value)
            putString("coupon", coupon)
            putString("campaign", StaticMethods.getUserName(cartViewModel.context!!))
            cartViewModel.firebaseTracker.trackEvents(
                cartViewModel.context!!,
                FirebaseTracker.MCA_CONTINUE_PAYMENT,
                this
            )
        }
    }
}
