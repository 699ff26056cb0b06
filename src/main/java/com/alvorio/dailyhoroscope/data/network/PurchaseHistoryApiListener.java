/*
 * Posts the caller's parameters. On a reply, store parses the JSON array into PurchaseModel
 * objects, inserts into OrderDatabase each order whose order id and product type are not stored
 * yet, and returns every order from the reply. Parse errors and network errors both end in
 * onFailure, and success ends in onSuccess with the server's list.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the user's purchase history (rt PURCHASE_HISTORY, set by the caller), stores the
 * orders not yet in OrderDatabase and hands the server's list to the callback.
 */
public class PurchaseHistoryApiListener {

    public interface PurchaseHistoryCallback {
        void onSuccess(List<PurchaseModel> purchases);

        void onFailure(Exception e);
    }

    private final PurchaseHistoryCallback callback;
    private final Context context;

    public PurchaseHistoryApiListener(PurchaseHistoryCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void setPostRequest(Context context, Map<String, String> params) {
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                List<PurchaseModel> purchases;
                try {
                    // Inserts commit one by one, so orders stored before a malformed element stay
                    // in the database when this throws.
                    purchases = store(context, new JSONArray(response));
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback is
                // not reported as onFailure.
                callback.onSuccess(purchases);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // The Volley error goes through VolleyClientHelper.asException so it reaches the
                // same onFailure path as a parse error.
                callback.onFailure(VolleyClientHelper.asException(error));
            }
        }).getData(context, ServerUrls.APP_CONTROLLER, params);
    }

    private static List<PurchaseModel> store(Context context, JSONArray orders) throws Exception {
        OrderDatabase orderDatabase = OrderDatabase.getInstance(context);
        // The stored rows are read once before the loop, so two entries in one reply with the same
        // order id and product type are both inserted.
        List<PurchaseModel> saved = orderDatabase.getAllPurchases();
        List<PurchaseModel> purchases = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            // optString gives "" for a missing key, so orderId and productType are never null
            // here. Note the mapping: the amount comes from "currencyValue" and the date from
            // "purchased_date".
            PurchaseModel purchase = new PurchaseModel(order.optString("profile_name"), order.optString("report_path"),
                    order.optString("order_id"), order.optString("user_id"), order.optString("product_type"),
                    order.optString("purchased_date"), order.optString("status"), order.optString("currencyValue"),
                    order.optString("dob"), order.optString("product_name"), order.optString("profile"),
                    order.optString("currency"));
            purchases.add(purchase);
            boolean stored = false;
            for (PurchaseModel row : saved) {
                // The match key is order id plus product type, the same pair updatePurchase uses.
                if (purchase.orderId.equals(row.orderId) && purchase.productType.equals(row.productType)) {
                    stored = true;
                    break;
                }
            }
            if (!stored) {
                // The order must follow insertPurchase's positional layout. purchaseDate fills
                // both the display date and the sort date, and userProfile lands in the twelfth
                // column, profile_data.
                ArrayList<String> fields = new ArrayList<>();
                fields.add(purchase.userId);
                fields.add(purchase.profileName);
                fields.add(purchase.dob);
                fields.add(purchase.reportPath);
                fields.add(purchase.orderId);
                fields.add(purchase.productType);
                fields.add(purchase.amount);
                fields.add(purchase.status);
                fields.add(purchase.purchaseDate);
                fields.add(purchase.productName);
                fields.add(purchase.purchaseDate);
                fields.add(purchase.userProfile);
                fields.add(purchase.currency);
                orderDatabase.insertPurchase(fields);
            }
        }
        // Every order from the reply is returned in server order, not only the newly stored ones.
        return purchases;
    }
}
