/*
 * Applies store credit, a tax update or a stored coupon to the cart database and reports the
 * resulting id through resultData. The coupon comes from the "couponDetails" preference. When it
 * is empty, only the credit or tax path runs. Otherwise it is parsed as JSON and its "sku" field
 * picks the targets: "ALL" spreads couponValue over every cart line, and a comma list or a single
 * sku spreads it over the product ids found in the cart. Every path that reaches the database
 * posts SUCCESS with the returned id. Some guarded exits post nothing at all.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONObject

class ApplyCouponToCartLambda(
    private val skuSet: Set<String>,
    private val cartItems: List<CartDataModel>,
    private val resultData: MutableLiveData<Resource<Int>>,
    private val cartViewModel: ProductCartViewModel,
    private val price: Double,
    private val couponValue: String,
    private val creditAmount: Double,
    private val taxAmount: Double
) {
    /**
     * Any exception from applyCoupon becomes an ERROR resource carrying the exception text, so
     * nothing is thrown to the calling coroutine. This covers bad coupon JSON, a non-numeric
     * couponValue and database failures.
     */
    suspend operator fun invoke() {
        try {
            applyCoupon()
        } catch (e: Exception) {
            resultData.postValue(Resource(Status.ERROR, null, e.toString()))
        }
    }

    /**
     * with(cartViewModel) supplies context, isGstApplicable and cartDatabase(). Each return@with
     * leaves without posting, so observers receive no update on those exits.
     */
    private fun applyCoupon() = with(cartViewModel) {
        // incTax is based on the full price and is used only in the GST-only branch below.
        val incTax = StaticMethods.getGstAmountOfPrice(price)
        if (SharedPreferenceMethods.getFromSharedPreference(
                context,
                "couponDetails"
            ) == ""
        ) {
            // The taxed total is computed after credit is subtracted. For example, price 500 and
            // credit 100 gives getGstAmountOfPrice(400).
            if (creditAmount > 0.0) {
                val total = StaticMethods.getGstAmountOfPrice(price - creditAmount)
                val resultid = cartDatabase().applyCredit(
                    creditAmount, price, isGstApplicable,
                    total.toDouble(), taxAmount
                )
                resultData.postValue(Resource(Status.SUCCESS, resultid, null))
            } else {
                // With no credit and GST not applicable, nothing is written and nothing is posted.
                if (isGstApplicable) {
                    val resultid = cartDatabase().updateCartTax(
                        price, incTax.toDouble()
                    )
                    resultData.postValue(Resource(Status.SUCCESS, resultid, null))
                }
            }
        } else {
            // The "offervalue" entries added below change only this parsed copy. The copy is
            // handed to the database as a string and is never written back to preferences.
            val object1 = JSONObject(
                SharedPreferenceMethods.getFromSharedPreference(
                    context,
                    "couponDetails"
                )
            )

            // An empty cart exits before any database call, which also keeps the division by
            // cartItems.size from seeing zero.
            if (cartItems.isEmpty()) return@with
            // For an "ALL" coupon the value is split evenly per cart line. For example, 90 over 3
            // items stores offervalue "30.0", and maxDiff is price minus 90.
            if (object1.getString("sku") == "ALL") {
                val valCps = couponValue
                object1.put(
                    "offervalue",
                    (valCps.toDouble() / cartItems.size).toString()
                )
                val maxDiff = price - valCps.toDouble()
                val total = StaticMethods.getGstAmountOfPrice(maxDiff - creditAmount)
                val resultid = cartDatabase().applyCouponToAll(
                    object1.toString(), creditAmount, price,
                    maxDiff, isGstApplicable, total.toDouble(), taxAmount
                )
                resultData.postValue(Resource(Status.SUCCESS, resultid, null))
            } else {
                val valCps = couponValue
                // For a comma list, skus not in skuSet are skipped. Every cart product matching a
                // listed sku adds its productId to skulist.
                if (object1.getString("sku").contains(",")) {
                    val arysku = object1.getString("sku").split(",").toTypedArray()
                    val skulist = ArrayList<String>()
                    for (sky in arysku) {
                        if (skuSet.contains(sky)) {
                            val prod = cartDatabase().getCartItemsBySku(sky)
                            for (i in 0 until prod.size) {
                                skulist.add(prod[i].productId)
                            }
                        }
                    }
                    // If no listed sku matches the cart, the method exits without posting, and the
                    // division below never sees zero.
                    if (skulist.isEmpty()) return@with
                    // The coupon value is shared per collected product id. For example, 100 over 4
                    // ids gives "25.0", and max is price minus 100.
                    val offervalue = (valCps.toDouble() / skulist.size).toString()
                    val max = price - valCps.toDouble()
                    object1.put("offervalue", offervalue)
                    val total = StaticMethods.getGstAmountOfPrice(max - creditAmount)
                    val resultid = cartDatabase().applyCouponToProducts(
                        object1.toString(), skulist, creditAmount,
                        price, max, isGstApplicable, total.toDouble(), taxAmount
                    )
                    resultData.postValue(Resource(Status.SUCCESS, resultid, null))
                } else {
                    val sku = object1.getString("sku")
                    // A single sku that is not in skuSet leaves the cart untouched and posts
                    // nothing.
                    if (skuSet.contains(sku)) {
                        val prod = cartDatabase().getCartItemsBySku(sku)
                        val skulist = ArrayList<String>()
                        for (i in 0 until prod.size) {
                            skulist.add(prod[i].productId)
                        }
                        val valCps = couponValue
                        val offervalue = (valCps.toDouble() / skulist.size).toString()
                        val max = price - valCps.toDouble()
                        val total = StaticMethods.getGstAmountOfPrice(max - creditAmount)
                        object1.put("offervalue", offervalue)
                        val resultid = cartDatabase().applyCouponToProducts(
                            object1.toString(), skulist, creditAmount,
                            price, max, isGstApplicable, total.toDouble(), taxAmount
                        )
                        resultData.postValue(Resource(Status.SUCCESS, resultid, null))
                    }
                }
            }
        }
    }
}
