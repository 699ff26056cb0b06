/*
 * Callback that receives a billing result and the list of purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void a(g billingResult, List<Purchase> purchasesList);
}
