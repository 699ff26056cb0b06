/*
 * Runs one of several unrelated tasks chosen by mode. subject, primary and secondary are cast to
 * the types each branch needs, so they must match the mode or a ClassCastException is thrown. Mode
 * 0 reloads IndepthHoroscopeFragment's WebView in a new language for the temp user. Mode 2 passes
 * lifecycle data on together with the activity's application context. Any mode other than 0, 1 and
 * 2 casts subject and makes a static call on p0 with primary and secondary.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import com.moengage.core.internal.model.SdkInstance
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.p0
import java.lang.ref.WeakReference

class MultiTaskRunnable(private val mode: Int, private val subject: Any?, private val primary: Any?, private val secondary: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = subject as IndepthHoroscopeFragment?
                val s = primary as String?
                val lt = secondary as String?
                val fragmentWeakReference: WeakReference<IndepthHoroscopeFragment>? = IndepthHoroscopeFragment.instance
                try {
                    // Set before the status check, so this reload uses the temp user. Only an
                    // exception resets it; a status other than "success" leaves it true.
                    fragment!!.useTempUser = true
                    if (s == "success") {
                        fragment.language = lt
                        // Example: lt "EN" with flags starting "0" gives mask "0" while language
                        // stays "EN". An empty result keeps the previous mask.
                        val languageFlag = fragment.resolveLanguageFlags(lt, 1, true)

                        if (languageFlag.isNotEmpty())
                            fragment.mask = languageFlag[0]
                        // Same query shape as CareerFragment's URLs; userVarients!! throws into
                        // the catch below when no profile is set.
                        val url =  fragment.baseUrl + "?v=2.0.5.3-Mar&lang=" + fragment.language + "&appLang=MAR&mask=" + fragment.mask + "&profile=" + Uri.encode(fragment.userVarients!!.userPlaceJson)
                        fragment.prepareWebView(fragment.binding!!.webView)
                        fragment.binding!!.webView.visibility = View.VISIBLE
                        fragment.binding!!.webView.loadUrl(url)
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing binding or profile, turns the temp user off
                    // again.
                    fragment!!.useTempUser = false
                }
            }
            1 -> {
                subject as com.google.firebase.inappmessaging.internal.m.a_2
                throw NullPointerException()
            }
            2 -> {
                val handler = subject as com.moengage.core.internal.lifecycle.d?
                val activity = primary as Activity?
                val lifecycleData = secondary as com.moengage.core.internal.model.a_2?
                val applicationContext: Context = activity!!.applicationContext
                // handler and activity are dereferenced before the try, so a null in either is not
                // caught here.
                val sdkInstance: SdkInstance = handler!!.a
                try {
                    // The logging call and the hand-off of lifecycleData share one try. An
                    // exception from either goes to sdkInstance.d.a with level 1 instead of
                    // propagating.
                    com.moengage.core.internal.logger.f.c(
                        sdkInstance.d,
                        0,
                        com.moengage.core.internal.lifecycle.e(
                            handler,
                        ),
                        3,
                    )
                    com.moengage.core.internal.v
                        .a(
                            applicationContext.applicationContext,
                            sdkInstance,
                        )
                        .c(lifecycleData!!)
                } catch (e: Exception) {
                    sdkInstance.d.a(
                        1,
                        e,
                        com.moengage.core.internal.lifecycle.f(
                            handler,
                        ),
                    )
                }
            }
            else -> {
                subject as ActivityLifecycleIntegration
                p0.c(primary as p0?, secondary as p0?)
            }
        }
    }
}
