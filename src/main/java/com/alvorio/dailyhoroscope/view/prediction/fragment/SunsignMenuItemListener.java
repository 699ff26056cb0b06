/*
 * Handles the help and share items on the Sunsign card's toolbar in DailyPredictionFragment. Help
 * looks up a description in the remote config's prediction_categories array and shows it in a
 * tooltip balloon anchored to the toolbar. Share loads the Sunsign text and hands it, with its
 * localized title, to the fragment's share routine.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Sunsign toolbar menu listener: help tooltip and share

public final class SunsignMenuItemListener implements Toolbar.OnMenuItemClickListener {

    /**
     * The fields are typed, so this listener needs no casts.
     */
    public final DailyPredictionFragment fragment;
    public final Toolbar toolbar;

    public SunsignMenuItemListener(DailyPredictionFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DailyPredictionFragment fragment = this.fragment;
        Toolbar toolbar = this.toolbar;
        switch (item.getItemId()) {
            case R.id.help:
                JSONObject json = StaticMethods.getAppRemoteConfig();
                try {
                    JSONArray array = json.getJSONArray("prediction_categories");
                    // Element 3 of prediction_categories supplies the Sunsign help text. A
                    // JSONException from a short array or a missing key is caught, so no tooltip
                    // is shown.
                    JSONObject obj = array.getJSONObject(3);
                    String data = obj.getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // categories[1] selects the Sunsign text. The selection state of monthText is
                    // passed as the last argument.
                    String prediction = fragment.loadPredictions2(fragment.categories[1]);
                    fragment.sharePrediction("Sunsign prediction", prediction,
                            fragment.getResources().getString(R.string.Sunsign_prediction), fragment.monthText.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // False is returned for every item id.
        return false;
    }
}
