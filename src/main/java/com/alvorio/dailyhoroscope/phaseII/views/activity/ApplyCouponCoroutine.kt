/*
 * Works out the discount a coupon gives on the current CartActivity cart and passes it to
 * CartActivity.applyCouponAmount. Third-party coupons use offer_value as it stands, while the rest
 * go through StaticMethods.getPaymentAmount first. An sku of "ALL" is priced straight from
 * cartItems. A comma list or a single sku is priced inside LiveData observers on getProductsBySku,
 * so the amount arrives later. Flat coupons multiply the value by an item count, and other coupons
 * take a percentage of each item's amount.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class ApplyCouponCoroutine(
    private val activity: CartActivity,
    private val source: String,
    private val response: ActiveCouponResponse,
    private val showToast: Boolean
) {
    fun execute() {
        // A failed number parse or cast anywhere below ends the call without applying anything.
        try {

            // An empty cart applies no coupon at all.
            if (activity.cartItems.size > 0) {
                var amount = ""
                val isThirdParty: Boolean = source == activity.thirdPartyCouponType
                val couponValue =
                    if (isThirdParty) response.offer_value else StaticMethods.getPaymentAmount(
                        activity,
                        response.offer_value
                    )
                // Only the exact string "ALL" counts; any other text is read as sku ids.
                if (response.sku == "ALL") {
                    if (source == activity.flatCouponType) {
                        // Flat across the cart: a value of "50" with 3 items gives "150.0".
                        amount = (couponValue.toDouble() * activity.cartItems.size).toString()
                    } else {
                        var amountWithoutCoupon = 0.0
                        for (i in activity.cartItems.indices) {
                            val model = activity.cartItems[i]
                            // Percentage of each item: "10" on amounts 200 and 300 gives 20 + 30 =
                            // 50.0.
                            amountWithoutCoupon += couponValue.toDouble() / 100 *
                                    model.amount.toDouble()
                        }

                        amount = amountWithoutCoupon.toString()
                    }
                } else if (response.sku.contains(",")) {
                    // Shared by all observers below, so the discount adds up over every matching SKU
                    var amountWithoutCoupon = 0.0
                    // Only ids that appear in cartSkus get an observer; the others add nothing.
                    val skuList = response.sku.split(",")
                    for (skuId in skuList) {
                        if (activity.cartSkus.contains(skuId)) {
                            // The activity is the lifecycle owner, so the observer only gets
                            // updates while the activity is active.
                            activity.getCartViewModel().getProductsBySku(skuId).observe(
                                activity,
                                FunctionObserverAdapter { skuDetailsList ->
                                    skuDetailsList as Resource<List<CartDataModel>>
                                    // Statuses other than SUCCESS leave the total and the applied
                                    // amount untouched.
                                    if (skuDetailsList.status == Status.SUCCESS) {
                                        val list = skuDetailsList.data as List<CartDataModel>
                                        if (source == activity.flatCouponType) {
                                            amountWithoutCoupon += couponValue.toDouble() * list.size
                                        } else {
                                            for (i in list.indices) {
                                                val model = list[i]
                                                amountWithoutCoupon += couponValue.toDouble() / 100 *
                                                        model.amount.toDouble()
                                            }
                                        }
                                        amount = amountWithoutCoupon.toString()
                                        // Each time this runs, it applies the running total from
                                        // every SUCCESS emission handled so far.
                                        CartActivity.applyCouponAmount(activity, response, amount, showToast)
                                    }
                                })
                        }
                    }

                } else {
                    // Without a comma, the whole sku string is treated as one id.
                    val skuId = response.sku
                    if (activity.cartSkus
                            .contains(skuId)
                    ) {
                        activity.getCartViewModel().getProductsBySku(skuId).observe(
                            activity,
                            FunctionObserverAdapter { skuDetailsList ->
                                skuDetailsList as Resource<List<CartDataModel>>
                                if (skuDetailsList.status == Status.SUCCESS) {
                                    val list = skuDetailsList.data as List<CartDataModel>
                                    if (source == activity.flatCouponType) {
                                        // Flat for a single sku: a value of "50" with 2 matching
                                        // products gives "100.0".
                                        amount =
                                            (couponValue.toDouble() * list.size).toString()
                                    } else {
                                        var amountWithoutCoupon = 0.0
                                        for (i in list.indices) {
                                            val model = list[i]
                                            amountWithoutCoupon += couponValue.toDouble() / 100 *
                                                    model.amount.toDouble()
                                        }
                                        amount = amountWithoutCoupon.toString()
                                    }
                                    CartActivity.applyCouponAmount(activity, response, amount, showToast)
                                }
                            })
                    }

                }
                // For sku coupons amount is still "" here; their observers apply it again once
                // the lookup has answered.
                CartActivity.applyCouponAmount(activity, response, amount, showToast)
            }
        } catch (e: Exception) {
        }
    }
}
