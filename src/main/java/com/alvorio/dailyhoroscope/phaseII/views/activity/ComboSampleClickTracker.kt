/*
 * Records a click on a product's download-sample action. It always sends a "Clicked" MoEngage
 * action, then a Firebase MCA_CLICK event whose arguments depend on fromScreen.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ComboSampleClickTracker(private val details: ComboProductDetails) {
    fun track() {
        MoEngageEventTracker.setDownloadSampleActions(
            details,
            details.productName,
            "Clicked"
        )
        // Unless the screen is "premium_show_details", the event starts with the install source
        // and names the product details screen.
        if (details.fromScreen != "premium_show_details") {
            details.firebaseTracker.track(
                details, FirebaseTracker.MCA_CLICK,
                arrayOf(details.firebaseTracker.getInstallSource(details),
                "download_sample", "scr_product_details", details.productName)
            )
        } else {
            // Coming from "premium_show_details", the event leaves out the install source and
            // names the features screen.
            details.firebaseTracker.track(
                details, FirebaseTracker.MCA_CLICK,
                arrayOf("download_sample",
                "scr_features",
                details.productName)
            )
        }
    }
}
