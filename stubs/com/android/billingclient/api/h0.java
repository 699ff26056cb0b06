// Stand-in for Play Billing's fixed BillingResults (R8 name h0), named by what their callers report.
package com.android.billingclient.api;

public final class h0 {
    public static final g a = new g(0, "");
    public static final g f = new g(-2, "Client does not support extra params.");
    public static final g j = new g(-1, "Service connection is disconnected.");
    public static final g k = new g(-3, "Timeout communicating with service.");
    public static final g l = new g(-2, "Client does not support subscriptions.");
    public static final g m = new g(-2, "Client does not support multi-item purchases.");
    public static final g n = new g(-2, "Client does not support offer_id_token.");
    public static final g o = new g(-2, "Client does not support ProductDetails.");
    public static final g q = new g(5, "Purchases updated listener is not set.");

    public static g a(int responseCode, String debugMessage) {
        return new g(responseCode, debugMessage);
    }
}
