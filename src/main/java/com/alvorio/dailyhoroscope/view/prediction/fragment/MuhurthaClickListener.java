/*
 * Switches the muhurtha card to period 0 and moves the highlight from dateText to
 * muhurthaTodayText.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import androidx.core.content.ContextCompat;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

// Muhurtha today tab of its card: redraws the card for that period, scrolls to it and marks the tab selected.
public final class MuhurthaClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public MuhurthaClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        try {
            // categories[5] is the muhurtha entry, listed for period 0. A failure is logged, and
            // the scroll and tab switch still happen.
            fragment.showMuhurthaList(0, fragment.loadPredictions2(fragment.categories[5]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.scrollToView(fragment.muhurthaLayout);
        StaticMethods.viewWeightAnimationHelper(fragment.dateText, fragment.muhurthaTodayText);
        fragment.muhurthaTodayText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.muhurthaTodayText.setTextColor(ContextCompat.getColor(fragment.context, R.color.white));
        // The selected state moves together with the colours, so only the today tab reports itself
        // as selected afterwards.
        fragment.muhurthaTodayText.setSelected(true);
        fragment.dateText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.btnprediction));
        fragment.dateText.setTextColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.dateText.setSelected(false);
    }
}
