/*
 * Passes a tap on the unlock button to fragment.showRewardedAd, handing over the tapped view
 * itself rather than a card index or id.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

// Unlock button: shows the rewarded ad that opens the card's next period.
public final class UnlockClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public UnlockClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showRewardedAd(v);
    }
}
