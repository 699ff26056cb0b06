/*
 * Dispatches a click by the kind code fixed at construction. Kind 1 sends a numerology purchase
 * through DailyPredictionFragment's onPurchaseClick; any other value hands the click to
 * ShippingDetailsActivity's handleButtonClick. The target must match its kind or the cast fails.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsActivity;

// Click listener shared by DailyPredictionFragment and ShippingDetailsActivity

public final class PurchaseActionClickListener implements View.OnClickListener {

    /**
     * Only 1 routes to the fragment; every other value routes to the shipping activity.
     */
    public final int kind;
    public final Object target;

    public PurchaseActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // DailyPredictionFragment
            case 1: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                fragment.onPurchaseClick("numerology", "Numerology purchase", "purchase");
                break;
            }
            // ShippingDetailsActivity
            default: {
                ShippingDetailsActivity activity = (ShippingDetailsActivity) target;
                activity.handleButtonClick();
                break;
            }
        }
    }
}
