/*
 * Runs one of four unrelated actions chosen by kind, after casting target to the type that branch
 * expects. A target of the wrong type throws ClassCastException, which no branch catches. Kind 0
 * defers report work to the web view's queue, and kind 1 injects a purchase call into the page.
 * Kind 2 queues a push task, and any other kind hides a view.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment
import com.payu.custombrowser.Bank

class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as InDepthFreeReportFragment
                try {
                    // The delayed task is posted only while headingKey is non-empty, and any
                    // exception from the check or the post is swallowed.
                    if (FreeReportState.headingKey != "") {
                        fragment.webView.post(ReportDelayedTask(fragment, 0))
                    }
                } catch (ex: Exception) {
                }
            }

            1 -> {
                val fragment = target as IndepthHoroscopeFragment
                // With a price of 49 the page runs javascript:nextItemPurchaseListener(49),
                // because the price is inserted as is, without quotes.
                val purchaseLink = "javascript:nextItemPurchaseListener(${fragment.price})"
                // The binding!! throws if binding is null when this runs.
                fragment.binding!!.webView.loadUrl(purchaseLink)
            }

            2 -> {
                val handler = target as com.moengage.richnotification.internal.l
                androidx.core.splashscreen.n.d(handler.c)
                // Make sure the push-base singleton exists before looking up the SDK instance
                if (com.moengage.pushbase.internal.l.b_3 == null) {
                    // The second check inside the lock means two threads that both pass the outer
                    // null check still create only one instance.
                    synchronized(com.moengage.pushbase.internal.l::class.java) {
                        val current = com.moengage.pushbase.internal.l.b_3
                        com.moengage.pushbase.internal.l.b_3 = current ?: com.moengage.pushbase.internal.l()
                    }
                }
                // A null lookup ends the run without queuing anything.
                val instance = com.moengage.pushbase.internal.l.b(handler.c) ?: return
                instance.e.b(
                    com.moengage.core.internal.executor.TaskEntry(
                        "MOE_RICH_PUSH_INTENT_ACTION_TASK",
                        false,
                        (com.google.firebase.perf.config.t(1, instance, handler))
                    )
                )
            }

            else -> {
                val fragment = target as Bank
                Bank.Version
                // The view is changed only while the fragment is added and not being removed, and
                // e is non-null and not finishing.
                if (fragment.e != null && !fragment.e.isFinishing && !fragment.isRemoving && fragment.isAdded) {
                    fragment.y_2.visibility = View.GONE
                    fragment.x_2 = 0
                }
            }
        }
    }
}
