/*
 * Same single call as OfferClickListener, so renewing enters the same subscription flow.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Renew button: the subscription flow (Google sign-in for an anonymous user, else the subscription
// list).
public final class RenewClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public RenewClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.handleSubscriptionResponse("");
    }
}
