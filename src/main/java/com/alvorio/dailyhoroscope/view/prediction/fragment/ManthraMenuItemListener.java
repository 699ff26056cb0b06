/*
 * Handles the help and share items on the Manthra card's toolbar in DailyPredictionFragment. Help
 * reads a description from the app's remote config and shows it in a tooltip balloon anchored to
 * the toolbar. Share loads the Manthra text through the fragment and hands it to the fragment's
 * share routine. Both fields are stored as Object and cast back to their real types on every
 * click.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Manthra toolbar menu listener: help tooltip and share

public final class ManthraMenuItemListener implements Toolbar.OnMenuItemClickListener {

    /**
     * Must hold a DailyPredictionFragment, and toolbar must hold a Toolbar, or the casts in
     * onMenuItemClick throw ClassCastException.
     */
    public final Object fragment;
    public final Object toolbar;

    public ManthraMenuItemListener(Object fragment, Object toolbar) {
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
                    // Element 6 of prediction_categories supplies this card's help text. A shorter
                    // array or a missing description key throws JSONException, which is caught, so
                    // no tooltip appears.
                    JSONObject obj = array.getJSONObject(6);
                    String data = obj.getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // categories[4] is the category passed for Manthra. The last argument forwards
                    // whether dailyDateText is currently selected.
                    String manthra = fragment.loadPredictions2(fragment.categories[4]);
                    fragment.sharePrediction("Manthra", manthra, fragment.getResources().getString(R.string.Manthra),
                            fragment.dailyDateText.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // False is returned for every item id, handled or not.
        return false;
    }
}
