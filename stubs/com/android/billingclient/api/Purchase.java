// Stand-in for Play Billing's Purchase: a = the purchase's original JSON, b = its signature.
package com.android.billingclient.api;

public final class Purchase {
    public final String a;
    public final String b;

    /**
     * Keeps the JSON unparsed.
     */
    public Purchase(String originalJson, String signature) {
        this.a = originalJson;
        this.b = signature;
    }
}
