/*
 * A dialog that hosts a WebView, loads the given url, and checks every navigation the page asks
 * for.
 */
package app.main.core.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * A payment page opened inside a dialog. When the page moves on to a success address, the caller's
 * successMessage is shown and the dialog closes.
 */
public class UrlPaymentDialog extends Dialog {
    /**
     * Read only when the success navigation happens, so callers can set it at any time before
     * then.
     */
    public String successMessage = "";

    public UrlPaymentDialog(Activity activity, String title, Drawable icon, String url) {
        super(activity);
        setTitle(title);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String nextUrl) {
                // Any next url that contains success anywhere in the address counts, not only one
                // whose path does.
                if (nextUrl.contains("success")) {
                    Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show();
                    dismiss();
                    // Returning true stops the WebView from loading the success page; any other
                    // url returns false and loads as usual.
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
        setContentView(webView);
    }
}
