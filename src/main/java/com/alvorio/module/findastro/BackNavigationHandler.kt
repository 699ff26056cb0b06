/*
 * Handles message 1 from the back key listener on the looper of the thread that built it, which is
 * the main thread when the fragment creates it. It steps the shared web view back, then acts on
 * the resulting URL.
 */
package com.alvorio.module.findastro

import android.os.Handler
import android.os.Message

/**
 * Implementation of the handler for backwards navigation
 */
class BackNavigationHandler(private val fragment: FindAstroWebFragment) : Handler() {
    override fun handleMessage(msg: Message) {
        if (msg.what == CONSTANT_VALUE) {
            if (AppState.customWebView!!.canGoBack()) {
                AppState.customWebView!!.goBack()
            }
            // An exact match with the portal root hands control to the activity. The deep link
            // URL, or any other URL containing the root, reloads the root page.
            if (AppState.customWebView!!.url == "https://www.portal.example/") {
                fragment.activity?.onBackPressed()
            } else if (AppState.customWebView!!.url == AppState.lastText || AppState.customWebView!!.url!!.contains("https://www.portal.example/")
            ) {
                AppState.customWebView!!.loadUrl("https://www.portal.example/")
            }
        }
    }

    companion object {
        private const val CONSTANT_VALUE = 1
    }
}
