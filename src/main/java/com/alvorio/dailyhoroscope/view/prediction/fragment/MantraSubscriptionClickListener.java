/*
 * Forwards a tap on the Mantra subscribe button to the fragment's onPurchaseClick with the mantra
 * key, its label and the subs purchase type, so all purchase handling stays in the fragment.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Mantra subscribe button listener

public final class MantraSubscriptionClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public MantraSubscriptionClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPurchaseClick("mantra", "Mantra Subscription", "subs");
    }
}
