/*
 * Applies a product details load result to ProductDetails: only SUCCESS hides the progress bar,
 * stores the item list and shows the selected user's name, while other statuses change nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

// Observer for the product details load result.
class ProductDetailsResourceHandler(
    private val productDetails: ProductDetails,
    private val userVarients: UserVarients
) : (Resource<Any>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Resource<Any>) {
        when (p1.status) {
            Status.SUCCESS -> {
                productDetails.binding!!.progressBar.visibility = View.GONE
                // data must be a MutableList here; any other type, or null, makes the cast throw.
                productDetails.productItems = p1.data as MutableList<Any?>
                productDetails.selectedUser = userVarients
                productDetails.profileBinding!!.profileNameText.text = userVarients.userName
            }
            else -> {}
        }
    }
}
