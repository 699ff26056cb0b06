/*
 * Logs a buy-now click to Firebase and MoEngage, choosing event names and parameters by launch
 * source, and adds an LI pay-attempt event for "LI" products.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ProductDetailsBuyNowTracker(private val details: ProductDetails) {
    fun track() {
        val tracker = FirebaseTracker()
        // A buy from a free report logs a continue click with the screen name, as a show-video
        // buy-now event for LI and a plain click otherwise.
        if (details.launchSource == "free_report_buy") {
            val params = arrayOf("continue_button_click", details.screenName, details.productType)
            if (details.productType == "LI") {
                tracker.track(details, FirebaseTracker.MCA_SHOW_VIDEO_BUY_NOW, params)
            } else {
                tracker.track(details, FirebaseTracker.MCA_CLICK, params)
            }
            MoEngageEventTracker.setBuyNowActions(details, details.productType, details.screenName)
        } else {
            // Every other source logs a features-screen click and then a purchase attempt led by
            // the install source.
            val params = arrayOf("buy_now", "scr_features", details.productType)
            tracker.track(details, FirebaseTracker.MCA_CLICK, params)
            val params2 = arrayOf(tracker.getInstallSource(details), "scr_features", details.productType)
            tracker.track(details, FirebaseTracker.MCA_PURCHASE_ATTEMPT, params2)
            MoEngageEventTracker.setBuyNowActions(details, details.productType, "Clicked(Show Details)")
        }
        // This runs after either branch, so an LI buy from a free report logs both the video
        // buy-now and the pay attempt.
        if (details.productType == "LI") {
            val params = arrayOf("buy_now", "scr_features", details.productType)
            tracker.track(details, FirebaseTracker.MCA_LI_PAY_ATTEMPT, params)
        }
    }
}
