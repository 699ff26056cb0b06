/*
 * Handles the panchanga card's toolbar: help shows the category description from remote config,
 * and share sends the card's stored text.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Panchanga toolbar menu listener: help tooltip and share
public final class PanchangaMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final DailyPredictionFragment fragment;
    public final Toolbar toolbar;

    public PanchangaMenuItemListener(DailyPredictionFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, including unknown ones, which fall through and do nothing.
        switch (item.getItemId()) {
            case R.id.help:
                try {
                    // Config index 8 pairs with categories[6], the offset of 2 of the other cards.
                    JSONArray array = StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories");
                    String data = array.getJSONObject(8).getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // Shares the stored text for categories[6], the same entry the card draws. The
                    // last argument tells sharePrediction whether birthTimeText, the tab
                    // HeaderClickListener deselects for period 0, is selected, so the share
                    // follows the period shown.
                    String prediction = fragment.loadPredictions2(fragment.categories[6]);
                    fragment.sharePrediction("Panchanga", prediction,
                            fragment.getResources().getString(R.string.panchangahomefrag), fragment.birthTimeText.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
