/*
 * Acts as a function object for coupon Resource updates: it casts the value to Resource<String>
 * and passes its data to CartActivity.handleCouponResponse on SUCCESS.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartResourceHandler(private val activity: CartActivity) :
    (Any?) -> Unit {

    override fun invoke(response: Any?) {
        response as Resource<String>
        when (response.status) {
            Status.SUCCESS -> {
                CartActivity.handleCouponResponse(activity, response.data)
            }
            Status.ERROR -> {
                // On ERROR the handler still gets called, with an empty string in place of data.
                CartActivity.handleCouponResponse(activity, "")
            }
            else -> {}
        }
    }
}
