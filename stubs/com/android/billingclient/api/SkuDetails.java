// Stand-in for Play Billing's SkuDetails: the product JSON it was made from.
package com.android.billingclient.api;

public final class SkuDetails {
    public final String a;

    /**
     * Keeps JSON unparsed.
     */
    public SkuDetails(String json) {
        this.a = json;
    }
}
