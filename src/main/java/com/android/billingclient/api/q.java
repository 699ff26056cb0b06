package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

/**
 * Capsules an error result state to be returned to a listener.
 */
public final class q implements Runnable {
    public final d d;
    public final m e;

    public q(d client, m listener) {
        this.d = client;
        this.e = listener;
    }

    @Override
    public final void run() {
        d client = this.d;
        g billingResult = h0.k;
        // The client records the failure with codes 24 and 9 before the listener is called.
        client.j(f0.a(24, 9,billingResult));
        zzai emptyList = zzai.zzk();
        // The listener gets the same fixed result h0.k that was recorded.
        e.a(billingResult, emptyList);
    }
}
