/*
 * Finishes a time-zone lookup for a place picked on a user screen. The reply and the place go to
 * StaticMethods.timezoneCalculation. On success or failure the progress dialog is closed, and a
 * failure also shows a short network-error toast.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.maps.model.LatLng;

/**
 * The timezone server's answer for a birth place outside India (UserAddNew, UserAddActivity): stored as the Indian one is
 * (StaticMethods.timezoneCalculation), then the progress dialog closes.
 */
public final class TimezoneResponseListener implements VolleyDataListener {
    public final Activity activity;
    public final LatLng latLng;
    public final ProgressDialog progressDialog;

    public TimezoneResponseListener(Activity activity, LatLng latLng, ProgressDialog progressDialog) {
        this.activity = activity;
        this.latLng = latLng;
        this.progressDialog = progressDialog;
    }

    @Override
    public void OnServerDataCompleted(String response) {
        try {
            // Any exception from the calculation is printed and dropped, so the dialog below still
            // closes.
            StaticMethods.timezoneCalculation(response, latLng, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        dismiss();
        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        // Tolerates a null dialog and one that is already closed, so both callbacks can call
        // dismiss without checks of their own.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
