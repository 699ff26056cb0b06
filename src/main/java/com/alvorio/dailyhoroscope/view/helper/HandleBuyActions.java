/*
 * Starts a buy-now add-to-cart for one product, which ends on the cart screen after the user picks
 * a profile.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;
import android.view.View;

/**
 * "Buy now" on a product: puts it in the cart for a chosen profile and opens the cart
 * (AddtoCartListener with buy-now set).
 */
public class HandleBuyActions {
    private final String sku;
    private final Activity activity;
    private final View view;
    private final String price;

    public HandleBuyActions(String sku, Activity activity, View view, String price, String reportLanguage, String requestId) {
        this.sku = sku;
        this.activity = activity;
        this.view = view;
        this.price = price;
    }

    public void performActions() {
        // Without a view, the activity's content root anchors the messages; a null price goes on
        // as empty text and the status is buy_now.
        View anchor = view != null ? view : activity.findViewById(android.R.id.content);
        new AddtoCartListener().AddtoCartListener(activity, activity, anchor, sku, price == null ? "" : price, true, "buy_now");
    }
}
