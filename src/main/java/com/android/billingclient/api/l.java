package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Receives the result of a product-details query together with the products found.
 */
public interface l {
    void a(g billingResult, ArrayList productDetailsList);
}
