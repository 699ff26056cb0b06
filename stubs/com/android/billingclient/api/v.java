// Stand-in for Play Billing's full buy-intent request (R8 name v): api version, product id and type,
// flow params and the extra-params bundle. No Play service answers here: the request returns
// BILLING_UNAVAILABLE (3), so nothing is bought.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class v implements Callable<Bundle> {
    public final d a;
    public final int b;
    public final String c;
    public final String d;
    public final f e;
    public final Bundle f;

    public v(d client, int apiVersion, String productId, String productType, f params, Bundle extraParams) {
        this.a = client;
        this.b = apiVersion;
        this.c = productId;
        this.d = productType;
        this.e = params;
        this.f = extraParams;
    }

    @Override
    public Bundle call() {
        // Ignores every field, including the flow params and extra bundle, and puts no BUY_INTENT.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return bundle;
    }
}
