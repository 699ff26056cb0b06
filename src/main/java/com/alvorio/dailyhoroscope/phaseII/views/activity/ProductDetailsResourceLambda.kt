/*
 * Copies a successful resource's product list into productDetails and ignores every other status.
 * Because the cast is to a nullable type, null data is stored as null instead of throwing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ProductDetailsResourceLambda(val productDetails: ProductDetails): (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val status: Status = resource.status
        when (status) {
            Status.SUCCESS -> {
                val productList: MutableList<Product?>? = resource.data as MutableList<Product?>?
                productDetails.productList = (productList)
            }
            else -> {}
        }
    }
}
