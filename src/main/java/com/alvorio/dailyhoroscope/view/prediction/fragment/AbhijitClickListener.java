/*
 * Click handler bound to one DailyPredictionFragment; each click passes that fragment's
 * panchangaLayout to its scrollToView.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Abhijit muhurtha in the day's summary: scrolls to the panchanga card, which shows it.
public final class AbhijitClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final int mode;

    public AbhijitClickListener(DailyPredictionFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        DailyPredictionFragment fragment = this.fragment;
        // panchangaLayout is read at click time, so the view the fragment holds then is the one
        // scrolled to.
        fragment.scrollToView(fragment.panchangaLayout);
    }
}
