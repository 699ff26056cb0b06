/*
 * Listener notified with a billing result and the updated purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void onPurchasesUpdated(g billingResult, List<Purchase> purchases);
}
