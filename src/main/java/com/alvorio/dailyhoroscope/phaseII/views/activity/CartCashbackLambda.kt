/*
 * Handles a cashback lookup result for the cart. On success it takes the response total and passes
 * it, with the order, customer and cart amount, to both save calls on the activity's checkout view
 * model; other statuses do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.model.CashBackResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartCashbackLambda(val activity: CartActivity, val customerId: String, val amount: Double): (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.status === Status.SUCCESS) {
            val cashBackResponse: CashBackResponse = resource.data as CashBackResponse
            val cashBackAmount = cashBackResponse.total

            activity.checkoutViewModel.saveCashback(activity.orderId, customerId, cashBackAmount)
            activity.checkoutViewModel.saveAmount(amount.toString(), cashBackAmount, customerId)
        }
    }
}
