/*
 * Called after any gateway reports a result. It reads the currency, wallet balance and coupon
 * preferences, sends one Firebase event and one MoEngage purchase event, and updates the
 * last-purchase attribute only for status "success". Nothing is returned.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.Activity;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Records the outcome of a cart payment, whatever the gateway: a purchase event for Firebase and
 * MoEngage ("Purchase Action", with the coupon and wallet in use) and, on success, the last
 * purchase on the MoEngage user.
 */
public class PaymentResponseHelper {

    public void processPaymentResponse(String gateway, String skuList, String price, Activity activity, String orderId,
                                       String status, String productNames, JSONArray productList,
                                       ArrayList<String> purchasedSkus, String gatewayResponse) {
        String currency = StaticMethods.getCurrency(activity);
        new FirebaseTracker().track(activity, FirebaseTracker.MCA_PURCHASE,
                new String[]{gateway, status, skuList, productNames, price, currency});

        double walletAmount = 0;
        // A missing or non-numeric balance leaves walletAmount at 0 instead of stopping the
        // report.
        try {
            walletAmount = Double.parseDouble(SharedPreferenceMethods.getFromSharedPreference(activity, "wallet_balance"));
        } catch (Exception ignored) {
        }
        // The item count uses the product list first, then the purchased SKUs, else 0. A 3-item
        // list gives "3" even when purchasedSkus holds 1.
        int itemCount = productList != null ? productList.length() : purchasedSkus != null ? purchasedSkus.size() : 0;
        MoEngageEventTracker.setPurchaseResponseActions(activity, gateway, skuList, price, "0",
                SharedPreferenceMethods.getFromSharedPreference(activity, "couponDetails"), String.valueOf(itemCount),
                SharedPreferenceMethods.getFromSharedPreference(activity, "couponName"), "0", walletAmount,
                orderId, gatewayResponse, 0.0);

        if (Constants.PAYMENT_SUCCESS.equals(status)) {
            MoEngageEventTracker.setUserAttributeLastPurchasedProduct(activity, price, StaticMethods.getCurrentDate());
        }
    }
}
