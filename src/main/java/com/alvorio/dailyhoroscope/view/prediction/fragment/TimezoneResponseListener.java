/*
 * Receives the time-zone server's reply for a chosen current location. On success, the raw reply
 * and the location go into the fragment's FetchPanchangaTask. On error, the stored current
 * location is cleared, the loading dialog is closed and place error 6 is shown.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;

// Time-zone reply for the chosen current location: applies it and fetches that place's panchanga.
public final class TimezoneResponseListener implements VolleyDataListener {

    public final DailyPredictionFragment fragment;
    public final LatLng latLng;

    public TimezoneResponseListener(DailyPredictionFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    @Override
    public final void OnServerDataCompleted(String response) {
        // FetchPanchangaTask is an inner class, so it is created on this fragment instance; it is
        // run with no string arguments.
        fragment.new FetchPanchangaTask(response, latLng).execute(new String[0]);
    }

    @Override
    public final void OnErrorReturned(VolleyError error) {
        CurrentLocation.clearCurrentLocation();
        DailyPredictionFragment.dismissLoadingDialog();
        fragment.showPlaceError(6);
    }
}
