/*
 * Switches the sookshma card to period 1 and moves the tab highlight from currentSookshmaText to
 * dateView.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import androidx.core.content.ContextCompat;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

// Sookshma-prana next tab of its card: redraws the card for that period, scrolls to it and marks the tab selected.
public final class DateClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public DateClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        try {
            // Reads the stored data for categories[0] and redraws the card for period 1. A failure
            // is only logged, so the scroll and tab switch below still run on the card's old
            // content.
            fragment.showPredictions(1, fragment.loadPredictions2(fragment.categories[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.scrollToView(fragment.sookshmaLayout);
        // Called with the tab being left first and the tab being chosen second, the same order
        // every tab listener here uses.
        StaticMethods.viewWeightAnimationHelper(fragment.currentSookshmaText, fragment.dateView);
        fragment.dateView.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.dateView.setTextColor(ContextCompat.getColor(fragment.context, R.color.white));
        // The selected flag moves with the colours, so at any time exactly one of the two tabs
        // reports itself as selected.
        fragment.dateView.setSelected(true);
        fragment.currentSookshmaText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.btnprediction));
        fragment.currentSookshmaText.setTextColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.currentSookshmaText.setSelected(false);
    }
}
