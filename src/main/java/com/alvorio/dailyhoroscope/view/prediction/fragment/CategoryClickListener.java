/*
 * A click passes the label "Sunsign purchase", together with the key and the type, to the
 * fragment's onPurchaseClick, which carries out the purchase.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Purchase button of the Sunsign card: product key "sun_sign_prediction" with purchase type "purchase".
public final class CategoryClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final int mode;

    public CategoryClickListener(DailyPredictionFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("sun_sign_prediction", "Sunsign purchase", "purchase");
    }
}
