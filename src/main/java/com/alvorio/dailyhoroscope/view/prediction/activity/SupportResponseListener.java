/*
 * Handles the server reply to the support form for GetSupportActivity. A JSON body with error 0
 * shows the server's message in a dialog whose button returns to the launcher through
 * LauncherRedirectListener, and any other error value shows the message as a long toast. A Volley
 * error only hides the progress bar, with no message to the user.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public final class SupportResponseListener implements VolleyDataListener {
    public final GetSupportActivity activity;

    public SupportResponseListener(GetSupportActivity getSupportActivity) {
        activity = getSupportActivity;
    }

    @Override
    public final void OnErrorReturned(VolleyError volleyError) {
        activity.hideProgress();
    }

    @Override
    public final void OnServerDataCompleted(String str) {
        GetSupportActivity getSupportActivity = activity;
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i = jSONObject.getInt("error");
            String string = jSONObject.getString("message");
            // Only error 0 counts as success. For example, {"error":1,"message":"x"} shows "x" as
            // a toast and leaves the form open for another try.
            if (i == 0) {
                getSupportActivity.hideProgress();
                StaticMethods.showAlertDialog(getSupportActivity, string, new LauncherRedirectListener(getSupportActivity)).show();
                return;
            }
            getSupportActivity.hideProgress();
            Toast.makeText(getSupportActivity.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        } catch (Exception unused) {
            // A missing "error" or "message" key or a non-JSON body ends up here as a
            // network-error snackbar. hideProgress runs on every path.
            getSupportActivity.hideProgress();
            Snackbar.make(getSupportActivity.imageLayout, getSupportActivity.getResources().getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
        }
    }
}
