/*
 * Sends the next-period tap into the same purchase path as the panchanga purchase button.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Next-period button of the panchanga card: product key "panchanga", as the panchanga purchase
// button.
public final class PanchangaUnlockClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public PanchangaUnlockClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("panchanga", "Panchanga purchase", "purchase");
    }
}
