/*
 * Closes the dialog before asking for the price, so the price flow starts with the dialog gone.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Dialog;
import android.view.View;

// Buy button of the in-depth report dialog: closes the dialog and asks the price of the dialog's sku
// (loadProductPrice reads the sku showInDepthPurchaseDialog kept).
public final class InDepthBuyClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final String sku;
    public final Dialog dialog;

    public InDepthBuyClickListener(DailyPredictionFragment fragment, String sku, Dialog dialog) {
        this.fragment = fragment;
        this.sku = sku;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The sku stored on this listener is not passed along; loadProductPrice uses whatever sku
        // the fragment holds.
        fragment.loadProductPrice();
    }
}
