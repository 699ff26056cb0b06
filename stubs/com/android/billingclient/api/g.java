// Stand-in for Play Billing's BillingResult (R8 name g): response code a, debug message b.
package com.android.billingclient.api;

public final class g {
    public int a;
    public String b;

    public g(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
