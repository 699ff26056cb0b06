// Stand-in for Play Billing's BillingClient implementation (R8 name d). There is no Play Store: the
// connection is set up, purchase queries answer that nothing is owned (unless a test has called
// setOwnedPurchasesForTest), product queries answer ITEM_UNAVAILABLE, and a launched purchase is
// answered BILLING_UNAVAILABLE by its request.
// Fields: b library version, c handler, d listener holder, e context, i..u feature flags, t params.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class d {
    private static List<Purchase> ownedPurchases = Collections.emptyList();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final a_2 d;
    public final Context e;
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean m = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public boolean u;
    public final Object t = new Object();
    public final List<f0> loggedEvents = new ArrayList<>();
    private boolean connected;

    public d(Context context, n purchasesUpdatedListener) {
        this.e = context;
        this.d = new a_2(purchasesUpdatedListener);
    }

    /** Only a test calls this: the purchases the store reports as owned. */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedPurchases = new ArrayList<>(purchases);
    }

    public void startConnection(e listener) {
        connected = true;
        // Reports OK at once and binds no service, so setup never fails here.
        listener.a(h0.a);
    }

    public void endConnection() {
        connected = false;
    }

    /** isReady */
    public boolean c() {
        return connected;
    }

    /** queryPurchasesAsync */
    public void b(p params, m listener) {
        if (!connected) {
            listener.a(h0.j, new ArrayList<>());
            return;
        }
        // Ignores params, so every product type gets the same test list.
        listener.a(h0.a, new ArrayList<>(ownedPurchases));
    }

    /** queryProductDetailsAsync: no Play Store lists the products, so every one is unavailable (4). */
    public void queryProductDetailsAsync(Object params, l listener) {
        // Ignores params and skips the readiness check the library makes first.
        listener.a(h0.a(4, "Item is not available for purchase."), new ArrayList<>());
    }

    /** Delivers a launch result to the purchases-updated listener. */
    public void f(g result) {
        if (d.b != null) {
            c.post(() -> d.b.onPurchasesUpdated(result, null));
        }
    }

    /** Records a billing event. */
    public void j(f0 event) {
        synchronized (loggedEvents) {
            loggedEvents.add(event);
        }
    }

    /** Runs a request off the main thread; the timeout and cancel callback are left to the caller. */
    public <T> Future<T> i(Callable<T> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // The timeout, onTimeout and handler are all ignored, whereas the library cancels the
        // future and runs onTimeout once the timeout passes.
        return EXECUTOR.submit(request);
    }

    /** Holds the purchases-updated listener b. */
    public static final class a_2 {
        public final n b;

        public a_2(n listener) {
            this.b = listener;
        }
    }
}
