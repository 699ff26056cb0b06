/*
 * Handles the result of the purchase query started by BillingSetupListener. When the result's
 * first field is 0, each non-subscription purchase goes to handlePurchase. For the subs type, only
 * auto-renewing, unacknowledged purchases go there, and the rest go to handleNoPurchases. An empty
 * list also goes to handleNoPurchases, and a non-zero result does nothing.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseQueryListener implements com.android.billingclient.api.m {
    public final InAppBilling billing;

    public PurchaseQueryListener(InAppBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void a(com.android.billingclient.api.g billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0) {
            if (purchases.size() > 0) {
                for (int j = 0; j < purchases.size(); j++) {
                    if (!billing.productType.equals("subs")) {
                        billing.handlePurchase(purchases.get(j), purchases.get(j).a, true, false);
                    } else {
                        String jsondata = purchases.get(j).a;
                        boolean ar = false;
                        boolean acknow = false;
                        // A parse failure or a missing autoRenewing key leaves ar false, sending
                        // the purchase to handleNoPurchases. A missing acknowledged key leaves
                        // acknow false.
                        try {
                            JSONObject json = new JSONObject(jsondata);
                            ar = json.getBoolean("autoRenewing");
                            acknow = json.getBoolean("acknowledged");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This check runs once per purchase, so two already acknowledged
                        // subscriptions call handleNoPurchases twice.
                        if (ar && !acknow)
                            billing.handlePurchase(purchases.get(j), purchases.get(j).a, false, false);
                        else
                            InAppBilling.handleNoPurchases(billing);
                    }
                }
            } else {
                InAppBilling.handleNoPurchases(billing);
            }
        }
    }
}
