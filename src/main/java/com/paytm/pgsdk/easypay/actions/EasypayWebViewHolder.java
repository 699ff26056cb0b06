/*
 * Mutable holder pairing a WebView with a map of extra string parameters. Both fields start as
 * null.
 */
package com.paytm.pgsdk.easypay.actions;

import android.webkit.WebView;

import java.util.Map;

public final class EasypayWebViewHolder {
    public WebView webView;

    public Map<String, String> extraParams;
}
