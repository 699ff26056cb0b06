/*
 * Forwards a tap on the subscribe button to fragment.handleSubscriptionResponse with an empty
 * string, so every tap enters the fragment's subscription handling the same way, whichever view
 * was tapped.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Subscribe button: the subscription flow (Google sign-in for an anonymous user, else the subscription
// list).
public final class SubscribeClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final int mode;

    public SubscribeClickListener(DailyPredictionFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        fragment.handleSubscriptionResponse("");
    }
}
