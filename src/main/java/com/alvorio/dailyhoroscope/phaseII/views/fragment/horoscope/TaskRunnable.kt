/*
 * Runs one of two tasks chosen by mode, casting payload and data to the types each branch needs.
 * Mode 0 is the career counterpart of MultiTaskRunnable's mode 0: it marks CareerFragment as
 * loading, so getProfileJson reads the temp user, and on a "success" status reloads the WebView
 * with the new language. Any other mode handles a scheduled job. It works out whether the request
 * may authenticate, checks a precondition with that flag and makes an extra call for two periodic
 * sync statuses. Finally it calls job.b with a value built from the job's parameters.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.view.View
import com.google.firebase.crashlytics.internal.common.t0
import java.lang.ref.WeakReference

class TaskRunnable(private val payload: Any?, private val status: String?, private val data: Any?, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val careerFragment = payload as CareerFragment
                val languageCode = data as String
                val careerFragmentWeakReference: WeakReference<CareerFragment>? = CareerFragment.instance
                try {
                    // Stays true after a successful reload until CareerFragment.update sets it
                    // back to false; here only the catch clears it.
                    careerFragment.loading = true
                    if (status == "success") {
                        careerFragment.language = languageCode
                        val languageFlag = careerFragment.resolveLanguageFlags(languageCode, 1, true)
                        if (languageFlag.isNotEmpty())
                            careerFragment.mask = languageFlag[0]
                        val s = careerFragment.baseUrl + "?v=2.0.5.3-Mar&lang=" + careerFragment.language + "&appLang=MAR&mask=" + careerFragment.mask + "&profile=" + Uri.encode(careerFragment.userProfile!!.userPlaceJson)
                        careerFragment.prepareWebView(careerFragment.binding!!.webView)
                        careerFragment.binding!!.progressBar.setVisibility(View.VISIBLE)
                        careerFragment.binding!!.webView.loadUrl(s)
                    }
                } catch (e: Exception) {
                    // A null binding or profile lands here and returns the fragment to the default
                    // user.
                    careerFragment.loading = false
                }
            }
            else -> {
                val job = payload as t0
                val context = data as Context
                val executor = com.moengage.core.internal.data.reports.r.a_5
                val jobParameters = job.a
                try {
                    val logger = com.moengage.core.internal.logger.f.d
                    com.moengage.core.internal.logger.f.a_2.b(
                        0,
                        com.moengage.core.internal.data.reports.o.j,
                        3,
                    )
                    // A failed cast of the job's parameters throws here and is logged by the catch
                    // below.
                    val canAuthenticate = (jobParameters as JobParameters).extras.getString("CAN_AUTHENTICATE_REQUEST")
                    // Without an explicit extra, only app background syncs may authenticate
                    val flag = if (canAuthenticate != null) {
                        // parseBoolean ignores case: "TRUE" gives true, and any other text than
                        // "true" gives false. Example: with no extra and status
                        // SYNC_TYPE_PERIODIC_BACKGROUND_SYNC, the flag is false.
                        java.lang.Boolean.parseBoolean(canAuthenticate)
                    } else {
                        status == "SYNC_TYPE_APP_BACKGROUND_SYNC"
                    }
                    val isPrecondition = com.moengage.core.internal.data.reports.r.f(context, flag)
                    com.moengage.core.internal.logger.f.a_2.b(
                        0,
                        com.moengage.core.internal.data.reports.p(isPrecondition),
                        3,
                    )
                    // r.e is called only when the check returns false; the steps below run either
                    // way.
                    if (!isPrecondition) {
                        com.moengage.core.internal.data.reports.r.e(job, context, flag)
                    }
                    // Only these two periodic statuses get the extra call with the status.
                    if (status == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC"
                        || status == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC"
                    ) {
                        com.moengage.core.internal.data.reports.r.b_3.b(context, status)
                    }
                    (job.b as com.moengage.core.internal.listeners.b)
                        .a(com.moengage.core.internal.model.q(jobParameters))
                } catch (t: Throwable) {
                    // Any Throwable is logged at level 1 and not rethrown, so the final job.b call
                    // is skipped.
                    val logger = com.moengage.core.internal.logger.f.d
                    com.moengage.core.internal.logger.f.a_2.a(
                        1,
                        t,
                        com.moengage.core.internal.data.reports.q.j,
                    )
                }
            }
        }
    }
}
