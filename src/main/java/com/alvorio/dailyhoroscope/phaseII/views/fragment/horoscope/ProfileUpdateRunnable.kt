/*
 * Switches a HoroscopeWebFragment to a new language after a profile update and reloads its WebView
 * with the rebuilt URL, but only when the result is "success".
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import android.net.Uri
import android.view.View

class ProfileUpdateRunnable(
    private val target: HoroscopeWebFragment,
    private val result: String,
    private val lang: String
) : Runnable {
    override fun run() {
        try {
            // Set before the result check, so it stays true even for non-success results; only an
            // exception resets it.
            target.useTempUser = true

            if (result == "success") {
                target.language = lang

                // Resolve masks for the new language
                val resolvedMasks = target.resolveLanguageFlags(lang, 1, true)
                if (resolvedMasks.isNotEmpty()) {
                    target.maskValue = resolvedMasks[0]
                }

                val url = target.baseUrl +
                        "?v=2.0.5.3-Mar" +
                        "&lang=" + target.language +
                        "&appLang=MAR&mask=" + target.maskValue +
                        "&profile=" + Uri.encode(target.userProfile!!.userPlaceJson)

                target.prepareWebView(target.binding!!.webView)
                target.binding!!.webView.visibility = View.VISIBLE
                target.binding!!.webView.loadUrl(url)
            }
        } catch (ignored: Exception) {
            target.useTempUser = false
        }
    }
}
