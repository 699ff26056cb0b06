/*
 * Opens the product details screen for one SKU from a dialog on the daily prediction screen, then
 * closes that dialog and records a product-view event. The fragment supplies the context and
 * starts the activity, and the dialog is dismissed only after the launch call returns.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

// Free report click listener

public final class FreeReportBuyClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final String sku;
    public final Dialog dialog;

    public FreeReportBuyClickListener(DailyPredictionFragment fragment, String sku, Dialog dialog) {
        this.fragment = fragment;
        this.sku = sku;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String sku = this.sku;
        Dialog dialog = this.dialog;
        DailyPredictionFragment fragment = this.fragment;
        // Every step sits in one try block. If starting the activity throws, the dialog stays open
        // and no event is tracked; if dismiss throws, only the tracking is skipped.
        try {
            Intent intent = new Intent(fragment.context, ProductDetails.class);
            intent.putExtra("source", "free_report_buy");
            intent.putExtra("sku", sku);
            intent.putExtra("screen_name", sku);
            fragment.startActivity(intent);
            dialog.dismiss();
            // The fixed labels tag this view as a free-report purchase reached from the Today tab
            // quick link. The static activity reference of DailyPredictionFragment is passed along
            // with the SKU.
            ProductEntry entry = new ProductEntry("Free Report Buy", "Your Today Tab Quicklink",
                    "N/A", "N/A", "N/A", sku, "N/A", "N/A", DailyPredictionFragment.activity, null);
            MoEngageEventTracker.setProductViewActions(fragment.context,
                    entry, "viewed_product_details");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
