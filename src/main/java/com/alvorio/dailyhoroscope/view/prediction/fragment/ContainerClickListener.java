/*
 * Click listener that holds a DailyPredictionFragment and calls its openOrders on every click; the
 * fragment decides how the orders screen opens.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Your-orders footer: opens the orders screen.
public final class ContainerClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public ContainerClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openOrders();
    }
}
