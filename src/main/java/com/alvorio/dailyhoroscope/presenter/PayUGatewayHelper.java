/*
 * Builds the PayU parameter map for a cart payment, stores the transaction id and phone number,
 * and asks the server for a hash. Only after the server replies is PayU's flow opened, with the
 * same fields plus phone and hash. The request must finish first because the hash comes from that
 * reply. On a network error only a toast is shown and no payment starts.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.Activity;
import android.content.Context;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.horoscope.marathi.R;
import com.android.volley.VolleyError;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Starts a PayU payment for the cart: registers the transaction with the app controller
 * ("get_hash", key "payU", the same fields as StaticMethods.callGetHash), keeps the transaction id
 * where PaymentActivity reads it back ("TRANSACTION-KEY" / "gPayIdentification"), and opens PayU's
 * payment screen with the signed parameters. The result comes back to the activity under
 * PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
 */
public class PayUGatewayHelper {

    public void startPaymentFlow(final Activity activity, String amount, String userName, String productInfo, String email,
                                 String phoneNumber, String skuList, String requestId, String reportLanguage,
                                 JSONArray productList) {
        // The id is the prefix string followed by the current milliseconds, for example prefix +
        // 123456789.
        final String txnId = activity.getString(R.string.txn_id_prefix) + System.currentTimeMillis();
        // Saved with apply() before any network call, so the id is kept even if the hash request
        // fails.
        activity.getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE).edit()
                .putString("gPayIdentification", txnId).apply();

        final HashMap<String, String> params = new HashMap<>();
        params.put("key", "payU");
        params.put("amount", amount);
        params.put("txnid", txnId);
        params.put("email", email);
        params.put("productinfo", productInfo);
        params.put("firstname", userName);
        // firstname and profileUser both carry the user name.
        params.put("profileUser", userName);
        params.put("udf1", skuList);
        params.put("udf2", requestId);
        params.put("udf3", reportLanguage);
        // A null product list becomes "", so the map never holds a null value.
        params.put("udf4", productList == null ? "" : productList.toString());
        params.put("udf5", activity.getPackageName());
        params.put("mobile_number", phoneNumber);
        // rt names the server action as the MD5 of "get_hash". It goes only to the server and is
        // removed before the map reaches PayU.
        params.put("rt", StaticMethods.md5("get_hash"));
        SharedPreferenceMethods.setToSharedPreference(activity, "phoneNumber", phoneNumber);

        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) throws Exception {
                // Copied so the map sent to the server stays unchanged.
                HashMap<String, String> paymentParams = new HashMap<>(params);
                paymentParams.remove("rt");
                paymentParams.put("phone", phoneNumber);
                // optString gives "" when the reply has no hash, while a reply that is not JSON
                // throws out of this callback.
                paymentParams.put("hash", new JSONObject(response).optString("hash"));
                PayUmoneyFlowManager.startPayUMoneyFlow(activity, paymentParams);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // Only a toast is shown; the stored transaction id stays in place.
                StaticMethods.showToast(activity, activity.getString(R.string.network_error), 0);
            }
        }).getData(activity, "https://api.horoscope-app.example/horo/appcontroller.php", params);
    }
}
