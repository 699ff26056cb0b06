/*
 * Handles the product features reply for DownloadSampleActivity. It parses the reply and stores
 * both the parsed object and the raw text on the activity. It then rebuilds the activity's
 * language list and sets a new SampleLanguageAdapter.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The product's features reply for the sample screen: its languages fill the language list, and
 * the reply itself is what a tapped language looks its sample up in.
 */
public final class ProductFeaturesResponseListener implements VolleyDataListener {
    public final DownloadSampleActivity activity;

    public ProductFeaturesResponseListener(DownloadSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnServerDataCompleted(String response) throws Exception {
        // The progress bar is hidden before parsing, so it also goes away when the reply fails to
        // parse.
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(View.GONE);
        activity.productFeatures = new JSONObject(response);
        activity.language = response;
        activity.availableLanguages = new ArrayList<>();
        // A reply without availableLanguages makes getJSONArray throw, and the adapter is then
        // left as it was.
        JSONArray languages = activity.productFeatures.getJSONArray("availableLanguages");
        for (int i = 0; i < languages.length(); i++) {
            activity.availableLanguages.add(languages.getString(i));
        }
        activity.mRecyclerView.setAdapter(activity.new SampleLanguageAdapter(activity, response, activity.availableLanguages));
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(View.GONE);
    }
}
