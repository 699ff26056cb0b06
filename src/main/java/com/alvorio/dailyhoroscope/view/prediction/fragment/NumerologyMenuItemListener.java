/*
 * Handles the help and share items on the Numerology card's toolbar in DailyPredictionFragment.
 * Help looks up a description in the remote config's prediction_categories array and shows it in a
 * tooltip balloon anchored to the toolbar. Share loads the Numerology text and sends it through
 * the fragment's share routine. The Object fields are cast to DailyPredictionFragment and Toolbar
 * on each click.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Numerology toolbar menu listener: help tooltip and share

public final class NumerologyMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final Object fragment;
    public final Object toolbar;

    public NumerologyMenuItemListener(Object fragment, Object toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DailyPredictionFragment fragment = (DailyPredictionFragment) this.fragment;
        Toolbar toolbar = (Toolbar) this.toolbar;
        switch (item.getItemId()) {
            case R.id.help:
                JSONObject json = StaticMethods.getAppRemoteConfig();
                try {
                    JSONArray array = json.getJSONArray("prediction_categories");
                    // Element 5 of prediction_categories holds this card's help text. A
                    // JSONException from a short array or a missing key is caught, so no tooltip
                    // appears.
                    JSONObject obj = array.getJSONObject(5);
                    String data = obj.getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // categories[3] selects the Numerology text. The selection state of
                    // effectsText is forwarded as the final argument.
                    String prediction = fragment.loadPredictions2(fragment.categories[3]);
                    fragment.sharePrediction("Numerology prediction", prediction,
                            fragment.getResources().getString(R.string.Numerology_prediction), fragment.effectsText.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The listener reports false for all items, including the two it acts on.
        return false;
    }
}
