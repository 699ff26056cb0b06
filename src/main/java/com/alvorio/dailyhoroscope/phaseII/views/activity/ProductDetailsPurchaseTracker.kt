/*
 * Logs a Firebase purchase attempt from the product-details screen, led by the install source, and
 * reuses the same parameters for an LI pay-attempt event on "LI" products.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

class ProductDetailsPurchaseTracker(private val details: ProductDetails) {
    fun track() {
        val params = arrayOf(details.firebaseTracker.getInstallSource(details), "scr_product_details", details.productType)
        details.firebaseTracker.track(details, FirebaseTracker.MCA_PURCHASE_ATTEMPT, params)
        if (details.productType == "LI") {
            details.firebaseTracker.track(details, FirebaseTracker.MCA_LI_PAY_ATTEMPT, params)
        }
    }
}
