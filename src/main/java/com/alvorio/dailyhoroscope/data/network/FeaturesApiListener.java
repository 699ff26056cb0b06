/*
 * Posts a parameter map built by the caller to the app controller URL and passes the raw response
 * text to the listener, so one callback covers both success and failure.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Fetches a product's features (rt PREMIUM_PRODUCT_FEATURES or PREMIUM_PRODUCT_COMBO_FEATURES,
 * set by the caller). A failed request is reported as an empty result.
 */
public class FeaturesApiListener {

    public interface FeaturesResultListener {
        void onResult(String response);
    }

    private final FeaturesResultListener listener;
    private final Activity activity;

    public FeaturesApiListener(FeaturesResultListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void setPostRequest(Context context, Map<String, String> params) {
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                listener.onResult(response);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // The listener must treat an empty string as the failure case, since the error
                // itself is not passed on.
                listener.onResult("");
            }
        }).getData(context, ServerUrls.APP_CONTROLLER, params);
    }
}
