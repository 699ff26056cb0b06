/*
 * Fetches a product's price from the server through VolleyClientHelper and reshapes it for two
 * kinds of caller. Both public methods build the same request in requestPrice. They differ only in
 * the coupon codes sent and in what they do with the pricing object: one wraps it as JSON text for
 * onSuccess, the other totals it into a map for onPriceReceived. Every failure, whichever method
 * started it, arrives as an empty map through onPriceReceived.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the app controller for a product's price ("PRODUCT_PRICE": base price and the default,
 * app, subscription and coupon discounts for the given coupon codes) and hands it back in the
 * form each caller reads.
 */
public class PriceApiResponseListener {

    /** A caller implements the form it reads: the JSON text, or the price map. */
    public interface PriceResponseCallback {
        /** {"sku", "pricing": {basePrice, defaultDiscount, appDiscount, couponDiscount}, "userSignedInStatus"} */
        default void onSuccess(String response) {
        }

        /** BASE_PRICE, DEFAULT_DISCOUNT, APP_SPECIAL_DISCOUNT, SUBSCRIPTION_DISCOUNT, COUPON_DISCOUNT, FINAL_PRICE */
        default void onPriceReceived(HashMap<String, String> priceMap) {
        }
    }

    /**
     * A caller that implements only onSuccess hears nothing on failure, since failures are
     * delivered to onPriceReceived.
     */
    private final PriceResponseCallback callback;

    public PriceApiResponseListener(PriceResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Prices sku with the two coupon codes ("Flat0" for none). signedInStatus ("true"/"false") is
     * passed back unchanged as "userSignedInStatus", so the caller knows whether to buy or to ask
     * for a Google sign-in first.
     */
    public void getProductPriceResponse(Activity activity, String sku, String couponCode, String secondCouponCode,
                                        String signedInStatus) {
        requestPrice(activity, sku, couponCode, secondCouponCode, pricing -> {
            JSONObject response = new JSONObject();
            response.put("sku", sku);
            // The pricing object goes in as text, not as a nested object, so readers must parse it
            // a second time.
            response.put("pricing", pricing.toString());
            response.put("userSignedInStatus", signedInStatus);
            callback.onSuccess(response.toString());
        });
    }

    /** Prices sku with the coupon stored for it and delivers the price map (empty on failure). */
    public void getPaymentResponse(Activity activity, String sku) {
        // A missing or empty stored coupon is sent as Flat0, and the second code is Flat0 every
        // time.
        String couponCode = StaticMethods.getProductCoupon(activity, sku);
        if (couponCode == null || couponCode.equals("")) {
            couponCode = "Flat0";
        }
        requestPrice(activity, sku, couponCode, "Flat0", pricing -> {
            HashMap<String, String> priceMap = new HashMap<>();
            // Each missing field counts as 0 in the sum and as "0" in the map; the map keeps the
            // server's own text for each value.
            double basePrice = pricing.optDouble("basePrice", 0);
            double defaultDiscount = pricing.optDouble("defaultDiscount", 0);
            double appDiscount = pricing.optDouble("appDiscount", 0);
            double subscriptionDiscount = pricing.optDouble("subscriptionDiscount", 0);
            double couponDiscount = pricing.optDouble("couponDiscount", 0);
            priceMap.put("BASE_PRICE", pricing.optString("basePrice", "0"));
            priceMap.put("DEFAULT_DISCOUNT", pricing.optString("defaultDiscount", "0"));
            priceMap.put("APP_SPECIAL_DISCOUNT", pricing.optString("appDiscount", "0"));
            priceMap.put("SUBSCRIPTION_DISCOUNT", pricing.optString("subscriptionDiscount", "0"));
            priceMap.put("COUPON_DISCOUNT", pricing.optString("couponDiscount", "0"));
            // Base 500 less discounts of 100, 50, 0 and 25 gives 325.0; discounts larger than the
            // base clamp to 0.0, and String.valueOf writes the double with a decimal point.
            double finalPrice = basePrice - defaultDiscount - appDiscount - subscriptionDiscount - couponDiscount;
            priceMap.put("FINAL_PRICE", String.valueOf(Math.max(finalPrice, 0)));
            callback.onPriceReceived(priceMap);
        });
    }

    private interface PricingHandler {
        /**
         * Declared to throw so handlers can use JSONObject.put without catching its checked
         * exception.
         */
        void handle(JSONObject pricing) throws Exception;
    }

    private void requestPrice(Activity activity, String sku, String couponCode, String secondCouponCode,
                              PricingHandler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sku", sku);
        params.put("coupon_code", couponCode);
        params.put("second_coupon_code", secondCouponCode);
        params.put("currency", StaticMethods.getCurrency(activity));
        params.put("user_id", StaticMethods.GetServerUserId(activity));
        // rt carries StaticMethods.md5 of the text PRODUCT_PRICE; currency and user id come from
        // StaticMethods for this activity.
        params.put("rt", StaticMethods.md5("PRODUCT_PRICE"));
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) throws Exception {
                JSONObject result = new JSONObject(response);
                if (result.has("error")) {
                    // the server has no price for it (an unknown sku): as a failed call
                    OnErrorReturned(null);
                    return;
                }
                // A reply without a pricing member is read as the pricing object itself.
                JSONObject pricing = result.has("pricing") ? result.getJSONObject("pricing") : result;
                handler.handle(pricing);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // A network error, or an error reply routed here, gives the empty map.
                callback.onPriceReceived(new HashMap<>());
            }
        }).getData(activity, ServerCalls.baseUrl, params);
    }
}
