/*
 * Stores the picked zodiac sign on the fragment each time the spinner changes.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import android.widget.AdapterView;

// First zodiac spinner of the love-match card: keeps the chosen sign on the fragment.
public final class FirstSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DailyPredictionFragment fragment;

    public FirstSpinnerSelectionListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored as the item's text. LoveMatchClickListener sends it as the male or the female
        // sign depending on the user's gender; with nothing selected, the previous sign stays.
        fragment.firstSign = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
