/*
 * Holds its target as Object, together with an int mode; a click casts the target and calls
 * scrollToView.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;

// Lucky number in the day's summary: scrolls to the numerology card, which shows it.
public final class LuckyNumberClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public LuckyNumberClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The target must be a DailyPredictionFragment, because any other object throws
        // ClassCastException here.
        DailyPredictionFragment fragment = (DailyPredictionFragment) target;
        fragment.scrollToView(fragment.numerologyLayout);
    }
}
