/*
 * Handles the help and share items on the Moonsign card's toolbar in DailyPredictionFragment. Help
 * looks up a description in the remote config's prediction_categories array and shows it in a
 * tooltip balloon anchored to the toolbar. Share loads the Moonsign prediction text and passes it,
 * with its localized title, to the fragment's share routine.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Moonsign toolbar menu listener: help tooltip and share

public final class MoonsignMenuItemListener implements Toolbar.OnMenuItemClickListener {

    /**
     * The fields are typed here, so no casts happen at click time.
     */
    public final DailyPredictionFragment fragment;
    public final Toolbar toolbar;

    public MoonsignMenuItemListener(DailyPredictionFragment fragment, Toolbar toolbar) {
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
                    // Element 4 of prediction_categories holds this card's help text. A missing
                    // element or key throws JSONException, which is caught, so no balloon is
                    // shown.
                    JSONObject obj = array.getJSONObject(4);
                    String data = obj.getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // categories[2] is the key used to load the Moonsign text. The selection state
                    // of descriptionView is forwarded as the last argument.
                    String prediction = fragment.loadPredictions2(fragment.categories[2]);
                    fragment.sharePrediction("Moonsign prediction", prediction,
                           fragment.getResources().getString(R.string.Moonsign_prediction), fragment.descriptionView.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // False is returned whichever item was tapped.
        return false;
    }

}
