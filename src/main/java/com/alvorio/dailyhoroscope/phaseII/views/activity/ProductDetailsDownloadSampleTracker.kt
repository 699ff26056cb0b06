/*
 * Logs a download-sample click to MoEngage, then to Firebase with parameters that depend on where
 * the product details were opened from.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ProductDetailsDownloadSampleTracker(
    private val details: ProductDetails,
    private val sampleName: String
) {
    fun track() {
        MoEngageEventTracker.setDownloadSampleActions(details, sampleName, "Clicked")
        // Any source other than "premium_show_details" reports from the product-details screen
        // with the install source first, while that source reports from the features screen
        // without it.
        if (details.launchSource != "premium_show_details") {
            val params = arrayOf(
                details.firebaseTracker.getInstallSource(details),
                "download_sample",
                "scr_product_details",
                sampleName
            )
            details.firebaseTracker.track(details, FirebaseTracker.MCA_CLICK, params)
        } else {
            val params = arrayOf("download_sample", "scr_features", sampleName)
            details.firebaseTracker.track(details, FirebaseTracker.MCA_CLICK, params)
        }
    }
}
