/*
 * Decides whether the cart meets a coupon's minimum spend and posts the answer as a SUCCESS
 * Boolean. With "ALL" it sums the amount of every given cart item; otherwise it asks the
 * repository for the items of each listed SKU that is also in the in-app product set, and sums
 * those.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

internal fun CouponAmountCheck(
    localPaymentModelList: List<CartDataModel>,
    eligibleProducts : String,
    inappProducts : MutableSet<String>,
    viewModel: ProductCartViewModel,
    minProductAmount: String,
    result: MutableLiveData<Resource<Boolean>>
) {
    var coponApplyAmount = 0.0
    // With an empty cart nothing is posted, so observers keep whatever value they last received.
    if (localPaymentModelList.isNotEmpty()) {
        if (eligibleProducts == "ALL") {
            for (i in localPaymentModelList.indices) {
                coponApplyAmount += localPaymentModelList[i].amount.toDouble()
            }
        } else {
            val products: Array<String> = if (eligibleProducts.contains(",")) {
                eligibleProducts.split(",").toTypedArray()
            } else arrayOf(eligibleProducts)
            for (product in products.indices) {
                if (inappProducts.contains(products[product])) {
                    val skuProducts: List<CartDataModel?> =
                        viewModel.getCartRepository().getCartItemsBySku(products[product])
                    for (i in skuProducts.indices) {
                        coponApplyAmount += skuProducts[i]!!.amount.toDouble()
                    }
                }
            }
        }
        // The comparison is strict: a minimum of "500" and a sum of 500.0 yields false.
        if (minProductAmount.toDouble() < coponApplyAmount) {
            result.postValue(Resource(Status.SUCCESS,true,null))
        } else {
            result.postValue(Resource(Status.SUCCESS,false,null))
        }
    }
}
