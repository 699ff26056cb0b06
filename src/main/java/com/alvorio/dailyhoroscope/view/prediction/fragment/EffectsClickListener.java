/*
 * Switches the numerology card to period 1 and moves the highlight from helpText to effectsText.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import androidx.core.content.ContextCompat;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

// Numerology tomorrow tab of its card: redraws the card for that period, scrolls to it and marks the tab selected.
public final class EffectsClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public EffectsClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        try {
            // categories[3] is the numerology entry, drawn for period 1. A failed load or draw is
            // logged, and the tab still switches below.
            fragment.showNumerologyPrediction(1, fragment.loadPredictions2(fragment.categories[3]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.scrollToView(fragment.numerologyLayout);
        StaticMethods.viewWeightAnimationHelper(fragment.helpText, fragment.effectsText);
        fragment.effectsText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.effectsText.setTextColor(ContextCompat.getColor(fragment.context, R.color.white));
        // Selected state follows the colours, so the card's two tabs never both report themselves
        // as selected.
        fragment.effectsText.setSelected(true);
        fragment.helpText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.btnprediction));
        fragment.helpText.setTextColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.helpText.setSelected(false);
    }
}
