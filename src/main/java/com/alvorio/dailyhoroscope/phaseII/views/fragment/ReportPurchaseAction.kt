/*
 * Suspend function object that logs a free-report purchase click to Firebase and a buy-now action
 * to MoEngage, using the fragment's context, SKU and screen name. Exceptions are swallowed, so
 * they never reach the caller.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

import kotlinx.coroutines.CoroutineScope

class ReportPurchaseAction(val fragment: InDepthFreeReportFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.tracker.track(
                fragment.context!!, FirebaseTracker.MCA_FREE_REPORT_PURCHASE_CLICK,
                arrayOf("none", "purchase")
            )

            // Runs only if the Firebase call did not throw, since both share one try block.
            MoEngageEventTracker.setBuyNowActions(
                fragment.context!!, fragment.sku, fragment.screenName
            )
        } catch (ignored: java.lang.Exception) {
        }
    }
}
