/*
 * Responds to the billing client's setup callback: when the result's first field is 0, it builds a
 * query from the billing object's product type and sends it with a PurchaseQueryListener, so the
 * purchase check follows setup.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

public final class BillingSetupListener implements com.android.billingclient.api.e {
    public final InAppBilling billing;

    public BillingSetupListener(InAppBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void a(com.android.billingclient.api.g billingResult) {
        int response = billingResult.a;
        if (response == 0) {
            com.android.billingclient.api.p.a_2 builder = new com.android.billingclient.api.p.a_2();
            // A null product type throws before any query is sent, so InAppBilling must set its
            // product type before setup completes.
            if ((builder.a = billing.productType) == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            billing.billingClient.b(
                    new com.android.billingclient.api.p(builder),
                    new PurchaseQueryListener(billing));
        }
    }
}
