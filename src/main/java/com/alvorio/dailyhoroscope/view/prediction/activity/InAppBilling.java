/*
 * Takes the product code, report language and request id from the starting extras and carries them
 * to the server once the store confirms payment. The activity itself receives purchase updates in
 * onPurchasesUpdated. Each purchase is checked for the purchased state, sent to the server with
 * the default profile's place JSON, tracked when new, and confirmed in a dialog whose dismissal
 * goes to PurchaseDismissListener. The store connection lasts until onDestroy.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d;
import com.android.billingclient.api.g;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.google.android.gms.internal.play_billing.zzai;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Google Play purchase screen, opened by StaticMethods.callGetHash and PaymentActivity with the
 * extras sku, reqid, rptLang and purchaseType ("subscription" or "purchase"). It connects to Play
 * Billing (BillingSetupListener), looks for owned purchases of the product type
 * (PurchaseQueryListener) and, when none is to be handled, queries the product and launches its
 * purchase (PurchaseResultListener). Only a purchase the store reports reaches handlePurchase.
 */
public class InAppBilling extends AppCompatActivity implements n {
    /**
     * sku and productCode hold the same extra, just as skuType and productType hold the same type
     * string.
     */
    public String sku;
    public String productCode;
    /** "subs" for a subscription, else "inapp". */
    public String skuType;
    public String productType;
    /**
     * The request id is also the order id used when the purchase JSON has no orderId.
     */
    public String requestId;
    /** The report language, passed on with the purchase. */
    public String purchaseData;
    /** The profile JSON of the default user, the profile the report is bought for. */
    public String purchaseExtras;
    public d billingClient;
    public final FirebaseTracker firebaseTracker = new FirebaseTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_app_billing);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        sku = extras.getString(Constants.SKU, "");
        productCode = sku;
        requestId = extras.getString(Constants.REQUEST_ID, "");
        // callGetHash sends the language as "rptLang", PaymentActivity's cart checkout as REPORT_LANGUAGE
        purchaseData = extras.getString("rptLang", extras.getString(Constants.REPORT_LANGUAGE, ""));
        // A missing purchaseType, or any value other than "subscription", buys a one-time product.
        skuType = "subscription".equals(extras.getString("purchaseType")) ? "subs" : "inapp";
        productType = skuType;
        UserVarients user = StaticMethods.getDefaultUser(this);
        // Empty when there is no default user or that user has no place JSON; this value is sent
        // to the server as the input.
        purchaseExtras = user != null && user.getUserPlaceJson() != null ? user.getUserPlaceJson() : "";
        // d is built with this activity in both arguments, and the connection starts at once with
        // BillingSetupListener.
        billingClient = new d(this, this);
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /** Nothing owned to handle: asks the store for the product, then launches its purchase. */
    public static void handleNoPurchases(InAppBilling billing) {
        // Static, so the caller passes the screen; sku and productType go into a new o.b.a_2,
        // which is wrapped in a one-element list and handed to queryProductDetailsAsync with
        // PurchaseResultListener.
        o.b.a_2 product = new o.b.a_2();
        product.a = billing.sku;
        product.b = billing.productType;
        o.a_2 params = new o.a_2();
        params.a = zzai.zzj(Collections.singletonList(new o.b(product)));
        billing.billingClient.queryProductDetailsAsync(new o(params), new PurchaseResultListener(billing));
    }

    @Override
    public void onPurchasesUpdated(g billingResult, List<Purchase> purchases) {
        // Only a result value a of 0 with a non-null list reaches handlePurchase; any value other
        // than 0 or 1, or a null list, leaves the screen open.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase goes in as new, with oneTime true unless productType is "subs".
                handlePurchase(purchase, purchase.a, !productType.equals("subs"), true);
            }
        } else if (billingResult.a == 1) {
            // Cancelled by the user.
            finish();
        }
    }

    /**
     * A purchase the store reported: only a purchased one (state 1) is reported to the server, and
     * the success dialog shown; a pending one waits. newPurchase tells a purchase just made from
     * one found owned, and only a new one is tracked as an event.
     */
    public void handlePurchase(Purchase purchase, String purchaseJson, boolean oneTime, boolean newPurchase) {
        String orderId;
        try {
            JSONObject json = new JSONObject(purchaseJson);
            // A missing purchaseState counts as purchased; any other state returns with no server
            // call and no dialog.
            if (json.optInt("purchaseState", 1) != 1) {
                return;
            }
            // Without an orderId the request id is used, so ORDERID and TRANSACTION_ID then carry
            // the same value.
            orderId = json.optString("orderId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String email = StaticMethods.getEmailId(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PAYMENT_GATEWAY, Constants.PG_GOOGLE_PLAY);
        params.put(Constants.TRANSACTION_ID, requestId);
        params.put(Constants.ORDERID, orderId);
        params.put(Constants.REQUEST_ID, requestId);
        params.put(Constants.SKU, sku);
        params.put(Constants.EMAIL, email);
        params.put(Constants.INPUT, purchaseExtras);
        params.put(Constants.STATUS, "success");
        params.put("purchase_type", oneTime ? "inapp" : "subs");
        params.put("purchase_data", purchaseJson);
        params.put("signature", purchase.b);
        params.put("report_language", purchaseData);
        params.put(Constants.CAMPAIGN_NAME, SharedPreferenceMethods.getFromSharedPreference(this, Constants.CAMPAIGN_NAME));
        params.put(Constants.RT, StaticMethods.md5("PRODUCT_PURCHASE_CART"));
        // The params go to savePaymentData before the request is sent, and the same map is then
        // posted to the base URL; ServerResponseListener handles the reply.
        StaticMethods.savePaymentData(this, params);
        new VolleyClientHelper(new ServerResponseListener(this)).getData(this, ServerCalls.baseUrl, params);
        if (newPurchase) {
            firebaseTracker.track(this, FirebaseTracker.MCA_PURCHASE, new String[]{"google_play", "in_app_billing", sku});
        }
        // The dialog does not wait for the server reply; it shows as soon as the request has been
        // sent.
        String message = String.format(getResources().getString(R.string.payment_success_reports),
                getResources().getString(R.string.purchase_dialog_title), email, orderId);
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).create();
        // Closing the dialog, by OK or any other way, hands control to PurchaseDismissListener.
        dialog.setOnDismissListener(new PurchaseDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The store connection is closed before the activity's own teardown runs.
        billingClient.endConnection();
        super.onDestroy();
    }
}
