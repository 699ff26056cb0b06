/*
 * Reports one "show details" click on a combo product to three analytics sinks. FirebaseTracker
 * gets an MCA_CLICK with the event name and source, MoEngage gets a "Show Details Combo" product
 * view, and Firebase Analytics gets an event named "Knowmore_report_" plus the SKU. As a suspend
 * function type taking a CoroutineScope, it can be used as a coroutine block. The scope argument
 * is not read.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.os.Bundle
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

class ComboTrackingLambda(
    val adapter: ComboAdapter,
    val trackingEvent: String,
    val source: String,
    val product: ComboResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val firebaseTracker = FirebaseTracker()
        firebaseTracker.track(
            adapter.context, FirebaseTracker.MCA_CLICK,
            arrayOf(trackingEvent, source)
        )
        MoEngageEventTracker.setProductViewActions(
            adapter.context,
            product,
            "Show Details Combo"
        )

        // Firebase Analytics Tracking
        val bundle = Bundle().apply {
            // ITEM_ID carries the product's display name and ITEM_NAME carries its SKU.
            putString(FirebaseAnalytics.Param.ITEM_ID, product.name)
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.sku)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Knowmore Report")
        }
        FirebaseAnalytics.getInstance(adapter.context)
            .logEvent("Knowmore_report_" + product.sku, bundle)
    }
}
