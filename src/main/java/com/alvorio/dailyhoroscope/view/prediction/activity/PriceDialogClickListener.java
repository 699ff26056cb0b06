/*
 * Handles the confirm tap in the price dialog by deciding which SKU was chosen, fetching its price
 * and starting payment on the ConfirmProfileActivity held by the PriceDialogHost. The choice is
 * read from the static UpsellAdapter.selectedSku: "CMLT" goes through launchCmltPayment, and any
 * other value goes through startPayment with the host's purchaseOption. On both paths the fetched
 * price map is stored on the activity before payment starts, and nothing launches when the map
 * comes back empty.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.prediction.adapter.UpsellAdapter;

import java.util.HashMap;

public final class PriceDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PriceDialogHost state;

    public PriceDialogClickListener(PriceDialogHost priceDialogHost, Dialog dialog) {
        this.state = priceDialogHost;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The CMLT path dismisses the dialog before asking for prices, so the dialog is closed
        // even when no prices come back.
        if (UpsellAdapter.selectedSku.equals("CMLT")) {
            this.dialog.dismiss();
            new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
                @Override // com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener.PriceResponseCallback
                public final void onPriceReceived(HashMap<String, String> hashMap) {
                    if (hashMap.size() > 0) {
                        PriceDialogClickListener.this.state.activity.priceMap = hashMap;
                        try {
                            // Any exception thrown while launching the CMLT payment is caught and
                            // dropped here.
                            PriceDialogClickListener.this.state.activity.launchCmltPayment();
                        } catch (Exception unused) {
                        }
                    }
                }
            }).getPaymentResponse(this.state.activity, "CMLT");
            return;
        }
        // An empty adapter selection falls back to the activity's defaultSku, so selectedSku is
        // never left empty on this path.
        if (UpsellAdapter.selectedSku.equals("")) {
            this.state.activity.selectedSku = this.state.activity.defaultSku;
        } else {
            this.state.activity.selectedSku = UpsellAdapter.selectedSku;
        }
        // skuProducts is looked up for the resolved SKU before the price request, so it is already
        // set when startPayment runs.
        this.state.activity.skuProducts = StaticMethods.getSkuProducts(this.state.activity, this.state.activity.selectedSku);
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override // com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener.PriceResponseCallback
            public final void onPriceReceived(HashMap<String, String> hashMap) {
                // The map is reset first, so an empty response leaves the activity with an empty
                // priceMap and the dialog still open.
                PriceDialogClickListener.this.state.activity.priceMap = new HashMap<>();
                if (hashMap.size() > 0) {
                    PriceDialogClickListener.this.state.activity.priceMap = hashMap;
                    PriceDialogClickListener.this.dialog.dismiss();
                    ConfirmProfileActivity confirmProfileActivity = PriceDialogClickListener.this.state.activity;
                    // The empty third argument is passed as is; selectedSku and purchaseOption
                    // come from the activity and host.
                    confirmProfileActivity.startPayment(confirmProfileActivity.selectedSku, PriceDialogClickListener.this.state.purchaseOption, "");
                }
            }
        }).getPaymentResponse(this.state.activity, this.state.activity.selectedSku);
    }
}
