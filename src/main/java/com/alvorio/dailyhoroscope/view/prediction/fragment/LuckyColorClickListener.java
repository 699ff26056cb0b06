/*
 * Only scrolls; the numerology card is neither redrawn nor switched, so it shows whichever period
 * was last selected.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Lucky colour in the day's summary: scrolls to the numerology card, which shows it.
public final class LuckyColorClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public LuckyColorClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        fragment.scrollToView(fragment.numerologyLayout);
    }
}
