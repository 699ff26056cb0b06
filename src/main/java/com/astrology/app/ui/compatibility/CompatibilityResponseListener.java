/*
 * Callback for one compatibility request. In both outcomes it closes the progress indicator first,
 * then either opens the report screen or shows the same failure toast. The input string given at
 * construction is passed on unchanged as the "input" extra.
 */
package com.astrology.app.ui.compatibility;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.data.network.WebServiceListener;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView;

import org.json.JSONObject;

/**
 * The porutham reply: its report ("html") opens in CompatibilityWebView with the request it answers.
 */
public class CompatibilityResponseListener implements WebServiceListener.ResponseCallback {
    private final Activity activity;
    private final String input;

    public CompatibilityResponseListener(Activity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    private void dismiss() {
        // Only a CompatabilityProfileSelection has a progress indicator to close; for any other
        // activity this step is skipped.
        if (activity instanceof CompatabilityProfileSelection) {
            ((CompatabilityProfileSelection) activity).dismissProgress();
        }
    }

    @Override
    public void onSuccess(String response) {
        dismiss();
        try {
            JSONObject data = new JSONObject(response);
            Intent intent = new Intent(activity, CompatibilityWebView.class);
            intent.putExtra("input", input);
            // A reply that is not JSON or lacks "html" throws and lands in the catch; an html
            // value of JSON null becomes the text null through concatenation.
            intent.putExtra("data", "" + data.get("html"));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Compatibility check failed. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        dismiss();
        Toast.makeText(activity, "Compatibility check failed. Please try again", Toast.LENGTH_SHORT).show();
    }
}
