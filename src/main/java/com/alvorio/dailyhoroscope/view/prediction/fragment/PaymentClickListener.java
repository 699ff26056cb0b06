/*
 * Dismisses the dialog, then buys the product at the amount given to this listener.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Dialog;
import android.view.View;

// Pay button of the price dialog: closes it and buys the product at the amount the dialog shows.
public final class PaymentClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final String product;
    public final int amount;
    public final Dialog dialog;

    public PaymentClickListener(DailyPredictionFragment fragment, String product, int amount, Dialog dialog) {
        this.fragment = fragment;
        this.product = product;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The amount is turned into text for buyProduct; for example, 99 becomes "99". The dialog
        // is closed first so it is gone when the purchase starts.
        fragment.buyProduct(product, String.valueOf(amount));
    }
}
