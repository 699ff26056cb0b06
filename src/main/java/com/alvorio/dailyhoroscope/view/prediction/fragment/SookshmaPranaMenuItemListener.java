/*
 * Handles the Sookshma-prana card's toolbar menu. The help item reads this card's description from
 * the remote config and shows it in a balloon anchored on the toolbar. The share item loads the
 * card's prediction text through the fragment and hands it to the fragment's share routine.
 * Failures in either branch are printed and swallowed, so a bad config or a missing prediction
 * makes the tap do nothing visible.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Sookshma-prana toolbar menu listener: help tooltip and share
public final class SookshmaPranaMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final DailyPredictionFragment fragment;
    public final Toolbar toolbar;

    public SookshmaPranaMenuItemListener(DailyPredictionFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help:
                try {
                    // Config index 2 pairs with categories[0], the offset of 2 of the other cards.
                    JSONArray array = StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories");
                    // getJSONObject and getString throw JSONException when the array has fewer
                    // than three entries or the key is missing; the catch below absorbs it.
                    String data = array.getJSONObject(2).getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext(), toolbar, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    String prediction = fragment.loadPredictions2(fragment.categories[0]);
                    // The date view's selected state is passed through unchanged as the share
                    // routine's last argument.
                    fragment.sharePrediction("Sookshma-Prana prediction", prediction,
                            fragment.getResources().getString(R.string.sookshma_prediction), fragment.dateView.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every item, including the two handled above, so the click is reported
        // as not consumed.
        return false;
    }
}
