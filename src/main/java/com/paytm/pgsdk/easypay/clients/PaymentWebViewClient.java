/*
 * Acts as the WebView client for the payment page. When a page finishes loading, it checks whether
 * the URL is the merchant callback, and if so it runs script that reads the page's 'response'
 * element into a Java bridge. It then notifies the page listener and schedules a 200 ms timer that
 * hands the page to the current browser fragment on the UI thread. When the next page starts, it
 * cancels that timer and tears down every helper panel the fragment set up, unregistering
 * receivers and clearing references. The browser fragment is read from the EasypayManager
 * singleton on each finish and reused on the next start.
 */
package com.paytm.pgsdk.easypay.clients;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.paytm.pgsdk.EasypayHandler;
import com.paytm.pgsdk.IdRes;
import com.paytm.pgsdk.PaymentSession;
import com.paytm.pgsdk.StringRes;
import com.paytm.pgsdk.easypay.actions.EasypayBrowserFragment;
import com.paytm.pgsdk.easypay.listeners.PageLoadListener;
import com.paytm.pgsdk.easypay.manager.EasypayManager;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serializable so it can be stored with other serializable state; the page callbacks all run on
 * the WebView's UI thread, while the timer task runs on its own thread.
 */
public final class PaymentWebViewClient extends WebViewClient implements Serializable {

    /**
     * Used only by the delayed task to post work back onto the UI thread.
     */
    public final Activity activity;
    /**
     * Refreshed from EasypayManager in onPageFinished, so onPageStarted cleans up the fragment
     * seen at the last finish; before any page has finished it is null and no cleanup happens.
     */
    public EasypayBrowserFragment browserFragment;
    /**
     * Optional; when null, finished pages are simply not reported.
     */
    public PageLoadListener pageListener;


    /**
     * Static, so every new instance overwrites the one shared creation time.
     */
    public static long startTime;
    /**
     * Holds the pending delayed hand-off for the last finished page, so the next page start can
     * cancel it.
     */
    public Timer timer;

    public PaymentWebViewClient(Activity activity) {
        this.activity = activity;
        // Records construction time in the shared static field.
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Re-reads the singleton each time so a replaced fragment is picked up.
        browserFragment = EasypayManager.getInstance().browserFragment;

        // Stops early when the fragment is gone, its activity is missing or finishing, or there is
        // no payment data; the listener and delayed hand-off are skipped in that case too.
        if (browserFragment == null || browserFragment.getActivity() == null
                || browserFragment.getActivity().isFinishing() || PaymentSession.getInstance().paymentData == null)
            return;

        // Callback handling needs a params map with a non-empty CALLBACK_URL; otherwise only the
        // listener and timer steps run.
        if (PaymentSession.getInstance().paymentData.params != null
                && !TextUtils.isEmpty(PaymentSession.getInstance().paymentData.params.get("CALLBACK_URL"))) {
            // Case-insensitive substring match: a callback value of "/Pay/Return" matches a loaded
            // URL ending in "/pay/return?id=7".
            if (url.toLowerCase().contains(PaymentSession.getInstance().paymentData.params
                    .get("CALLBACK_URL").toLowerCase())) {
                // The bridge is registered under the name HTMLOUT before the script that calls
                // window.HTMLOUT runs.
                view.addJavascriptInterface(((EasypayHandler) EasypayManager.getInstance().handler)
                        .new JsResponseBridge(), "HTMLOUT");
                // Reads the value of the element with id 'response' and passes it to the bridge's
                // processResponse.
                view.loadUrl("javascript:window.HTMLOUT.processResponse(document.getElementById('response').value);");
            } else if (url.endsWith("/CAS/Response")) {
                view.loadUrl("javascript:window.HTMLOUT.processResponse(document.getElementById('response').value);");
            }
        }

        // Reached for every finished page that passed the guard, callback or not.
        if (pageListener != null)
            pageListener.onPageLoaded(url);

        // hands the finished page to the browser fragment shortly afterwards, on the UI thread
        timer = new Timer();
        // Delay is 200 ms; each finished page creates a new Timer.
        timer.schedule(new DelayedPageFinishTask(view, url), 200);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (browserFragment != null) {
            if (browserFragment.overlayView != null)
                browserFragment.overlayView.setVisibility(View.GONE);
            if (browserFragment.helperImageView != null)
                browserFragment.helperImageView.setVisibility(View.GONE);
            if (browserFragment.cardHelper != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // the empty catch lets cleanup continue.
                try {
                    if (browserFragment.cardHelper.receiver != null)
                        browserFragment.cardHelper.context.unregisterReceiver(browserFragment.cardHelper.receiver);
                } catch (Exception e) {
                }
                browserFragment.cardHelper.fragment.setVisible(false, IdRes.autoFillerHelperHeader);
                browserFragment.cardHelper.textView.removeTextChangedListener(browserFragment.cardHelper.textWatcher);
                browserFragment.cardHelper.textView.setText("");
                // Dropping the reference makes this block run once per helper instance.
                browserFragment.cardHelper = null;
            }
            if (browserFragment.otpHelper != null) {
                Activity activity = browserFragment.otpHelper.activity;

                browserFragment.otpHelper.fragment.setVisible(false, IdRes.otpHelper);
                // Puts the OTP helper back into its loading state for the new page.
                browserFragment.otpHelper.setLoading(true);
                try {
                    if (browserFragment.otpHelper.smsReceiver != null)
                        activity.unregisterReceiver(browserFragment.otpHelper.smsReceiver);
                } catch (Exception e) {
                }

                if (activity != null) {
                    EditText editTextOtp = activity.findViewById(IdRes.editTextOtp);
                    Button buttonApproveOtp = activity.findViewById(IdRes.buttonApproveOtp);
                    // The OTP input, approve button and submit label are reset only when all three
                    // exist.
                    if (editTextOtp != null && buttonApproveOtp != null && browserFragment.otpHelper.submitOtpText != null) {
                        browserFragment.otpHelper.submitOtpText.setText(activity.getString(StringRes.submit_otp));
                        editTextOtp.setText("");
                        editTextOtp.removeTextChangedListener(browserFragment.otpHelper.otpWatcher);
                        buttonApproveOtp.setEnabled(false);
                    }
                }
                try {
                    // The flag is cleared only after a successful unregister, so a throwing call
                    // leaves it true.
                    if (browserFragment.otpHelper.receiverRegistered && browserFragment.otpHelper.registeredReceiver != null) {
                        activity.unregisterReceiver(browserFragment.otpHelper.registeredReceiver);
                        browserFragment.otpHelper.receiverRegistered = false;
                    }
                } catch (Exception e) {
                }
                // The OTP helper is cleared even if a receiver step failed.
                browserFragment.otpHelper = null;
            }
            if (browserFragment.proceedHelper != null) {
                try {
                    if (browserFragment.proceedHelper.receiver != null)
                        browserFragment.proceedHelper.context.unregisterReceiver(browserFragment.proceedHelper.receiver);
                    // Shares the try with the unregister above, so if that throws, the proceed
                    // button stays visible.
                    if (browserFragment.proceedHelper.fragment != null)
                        browserFragment.proceedHelper.fragment.setVisible(false, IdRes.buttonProceed);
                } catch (Exception e) {
                }
                browserFragment.proceedHelper = null;
            }
            if (browserFragment.radioHelper != null) {
                try {
                    // Unlike the other helpers, this one also checks that the context is non-null
                    // before unregistering.
                    if (browserFragment.radioHelper.context != null && browserFragment.radioHelper.receiver != null)
                        browserFragment.radioHelper.context.unregisterReceiver(browserFragment.radioHelper.receiver);
                } catch (Exception e) {
                }
                browserFragment.radioHelper.fragment.setVisible(false, IdRes.radioHelper);
                browserFragment.radioHelper = null;
            }
            if (browserFragment.passwordHelper != null) {
                try {
                    if (browserFragment.passwordHelper.receiver != null)
                        browserFragment.passwordHelper.context.unregisterReceiver(browserFragment.passwordHelper.receiver);
                } catch (Exception e) {
                }
                // Clears any typed password before the panel is hidden.
                browserFragment.passwordHelper.passwordField.setText("");
                browserFragment.passwordHelper.fragment.setVisible(false, IdRes.passwordHelper);
                browserFragment.passwordHelper = null;
            }
            if (browserFragment.extraHelper != null) {
                // Nothing is unregistered or hidden for this helper; the reference is only
                // dropped.
                browserFragment.extraHelper = null;
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        // Defers to the default behaviour, so no request is intercepted.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // Defers to the default behaviour, so the WebView handles every navigation itself.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final synchronized void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so a page with a certificate problem is never shown.
        if (handler != null)
            handler.cancel();
    }

    /**
     * Captures the view and URL at scheduling time so the UI step reports the page that finished.
     */
    private final class DelayedPageFinishTask extends TimerTask {

        private String url;
        private WebView view;

        DelayedPageFinishTask(WebView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public final void run() {
            // Runs on the Timer thread, so it only checks the fields and posts the work to the UI
            // thread, where the WebView and fragment must be touched.
            if (browserFragment != null && activity != null)
                activity.runOnUiThread(new UiPageFinishRunnable());
        }

        private final class UiPageFinishRunnable implements Runnable {

            @Override
            public final void run() {
                // Reads the fragment from the singleton again instead of the outer field, so the
                // hand-off goes to whichever fragment is current when the post runs.
                if (EasypayManager.getInstance().browserFragment != null) {
                    // Passes an empty string as the third argument.
                    EasypayManager.getInstance().browserFragment.onPageFinished(view, url, "");
                }
            }
        }
    }

}
