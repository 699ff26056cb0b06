/*
 * Sends every link tapped in WebViewActivity's web view back into that same view, and clears the
 * activity's progress bar when a page finishes loading.
 */
package com.alvorio.dailyhoroscope.view

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps WebViewActivity's links inside its web view and hides the progress bar once a page has
 * loaded.
 */
class ActivityWebViewClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true means the URL was handled here, and the loadUrl call above is what
        // actually navigates.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.progressBar.visibility = View.GONE
    }
}
