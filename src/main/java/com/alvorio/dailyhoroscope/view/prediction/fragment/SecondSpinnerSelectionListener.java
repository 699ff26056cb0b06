/*
 * Records the love-match card's second spinner choice on the shared fragment: each selection
 * overwrites fragment.secondSign with the selected item's text, so the fragment always holds the
 * latest pick.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import android.widget.AdapterView;

// Second zodiac spinner of the love-match card: keeps the chosen sign on the fragment.
public final class SecondSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DailyPredictionFragment fragment;

    public SecondSpinnerSelectionListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.secondSign = parent.getItemAtPosition(position).toString();
    }

    /**
     * The empty body leaves secondSign at its last value when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
