/*
 * Forwards a tap on the Sookshmaprana purchase button to the fragment's onPurchaseClick with the
 * sookshma_predictions key, its label and the one-time purchase type.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Sookshmaprana purchase button listener

public final class SookshmaPurchaseClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public SookshmaPurchaseClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("sookshma_predictions", "Sookshmaprana purchase", "purchase");
    }
}
