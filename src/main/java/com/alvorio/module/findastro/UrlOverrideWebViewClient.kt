/*
 * Routes every navigation in the popup windows made by onCreateWindow. Because it always returns
 * true, the popup never loads a URL itself. The store link opens the app's listing outside the
 * WebView, with the market scheme as a fallback. The phone branch checks READ_PHONE_STATE: it
 * shows a rationale, or stores the URL and requests the permission with code 1, or dials at once
 * when the permission is already held. Any other URL is loaded into the main
 * AppState.customWebView.
 */
package com.alvorio.module.findastro

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alvorio.module.findastro.utilities.ConnectivityHelper

class UrlOverrideWebViewClient(private val fragment: FindAstroWebFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // Only this exact URL, referrer query included, counts as the store link, and the listing
        // that opens drops the referrer.
        if (url == "https://play.google.com/store/apps/details?id=com.example.portalapp&referrer=utm_source%3DPortal_web%26utm_medium%3Dapplink") {
            // When no installed app can view the https listing, startActivity throws
            // ActivityNotFoundException and the market scheme is tried. A failure there is not
            // caught.
            try {
                // Open the store listing
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.portalapp"),
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppState.currentActivity!!.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the market scheme
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.portalapp"),
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppState.currentActivity!!.startActivity(intent)
            }
        } else if (url.startsWith("")) {
            if (ContextCompat.checkSelfPermission(
                    AppState.currentActivity!!,
                    Manifest.permission.READ_PHONE_STATE,
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // This is true after an earlier refusal, so the explanation is shown instead of
                // asking again; the URL is not stored in that case.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        AppState.currentActivity!!,
                        Manifest.permission.READ_PHONE_STATE,
                    )
                ) {
                    ConnectivityHelper.showPermissionRationale(fragment.activity)
                } else {
                    // The home screen dials this number once the permission (request 1) is granted.
                    // READ_PHONE_STATE is the one checked above; CALL_PHONE is what the home
                    // screen's call (ACTION_CALL) needs.
                    com.alvorio.dailyhoroscope.view.UrlConstants.CALL_URI = url
                    ActivityCompat.requestPermissions(
                        AppState.currentActivity!!,
                        arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
                        1,
                    )
                }
            } else {
                // With the permission already held, the dialer opens with the URL's number
                // straight away.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppState.currentActivity!!.startActivity(callIntent)
            }
        } else {
            // The URL loads into the main view, not into the popup view passed in.
            AppState.customWebView!!.loadUrl(url)
        }
        return true
    }
}
