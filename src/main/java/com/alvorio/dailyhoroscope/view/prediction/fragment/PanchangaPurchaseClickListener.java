/*
 * Forwards a tap on the Panchanga purchase button to the fragment's onPurchaseClick with the
 * panchanga key, its label and the one-time purchase type.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Panchanga purchase button listener

public final class PanchangaPurchaseClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public PanchangaPurchaseClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("panchanga", "Panchanga purchase", "purchase");
    }
}
