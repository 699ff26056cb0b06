/*
 * Starts loading the free report into the fragment's web view once a status check reports success.
 * The report URL is built from the language, a fresh mask and the encoded user profile.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.net.Uri
import android.view.View

class ReportLoadRunnable(
    private val status: String,
    private val fragment: InDepthFreeReportFragment,
    private val language: String
) : Runnable {

    override fun run() {
        try {
            // The flag is set before any work and reset to false only if a later step throws, so a
            // non-success status leaves it true without loading anything.
            InDepthFreeReportFragment.reportLoadStarted = true
            if (status == "success") {
                fragment.language = language
                // If generateMasks returns an empty list, indexing it throws and the catch clears
                // reportLoadStarted.
                fragment.mask = fragment.generateMasks(1, true)[0]
                // Uri.encode stops the profile JSON's characters from breaking the query string.
                val loadUrl = fragment.reportUrl + "?v=2.0.5.3-Mar&lang=" + fragment.language + "&appLang=MAR&mask=" + fragment.mask + "&profile=" + Uri.encode(fragment.userProfile.getUserPlaceJson())

                fragment.prepareWebView()
                fragment.webView.visibility = View.VISIBLE
                fragment.webView.loadUrl(loadUrl)
            }

        } catch (ex: Exception) {
            InDepthFreeReportFragment.reportLoadStarted = false
        }
    }
}
