/*
 * Built with the coupon dialog and its subscription's store id; a tap closes that dialog and
 * starts InAppBilling.
 */
package app.main.core.ui.cart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling;

/**
 * Buy now on the subscription-coupon dialog: the coupon's subscription is bought through the
 * Play store.
 */
public final class BuyNowClickListener implements View.OnClickListener {
    public final CartActivity activity;
    public final String storeId;
    public final Dialog dialog;

    public BuyNowClickListener(CartActivity activity, String storeId, Dialog dialog) {
        this.activity = activity;
        this.storeId = storeId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first so that it is gone by the time the purchase screen comes up.
        dialog.dismiss();
        Intent intent = new Intent(activity, InAppBilling.class);
        intent.putExtra(Constants.SKU, storeId);
        // The store id goes under Constants.SKU, and purchaseType is set to subscription for this
        // flow.
        intent.putExtra("purchaseType", "subscription");
        activity.startActivity(intent);
    }
}
