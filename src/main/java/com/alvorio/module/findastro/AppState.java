/*
 * Holds process-wide state in public static fields that any class reads and writes directly, such
 * as the current activity, web views, callbacks, user and session data, and page URLs. Other
 * classes use these fields: CancelGoBackListener reads customWebView, and InvoiceDownloadListener
 * reads currentActivity. This class sets none of them except in its own initializers, so each
 * object field stays null until other code assigns it. The first use of the class runs the static
 * block, and the no-argument Handler constructor binds to the calling thread's Looper, so that
 * first use must come from a thread that has one, such as the main thread.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.module.findastro.utilities.CustomWebViewFindastro;
import com.alvorio.module.findastro.utilities.ModuleCallback;
import com.alvorio.module.findastro.utilities.UserProfile;

/**
 * Shared application state, accessible anywhere via static fields.
 */
public final class AppState {

    public static Context appContext;

    public static CustomWebViewFindastro customWebView;
    public static ModuleCallback apiClient;
    /** The currently active activity. */
    public static AppCompatActivity currentActivity;

    public static UserProfile userProfile;
    public static String sessionId;

    /**
     * Blank final, so the static block below must assign it exactly once; it ends up as the empty
     * string.
     */
    public static final String baseUrl;

    public static String userAgent = "";
    public static String photoPath;
    public static String authToken;
    public static String userId;
    public static String appVersion = "";
    public static ValueCallback<Uri[]> filePathCallback;
    public static String deviceId;
    public static ImageView imageView;
    public static Button actionButton;
    public static LinearLayout containerLayout;
    public static WebView webView;
    public static String pendingUrl;
    public static String pageUrl;
    public static String lastText = "";

    static {
        // the handler is created but not kept
        new Handler();
        baseUrl = "";
    }

    /**
     * Static initializers run in source order, so this is created during class loading after the
     * static block, and it is never replaced because it is final.
     */
    public static final ScreenVisitTracker screenVisitTracker =
            new ScreenVisitTracker();
}
