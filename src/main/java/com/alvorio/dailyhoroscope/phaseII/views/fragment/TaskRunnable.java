/*
 * Runnable that dispatches on klass, with obj as the receiver and tag as the argument. Value 0
 * calls a JavaScript function in an InDepthFreeReportFragment's WebView, and 1 and 2 forward tag
 * to methods on obj. Value 3 fetches and loads a bank script file for a Bank, and any other value
 * passes obj and tag to x4.b.b. Each branch casts obj and tag without checks, so callers must pair
 * klass with matching types.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.moengage.inapp.internal.a2;
import com.payu.custombrowser.Bank;
import com.cyvazo.x4;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 3 fall to the default.
     */
    public final int klass;
    public final Object obj;
    public final Object tag;

    public TaskRunnable(int klass, Object obj, Object tag) {
        this.klass = klass;
        this.obj = obj;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Object tag = this.tag;
        Object obj = this.obj;
        int klass = this.klass;
        switch (klass) {
            case 0:
                InDepthFreeReportFragment inDepthFreeReportFragment = (InDepthFreeReportFragment) obj;
                String argument = (String) tag;
                // The argument is inserted unquoted, so tag must already be a valid JavaScript
                // expression, such as a number or a quoted string.
                inDepthFreeReportFragment.webView.loadUrl("javascript:nextItemPurchaseListener(" + argument + ")");
                return;
            case 1:
                ((com.moengage.core.internal.analytics.a_2) obj).d((com.moengage.core.internal.model.analytics.a_2) tag);
                return;
            case 2:
                ((a2) obj).h((Context) tag);
                return;
            case 3:
                Bank bank = (Bank) obj;
                String bankKey = (String) tag;
                // Q0 is raised before any work and lowered only at the end of a successful finally
                // block. It stays true if bank.e is null or if loading the file throws.
                bank.Q0 = true;
                try {
                    try {
                        if (bank.e != null) {
                            // If bank.h lacks bankKey, getString throws JSONException, which the
                            // catch below records.
                            String string = bank.h.getString(bankKey);
                            // Download the bank script only when it is not cached yet
                            if (!new File(bank.e.getFilesDir(), string).exists()) {
                                // The request URL is bank.d_3, then the file name, then .js. The
                                // response body is handed to the helper together with that file
                                // name.
                                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(bank.d_3 + string + ".js").openConnection());
                                httpsURLConnection.setRequestMethod("GET");
                                httpsURLConnection.setSSLSocketFactory(new com.payu.custombrowser.util.e());
                                httpsURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
                                // Non-200 responses store nothing, so the finally block may then
                                // try to open a file that does not exist.
                                if (httpsURLConnection.getResponseCode() == 200) {
                                    com.payu.custombrowser.util.b cbUtil = bank.O;
                                    InputStream inputStream = httpsURLConnection.getInputStream();
                                    Activity activity = bank.e;
                                    cbUtil.getClass();
                                    com.payu.custombrowser.util.b.o(inputStream, activity, string);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // Exceptions with a null message are dropped; all others are recorded as
                        // analytics events.
                        if (exception.getMessage() != null) {
                            bank.addEventAnalytics("cb_exception", "bankFound_url_connection_" + exception.getMessage());
                        }
                    }
                } finally {
                    // Runs whether or not a download happened, so a file already present is loaded
                    // the same way as a freshly fetched one.
                    try {
                        if (bank.e != null) {
                            String string2 = bank.h.getString(bankKey);
                            // Parses the whole stored file as one JSON object and keeps it in
                            // bank.i.
                            bank.i = new JSONObject(com.payu.custombrowser.util.b.e(bank.e.openFileInput(string2)));
                            Activity activity2 = bank.e;
                            // UI work is posted only while the activity is not finishing.
                            if (activity2 != null && !activity2.isFinishing()) {
                                bank.e.runOnUiThread(new com.payu.custombrowser.r(bank));
                            }
                            bank.Q0 = false;
                        }
                    } catch (JSONException | FileNotFoundException exception) {
                        if (exception.getMessage() != null) {
                            androidx.concurrent.futures.b.d(exception, new StringBuilder("bankFound_finally_je_"), bank, "cb_exception");
                        }
                    } catch (Exception exception) {
                        if (exception.getMessage() != null) {
                            androidx.concurrent.futures.b.d(exception, new StringBuilder("bankFound_finally_"), bank, "cb_exception");
                        }
                    }
                }
                return;
            default:
                x4.b.b((x4.b) obj, (Exception) tag);
                return;
        }
    }
}
