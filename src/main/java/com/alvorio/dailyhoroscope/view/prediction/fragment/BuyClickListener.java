/*
 * A click passes the label "Moonsign purchase", together with the key and the type, to the
 * fragment's onPurchaseClick, which carries out the purchase.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Purchase button of the Moonsign card: product key "moon_sign_prediction" with purchase type "purchase".
public final class BuyClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public BuyClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("moon_sign_prediction", "Moonsign purchase", "purchase");
    }
}
