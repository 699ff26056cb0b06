/*
 * Fetches a love-match prediction for the two chosen signs and shows it in a plain dialog.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.compatibility.ApiClient;
import com.alvorio.horoscope.marathi.R;
import com.android.volley.VolleyError;
import java.util.HashMap;
import org.json.JSONObject;

// Love-match button: asks the love-match prediction (LoveCompatibilityInterface's
// api/lovematch_prediction.php) for the two signs chosen in the spinners, the user's gender
// deciding which is the male sign, and shows the answer in a dialog.
public final class LoveMatchClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final View rootView;

    public LoveMatchClickListener(DailyPredictionFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View v) {
        final DailyPredictionFragment fragment = this.fragment;
        // Checked before any request is built; offline, only retry runs, anchored to rootView.
        if (!StaticMethods.isNetworkAvailable(fragment.context)) {
            StaticMethods.retry(fragment.context, rootView);
            return;
        }
        // Only the exact string "Male" counts as male; any other value, null included, swaps the
        // roles. For example, with firstSign A and secondSign B, a male user sends male_sign A and
        // female_sign B, while anyone else sends male_sign B and female_sign A.
        boolean male = "Male".equals(fragment.gender);
        // The Uri builder encodes each query value, so sign names containing spaces or non-Latin
        // letters arrive intact.
        String url = Uri.parse(ApiClient.INSTANCE.getBASE_URL() + "api/lovematch_prediction.php").buildUpon()
                .appendQueryParameter("apiKey", "")
                .appendQueryParameter("male_sign", male ? fragment.firstSign : fragment.secondSign)
                .appendQueryParameter("female_sign", male ? fragment.secondSign : fragment.firstSign)
                .appendQueryParameter("lang", fragment.getString(R.string.languagecode))
                .build().toString();
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                String text = response;
                try {
                    JSONObject json = new JSONObject(response);
                    // Prefers the prediction field, then message, then the raw body. A body that
                    // is not JSON throws, and the raw text is shown as it is.
                    text = json.optString("prediction", json.optString("message", response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new AlertDialog.Builder(fragment.context).setMessage(text)
                        .setPositiveButton(android.R.string.ok, null).show();
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // A failed request shows the same retry prompt as being offline, and no dialog.
                StaticMethods.retry(fragment.context, rootView);
            }
        }).getData(fragment.context, url, new HashMap<>());
    }
}
