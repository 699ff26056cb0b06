/*
 * Runs a WebView task chosen by mode. Mode 0 asks IndepthHoroscopeFragment's page to jump to the
 * pending section, and any other mode passes target to ea.f.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import com.alvorio.dailyhoroscope.databinding.WebViewBinding
import com.cyvazo.ea

class WebViewPostRunnable(private val target: Any?, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val dataBinding = target as WebViewBinding?
                if (IndepthHoroscopeFragment.pendingKey != "") {
                    try {
                        // The key is read again when the posted block runs, so the page receives
                        // its value at that moment.
                        dataBinding!!.webView.post {
                            // Scrolls the page to the section named by the pending deep-link key.
                            dataBinding.webView.loadUrl("javascript:navigateToHead('${IndepthHoroscopeFragment.pendingKey}')")
                        }
                    } catch (e: Exception) {
                        // Failures while posting are ignored
                    }
                }
            }
            else -> ea.f(target as ea?)
        }
    }
}
