/*
 * Builds a WebView in code with JavaScript enabled, and loads the HTML string from the intent as
 * its content.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

/**
 * Shows the compatibility report the server returned for the chosen pair (extra "data", HTML).
 */
public class CompatibilityWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String html = getIntent().getStringExtra("data");
        // A missing extra loads an empty page instead of passing null. With a null base URL,
        // relative links resolve against about:blank.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
