/*
 * Holds its target as Object, together with an int mode; a click casts the target and calls
 * scrollToView with moonSignLayout.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;

// Moon sign in the day's summary: scrolls to the Moon sign card.
public final class MoonSignClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public MoonSignClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The target must be a DailyPredictionFragment, because any other object throws
        // ClassCastException here.
        DailyPredictionFragment fragment = (DailyPredictionFragment) target;
        fragment.scrollToView(fragment.moonSignLayout);
    }
}
