// Stand-in for Play Billing's buy-intent request for a product id and type (R8 name s0). No Play
// service answers here: the request returns BILLING_UNAVAILABLE (3), so nothing is bought.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class s0 implements Callable<Bundle> {
    public final d a;
    public final String b;
    public final String c;

    public s0(d client, String productId, String productType) {
        this.a = client;
        this.b = productId;
        this.c = productType;
    }

    @Override
    public Bundle call() {
        // Ignores a, b and c and puts no BUY_INTENT, so a launch always fails.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return bundle;
    }
}
