/*
 * Serves two roles through one pair of Object fields. As the Muhurthas card's toolbar listener it
 * shows the help tooltip or shares the Muhurthas text. As an RxJava Action, its run method copies
 * the second field into field d of the first. An instance can serve only one role, because
 * onMenuItemClick casts the fields to DailyPredictionFragment and Toolbar while run casts them to
 * other types.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Muhurthas toolbar menu listener: help tooltip and share
// Also used as an Rx action that stores a campaign response in its holder

public final class MuhurthasMenuItemListener implements io.reactivex.functions.Action, Toolbar.OnMenuItemClickListener {

    public final Object fragment;
    public final Object toolbar;

    public MuhurthasMenuItemListener(Object fragment, Object toolbar) {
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
                    // Element 7 of prediction_categories supplies this card's help text.
                    // JSONException from a short array or a missing key is caught, so nothing is
                    // shown.
                    JSONObject obj = array.getJSONObject(7);
                    String data = obj.getString("description");
                    DailyPredictionFragment.showTooltipBalloon(fragment.getContext() , toolbar, data);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            case R.id.share:
                try {
                    // If muhurthaItems is empty the tap does nothing. Otherwise categories[5]
                    // selects the text to share, and the selection state of dateText is passed
                    // along.
                    if (fragment.muhurthaItems.size() > 0) {
                        String prediction = fragment.loadPredictions2(fragment.categories[5]);
                        fragment.sharePrediction("Muhurthas", prediction,
                                fragment.getResources().getString(R.string.Muhurthas)
                                , fragment.dateText.isSelected());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Writes the object held in the toolbar slot into field d of the object held in the fragment
     * slot. Both casts must match the stored objects or ClassCastException is thrown.
     */
    @Override
    public final void run() {
        ((com.google.firebase.inappmessaging.internal.g) fragment).d =
                (com.google.internal.firebase.inappmessaging.v1.sdkserving.e) toolbar;
    }
}
