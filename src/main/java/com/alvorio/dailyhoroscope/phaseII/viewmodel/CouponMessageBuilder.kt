/*
 * Builds the coupon's minimum-spend message from string resources and posts it as SUCCESS. "ALL"
 * and lists of three or more SKUs get the generic minimum-amount text with a formatted amount. One
 * or two SKUs get the product-specific text naming those products.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R

internal fun CouponMessageBuilder(
    eligibleProducts : String,
    viewModel: ProductCartViewModel,
    minProductAmount: String,
    result: MutableLiveData<Resource<String>>
) {
    if (eligibleProducts == "ALL") result.postValue(
        Resource(Status.SUCCESS, String.format(
            viewModel.context!!.getString(R.string.coupon_min_amount),
            ProductCartViewModel.formatAmount(minProductAmount)
        ), null))
    else {
        if (eligibleProducts.contains(",")) {
            val products = eligibleProducts.split(",").toTypedArray()
            if(products.size < 3) {
                var productsNames = ""
                for (i in products.indices) {
                    // Each name is prefixed with a comma and substring(1) drops the first one, so
                    // "A,B" builds ",nameA,nameB" and shows "nameA,nameB".
                    productsNames += "," + StaticMethods.getSkuProducts(
                        viewModel.context!!,
                        products[i]!!
                    )
                }
                // The amount here is the string as given, unlike the formatAmount call used in the
                // generic branches.
                result.postValue(Resource(Status.SUCCESS, String.format(
                    viewModel.context!!.getString(R.string.coupon_product_min_amount),
                    productsNames.substring(1),
                    minProductAmount
                ), null))
            }else {
                result.postValue(Resource(Status.SUCCESS, String.format(
                    viewModel.context!!.getString(R.string.coupon_min_amount),
                    ProductCartViewModel.formatAmount(minProductAmount)
                ), null))
            }


        }else {
            // A single SKU with no comma is named directly in the product-specific text.
            result.postValue(Resource(Status.SUCCESS, String.format(
                viewModel.context!!.getString(R.string.coupon_product_min_amount),
                StaticMethods.getSkuProducts(viewModel.context, eligibleProducts),
                minProductAmount
            ), null))
        }
    }

}
