/*
 * Keeps AppState.pageUrl in step with the web view, setting it when each page starts loading and
 * again when it finishes. A screen-view event is sent for each finished page.
 */
package com.alvorio.module.findastro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The portal web view's client: keeps the page shown in AppState.pageUrl and reports each page as a
 * web screen view.
 */
public class FindAstroWebViewClient extends WebViewClient {
    private final Activity activity;

    public FindAstroWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppState.pageUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppState.pageUrl = url;
        // No screen-view event is sent once the activity is finishing, for example when a page
        // completes after the user has left.
        if (!activity.isFinishing()) {
            RegistrationFragment.Companion.sendWebScreenView();
        }
    }
}
