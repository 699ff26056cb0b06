/*
 * Switches the panchanga card to period 0 and moves the highlight from birthTimeText to
 * headerText.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import androidx.core.content.ContextCompat;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

// Panchanga today tab of its card: redraws the card for that period, scrolls to it and marks the tab selected.
public final class HeaderClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final int mode;

    public HeaderClickListener(DailyPredictionFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        try {
            // categories[6] is the panchanga entry, drawn for period 0, whereas the other tab
            // listeners here draw period 1. A failure is logged and the tab still switches.
            fragment.showPanchangaPrediction(0, fragment.loadPredictions2(fragment.categories[6]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.scrollToView(fragment.panchangaLayout);
        StaticMethods.viewWeightAnimationHelper(fragment.birthTimeText, fragment.headerText);
        fragment.headerText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.headerText.setTextColor(ContextCompat.getColor(fragment.context, R.color.white));
        // PanchangaMenuItemListener reads birthTimeText.isSelected() when sharing, so clearing it
        // here tells the share that period 0 is on screen.
        fragment.headerText.setSelected(true);
        fragment.birthTimeText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.btnprediction));
        fragment.birthTimeText.setTextColor(ContextCompat.getColor(fragment.context, R.color.applegreen));
        fragment.birthTimeText.setSelected(false);
    }
}
