/*
 * Issues small requests and reports each outcome through the one ResponseCallback given at
 * construction. The three app-controller methods post through a VolleyClientHelper wrapped around
 * the inner CallbackListener, which forwards the response text or the failure. The country lookup
 * instead builds a GET URL and wires Volley's callbacks straight to the callback. Every request is
 * asynchronous, so each method returns before the callback runs, and several requests from one
 * instance report to the same callback with nothing to tell them apart.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;
import android.net.Uri;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Small requests whose answer goes to a ResponseCallback: app-controller posts, the cart coupon
 * check, the report purchase check and the country lookup by IP.
 */
public class WebServiceListener {

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    private final ResponseCallback callback;
    private final Context context;

    public WebServiceListener(ResponseCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /** Posts the caller's parameters (with their "rt") to the app controller. */
    public void setPostRequest(Context context, Map<String, String> params) {
        // Parameters go out exactly as given, so the caller must supply the hashed "rt" and any
        // user id; null keys or values are sent as empty strings.
        new VolleyClientHelper(new CallbackListener()).getData(context, ServerUrls.APP_CONTROLLER, params);
    }

    /** Checks a coupon code for the cart; the parameters carry the code and its type. */
    public void setCartCouponRequest(Context context, Map<String, String> params) {
        // Copying leaves the caller's map untouched, and because "rt" and "user_id" are put after
        // the copy they replace any same-named keys the caller passed.
        Map<String, String> request = new HashMap<>(params);
        request.put("rt", StaticMethods.md5("CART_COUPON"));
        request.put("user_id", StaticMethods.GetServerUserId(context));
        new VolleyClientHelper(new CallbackListener()).getData(context, ServerUrls.APP_CONTROLLER, request);
    }

    /** Asks whether the report sku was already bought for the profile; the answer has "status". */
    public void isReportPurchased(Context context, String sku, String profileJson) {
        Map<String, String> request = new HashMap<>();
        request.put("rt", StaticMethods.md5("CHECK_REPORT_PURCHASE"));
        request.put("user_id", StaticMethods.GetServerUserId(context));
        // A null sku or profileJson is not rejected here; VolleyClientHelper sends it as an empty
        // string.
        request.put("sku", sku);
        request.put("profile", profileJson);
        new VolleyClientHelper(new CallbackListener()).getData(context, ServerUrls.APP_CONTROLLER, request);
    }

    /** Looks the country up by the IP address in the parameters. */
    public void getCountryCodeRequest(Context context, Map<String, String> params) {
        Uri.Builder url = Uri.parse(ServerUrls.GEO_LOOKUP).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped, unlike the POST path, which sends them as empty strings;
            // for example {a=1, b=null} adds only a=1 to the query.
            if (entry.getValue() != null) {
                url.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        StringRequest request = new StringRequest(Request.Method.GET, url.build().toString(),
                callback::onSuccess, error -> callback.onFailure(VolleyClientHelper.asException(error)));
        ((MyApplication) context.getApplicationContext()).addToRequestQueue(request);
    }

    private class CallbackListener implements VolleyDataListener {
        @Override
        public void OnServerDataCompleted(String response) {
            callback.onSuccess(response);
        }

        @Override
        public void OnErrorReturned(com.android.volley.VolleyError error) {
            callback.onFailure(VolleyClientHelper.asException(error));
        }
    }
}
