/*
 * Opens SolarPlacesActivity, with navFrom set to CurrentCity, for a result under
 * StartConsultation's requestCode. When offline, it shows the retry prompt on the tapped field
 * instead.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;

/**
 * The consultation form's city field: opens the place search, whose pick comes back to
 * StartConsultation.onActivityResult under its request code.
 */
public class CityClickListener implements View.OnClickListener {
    private final StartConsultation activity;

    public CityClickListener(StartConsultation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (StaticMethods.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, SolarPlacesActivity.class);
            intent.putExtra("navFrom", "CurrentCity");
            // Started through the activity, so the pick returns to
            // StartConsultation.onActivityResult, which must check the same requestCode.
            activity.startActivityForResult(intent, activity.requestCode);
        } else {
            StaticMethods.retry(activity, view);
        }
    }
}
