/*
 * Delegates entirely to onPurchaseClick, passing the product key, a label and the purchase type,
 * the same pattern PanchangaUnlockClickListener follows.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Purchase button of the Muhurtha card: product key "muhurtha" with purchase type "purchase".
public final class DetailsClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public DetailsClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("muhurtha", "Muhurtha purchase", "purchase");
    }
}
