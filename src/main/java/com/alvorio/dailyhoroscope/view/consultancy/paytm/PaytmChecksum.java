/*
 * Runs one Paytm checkout as an activity. On creation it reads the order amount, SKU, language and
 * cashback values from the intent extras, takes a stored transaction id from private preferences,
 * and starts a background task that posts the order fields to a server to get a checksum. When the
 * checksum arrives, the same fields plus the hash go into the Paytm SDK objects, and
 * PaytmPGActivity is launched with this activity as the callback target. The callbacks below
 * either record a successful cart purchase or report a failure or cancellation, then ask the
 * static PaymentListener for the next payment option. That listener must be set through
 * getInstance before any callback fires.
 */
package com.alvorio.dailyhoroscope.view.consultancy.paytm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.PaymentResponseHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PaymentListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.ShippingAddressActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.paytm.pgsdk.PaytmPGActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import f.m.a.b_2;
import f.m.a.c_2;
import f.m.a.n_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.alvorio.dailyhoroscope.presenter.Constants.*;

public class PaytmChecksum extends BaseActivity implements c_2 {

    /**
     * Merchant id. The same value goes into the checksum request body and into the parameter map
     * handed to the gateway.
     */
    private String mId = "YOUR_PAYTM_MID";
    /**
     * Order id. It is read once from preferences in onCreate, then replaced by the ORDER_ID that
     * the checksum server returns, or set to "" when the reply has none. Every later server post
     * reports this value.
     */
    private String referenceTransactionId;
    /**
     * Amount string from the "txnAmount" extra. It goes to the gateway, analytics and the failure
     * posts, and callCashbackApi parses it as a double, so it must be numeric by then.
     */
    private String txnAmount;
    private String custId;
    public Bundle bundle;
    /**
     * Holds the last RESPCODE from the gateway. It starts at "0" so it cannot match the success
     * code "01" before a response arrives.
     */
    private String RESPONSECODE = "0";
    /**
     * reqid, rptLang and sku come from the extras. processPurchaseRequest may overwrite rptLang
     * from the cart JSON.
     */
    public String reqid, rptLang, sku;
    private String productName = "";
    /**
     * Static, so the caller can register it before this activity starts. Every exit path calls it,
     * so it must be set before the gateway responds.
     */
    public static PaymentListener mPaymentListener;
    /**
     * Stays empty until processPurchaseRequest sets it from the last cart entry, so failure and
     * cancel reports send "" here.
     */
    public String skuIndividual = "";
    private SpinKitView spinKitView;
    public SharedPreferences gPayPreference;
    private AppCompatActivity mContext;
    /**
     * Filled by getProductList with one SKU per cart JSON entry. handleProductPurchase checks it
     * for the book SKUs to choose the shipping-address path.
     */
    public ArrayList<String> selectedSkuList = new ArrayList<>();
    /**
     * cashbackAmountCart is the cashback redeemed on this order. deductCashbackApi sends it
     * negated, e.g. "25" becomes "-25".
     */
    public String cashbackAmountCart, walletBalance;
    /**
     * Keeps "0" only when there are no extras. It is sent as PRICE only in the success post, while
     * the failure posts send txnAmount.
     */
    private String finalPrice = "0";
    /**
     * Cart rows read from the local cart database once in onCreate. Later changes to the database
     * during payment are not seen here.
     */
    public List<CartDataModel> cartItemsList;
    /**
     * Rebuilt by getProductList at the start of onTransactionResponse. The success post and
     * PaymentResponseHelper both read it.
     */
    public JSONArray cartArray = new JSONArray();
    /**
     * cashbackindouble is txnAmount as a double, and cashbackAfterPurchase is the rounded
     * percentage credit worked out in callCashbackApi.
     */
    public double cashbackindouble;
    public double cashbackAfterPurchase;

    /**
     * JSON array text listing bundled child products. It stays "" unless the extras carry
     * SKULANGJSON, and "" turns off the combo expansion in getProductList.
     */
    private String skulangjson = "";

    private String shippingAddress = "";
    private String selectedSkus = "";

    /**
     * Returns nothing; it only stores the listener in the static field shared by all instances, so
     * a later call replaces the earlier listener.
     */
    public static void getInstance(PaymentListener listener) {
        mPaymentListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_app_billing);
        // Spinner shown by setUpSpinKit during the non-book success path.
        spinKitView = findViewById(R.id.spin_kit_inapp);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With no extras, the order fields stay null and finalPrice keeps "0", yet the checksum
        // request is still sent with those values.
        bundle = getIntent().getExtras();
        mContext = this;
        cartItemsList = getCartEntries();
        if (bundle != null) {
            txnAmount = bundle.getString("txnAmount");
            finalPrice = bundle.getString("TOTAL_AMOUNT");
            reqid = bundle.getString("reqid");
            sku = bundle.getString(SKU);
            rptLang = bundle.getString(REPORT_LANGUAGE);
            productName = bundle.getString("service_name");
            cashbackAmountCart = bundle.getString("CASHBACK_AMT");
            walletBalance = bundle.getString("WALLET_BALANCE");
            // The containsKey guard keeps the "" default when the key is absent, which
            // getProductList relies on.
            if (bundle.containsKey("SKULANGJSON")) {
                skulangjson = bundle.getString("SKULANGJSON");
            }

        }


        // The stored id is read and then the whole preference file is cleared, so each stored id
        // serves one checkout only. A launch with nothing stored gets null here.
        gPayPreference = getSharedPreferences("TRANSACTION-KEY", MODE_PRIVATE);
        referenceTransactionId = gPayPreference.getString("gPayIdentification", null);
        SharedPreferences.Editor editor = gPayPreference.edit();
        editor.clear();
        editor.apply();

        // Customer id is the string-resource prefix followed directly by the server user id.
        custId = getResources().getString(R.string.txn_id_prefix) + StaticMethods.GetServerUserId(this);
        // THREAD_POOL_EXECUTOR lets the checksum task run alongside other AsyncTasks instead of
        // waiting on the serial default executor.
        new ChecksumTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Chooses between the book hand-off and the direct purchase post. It is called only after a
     * verified gateway success, and orderId is the gateway's ORDERID.
     */
    private void handleProductPurchase(String productSKU, Bundle transactionData,
                                       String paymentGateway, String orderId) {
        // Book orders go to ShippingAddressActivity carrying the gateway response and order
        // details, and this activity finishes. This path skips processPurchaseRequest and both
        // cashback calls.
        if (selectedSkuList.contains(skuFutureBook) || selectedSkuList.contains(skuPrintedBook)) {
            String bookType = skuFutureBook;
            // If the cart holds both book SKUs, the printed book wins.
            if (selectedSkuList.contains(skuPrintedBook)) {
                bookType = skuPrintedBook;
            }
            // Success is reported to PaymentResponseHelper in both branches, before the hand-off
            // or the server post.
            callPaymentResponseHelper(PAYMENT_SUCCESS, orderId, transactionData.toString());
            Intent i = new Intent(this, ShippingAddressActivity.class);
            i.putExtra("transactionResponse", transactionData.toString());
            i.putExtra("pg", paymentGateway);
            i.putExtra("rptLang", rptLang);
            i.putExtra(PRICE, txnAmount);
            i.putExtra(SKU, bookType);
            i.putExtra("reqid", reqid);
            i.putExtra(ORDERID, orderId);
            // The gateway order id is passed under both ORDERID and TRANSACTION_ID.
            i.putExtra(TRANSACTION_ID, orderId);
            i.putExtra("CASHBACK_AMT", cashbackAmountCart);
            i.putExtra("SKULANGJSON", skulangjson);
            startActivity(i);
            finish();
        } else {
            // Spinner becomes visible here. processPurchaseRequest hides it just before it
            // finishes.
            setUpSpinKit();
            callPaymentResponseHelper(PAYMENT_SUCCESS, orderId, transactionData.toString());
            try {
                // Any exception from the purchase post is printed only; the activity is not
                // finished here.
                processPurchaseRequest(transactionData, orderId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Two phases. doInBackground gets the checksum from the server off the main thread, then
     * onPostExecute, on the main thread, rebuilds the same fields with the hash and launches the
     * gateway.
     */
    public class ChecksumTask extends AsyncTask<ArrayList<String>, Void, Object> {
        public String url1 = "https://apps.skyreader.example/horoscope-consultancy/Paytm_checksum/generateChecksum.php";
        /**
         * Created when the task is constructed, shown in onPreExecute and dismissed at the start
         * of onPostExecute.
         */
        public ProgressDialog progressDialog = new ProgressDialog(PaytmChecksum.this);
        public String checksumHash = "";
        /**
         * Built when the task is constructed, from the preference order id at that moment, not
         * from the ORDER_ID the server later returns.
         */
        public String callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="
                + referenceTransactionId;

        /**
         * The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute()
         */
        @Override
        public Object doInBackground(ArrayList<String>... arrayLists) {
            // A null reply from makeHttpRequest skips the parsing below. checksumHash then stays
            // "" and referenceTransactionId keeps its preference value.
            JSONParser jsonParser = new JSONParser(PaytmChecksum.this);
            // Fields are joined as key=value pairs separated by &. CHANNEL_ID, WEBSITE and
            // INDUSTRY_TYPE_ID are fixed, and EMAIL is "" when no signed-in user has an email.
            String paramString = "MID=" + mId + "&ORDER_ID=" + referenceTransactionId + "&CUST_ID=" + custId + "&CHANNEL_ID=WAP&TXN_AMOUNT=" + txnAmount + "&WEBSITE=skyreader&EMAIL=" + getUserEmail() + "&CALLBACK_URL=" + callbackUrl + "&INDUSTRY_TYPE_ID=Retail";
            JSONObject jsonChkSum = jsonParser.makeHttpRequest(url1, "POST", paramString);

            if (jsonChkSum != null) {
                try {
                    // A missing key sets the field to "" rather than keeping the old value. A
                    // reply without ORDER_ID therefore blanks the order id for the gateway and for
                    // every later post.
                    if (jsonChkSum.has("CHECKSUMHASH"))
                        checksumHash = jsonChkSum.getString("CHECKSUMHASH");
                    else
                        checksumHash = "";

                    if (jsonChkSum.has("ORDER_ID"))
                        referenceTransactionId = jsonChkSum.getString("ORDER_ID");
                    else
                        referenceTransactionId = "";
                } catch (JSONException ex) {
                    // A parse failure keeps whatever was assigned before the failing key.
                    ex.printStackTrace();
                }

            }
            // Returned as Object; onPostExecute casts it back to String.
            return checksumHash;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         *
         * @param result
         */
        @Override
        public void onPostExecute(Object result) {
            // Guarded because the dialog may already be gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            String checksumHash = (String) result;
            // Both synchronized blocks below lock on this one returned object, so its fields are
            // set and read under the same monitor.
            b_2 paytmService = b_2.a();

            // Same ten fields as the checksum request, plus CHECKSUMHASH. An empty hash is still
            // passed on.
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("MID", mId);
            paramMap.put("ORDER_ID", referenceTransactionId);
            paramMap.put("CUST_ID", custId);
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", txnAmount);
            paramMap.put("WEBSITE", "skyreader");
            paramMap.put("CALLBACK_URL", callbackUrl);
            paramMap.put("EMAIL", getUserEmail());
            paramMap.put("CHECKSUMHASH", checksumHash);
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            f.m.a.a Order = new f.m.a.a(paramMap);

            // initialize sdk
            synchronized (paytmService) {
                // Stores the order, then copies MID and ORDER_ID out of its map into g and h.
                // These become the intent's mid and orderId extras.
                paytmService.c = Order;
                if (paytmService.c.a != null) {
                    paytmService.g = paytmService.c.a.get("MID");
                    paytmService.h = paytmService.c.a.get("ORDER_ID");
                }
            }
            // let's make payment
            PaytmChecksum activity = PaytmChecksum.this;
            synchronized (paytmService) {
                ApplicationInfo info = null;
                try {
                    try {
                        // NameNotFoundException is ignored, so info stays null and the flag step
                        // is skipped.
                        info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException ex) {
                    }
                    if (info != null) {
                        info.flags &= 2;
                    }
                    // When Y0 returns false, d() is called and then networkNotAvailable, which is
                    // empty in this activity.
                    if (f.l.a.h.y.f_2.Y0(activity)) {
                        // A null or empty parameter map is reported through onTransactionCancel
                        // with "Invalid Params passed" and no response bundle. That posts a
                        // failure and finishes.
                        if (paytmService.c != null && (paytmService.c.a == null || paytmService.c.a.size() <= 0)) {
                            activity.onTransactionCancel("Invalid Params passed", null);
                        } else if (!paytmService.e) {
                            Bundle parameters = new Bundle();
                            if (paytmService.c != null) {
                                // Every map entry is copied into a Bundle as a string pair for the
                                // intent.
                                for (Map.Entry<String, String> entry : paytmService.c.a.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    f.l.a.h.y.f_2.q0();
                                    parameters.putString(entry.getKey(), entry.getValue());
                                }
                            }
                            f.l.a.h.y.f_2.q0();
                            // The intent carries mid, orderId, the parameter bundle, and flags to
                            // hide the header and send all checksum response parameters.
                            Intent intent = new Intent(activity, PaytmPGActivity.class);
                            intent.putExtra("mid", paytmService.g);
                            intent.putExtra("orderId", paytmService.h);
                            intent.putExtra("Parameters", parameters);
                            intent.putExtra("HIDE_HEADER", true);
                            intent.putExtra("SEND_ALL_CHECKSUM_RESPONSE_PARAMETERS_TO_PG_SERVER", true);
                            paytmService.e = true;
                            // This activity is stored as the callback target both on the shared
                            // object and on n_2.a(), and this class implements c_2 for those
                            // callbacks.
                            paytmService.f_4 = activity;
                            n_2.a().b = activity;
                            activity.startActivity(intent);
                            f.l.a.h.y.f_2.q0();
                        } else {
                            f.l.a.h.y.f_2.q0();
                        }
                    } else {
                        paytmService.d();
                        activity.networkNotAvailable();
                    }
                } catch (Exception ex) {
                    paytmService.d();
                    f.l.a.h.y.f_2.i1(ex);
                }
            }

        }

        @Override
        public void onPreExecute() {

            // Runs on the main thread before doInBackground, so the dialog covers the network
            // wait.
            progressDialog.setMessage("Please wait");
            progressDialog.show();
        }
    }

    /**
     * Returns the signed-in Firebase user's email. It returns "" when there is no user, the user
     * has no email, or an exception is thrown, so callers never get null.
     */
    private String getUserEmail() {
        FirebaseAuth auth;
        String email = "";
        try {
            auth = FirebaseAuth.getInstance();
            final FirebaseUser user = auth.getCurrentUser();
            if (user != null && user.getEmail() != null)
                email = auth.getCurrentUser().getEmail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return email;
    }

    /**
     * Gateway result callback. The cart JSON is rebuilt first so both branches and
     * PaymentResponseHelper see the current entries and selectedSkuList.
     */
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        String responseCode = inResponse.getString("RESPCODE");
        RESPONSECODE = responseCode;
        String transactionStatus = inResponse.getString("STATUS");
        String paymentGateway = PG_PAYTM;
        cartArray = getProductList();

        // Success needs RESPCODE to be exactly "01" and STATUS to be "TXN_SUCCESS". Any other pair
        // takes the failure branch.
        if ((RESPONSECODE.equals("01")) && transactionStatus.equals("TXN_SUCCESS")) {
            String productSku = sku;
            Bundle params = new Bundle();
            // The event stores the amount under ITEM_ID, the SKU under ITEM_NAME and the gateway
            // name under CONTENT_TYPE.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, txnAmount);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, productSku);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, paymentGateway);
            FirebaseAnalytics.getInstance(this)
                    .logEvent("app_purchases", params);

            // The gateway's own ORDERID becomes the order id from here on, while
            // referenceTransactionId is still sent as TRANSACTION_ID.
            handleProductPurchase(productSku, inResponse, paymentGateway, inResponse.getString("ORDERID"));
        } else {
            // Failure order: post the failure, ask the listener for the next option, send "failed"
            // details only when FROM is "today", then finish.
            markPaymentCancel(inResponse);
            mPaymentListener.getNextPaymentOption();
            if (FROM != null && !FROM.equals("") && FROM.equals("today"))
                StaticMethods.sendPaymentDetails("failed", skuIndividual);
            finish();
        }
    }

    /**
     * Left empty, so the no-network path in onPostExecute neither reports nor finishes.
     */
    @Override
    public void networkNotAvailable() {

    }

    /**
     * Shows a toast, moves to the next payment option and reports "failed" for "today", with no
     * server failure post. someUIErrorOccurred and onErrorLoadingWebPage do the same.
     */
    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        Toast.makeText(this, "Problem while loading paytm, please try after some time or choose other payment method",
                Toast.LENGTH_SHORT).show();
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("failed", skuIndividual);
        finish();
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        // Same handling as clientAuthenticationFailed.
        Toast.makeText(this, "Problem while loading paytm, please try after some time or choose other payment method",
                Toast.LENGTH_SHORT).show();
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("failed", skuIndividual);
        finish();
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage,
                                      String inFailingUrl) {
        // Same handling as clientAuthenticationFailed; the error code and URL are not used.
        Toast.makeText(this, "Problem while loading paytm, please try after some time or choose other payment method",
                Toast.LENGTH_SHORT).show();
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("failed", skuIndividual);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The user backed out of the gateway page. This posts a userCancelled record and reports
     * "cancelled" rather than "failed".
     */
    @Override
    public void onBackPressedCancelTransaction() {
        markUserCancelled();
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("cancelled", skuIndividual);
        finish();
    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        super.onBackPressed();
        markPaymentCancel(inResponse);
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("failed", skuIndividual);
        finish();
    }

    /**
     * Back pressed in this activity itself, e.g. during the checksum wait. It posts the same
     * userCancelled record as onBackPressedCancelTransaction.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        markUserCancelled();
        mPaymentListener.getNextPaymentOption();
        if (FROM != null && !FROM.equals("") && FROM.equals("today"))
            StaticMethods.sendPaymentDetails("cancelled", skuIndividual);
        finish();
    }

    /**
     * Builds the cancellation record, saves it with savePaymentData before sending, and clears it
     * when the request completes or fails. When offline it stays saved and the activity finishes
     * at once.
     */
    private void markUserCancelled() {
        JSONObject sendInputJSON = new JSONObject();
        try {
            sendInputJSON.put("message", "user cancelled payment");
            sendInputJSON.put("purchaseData", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put(EMAIL, getUserEmail());
        postParams.put(INPUT, sendInputJSON.toString());
        postParams.put(STATUS, "userCancelled");
        // Whatever referenceTransactionId holds now: the preference value, the server's ORDER_ID,
        // or "".
        postParams.put(TRANSACTION_ID, referenceTransactionId);
        postParams.put(PAYMENT_GATEWAY, PG_PAYTM);
        postParams.put(SKU, sku);
        postParams.put(PRICE, txnAmount);
        postParams.put(REQUEST_ID, reqid);
        postParams.put(REPORT_LANGUAGE, rptLang);
        // RT is the md5 of a fixed tag that differs by request kind: USER_CANCEL here, PAY_FAIL
        // for failures, PRODUCT_PURCHASE_CART for success and CASHBACK_API for cashback.
        postParams.put(RT, StaticMethods.md5("USER_CANCEL"));
        postParams.put(PROFILE_DATA,
                StaticMethods.getDefaultUser(PaytmChecksum.this).getUserPlaceJson());
        String url = ServerCalls.baseUrl;
        VolleyClientHelper volleyClient = new VolleyClientHelper(
                new VolleyDataListener() {
                    @Override
                    public void OnErrorReturned(VolleyError error) {
                        StaticMethods.clearPaymentData(PaytmChecksum.this);
                    }

                    @Override
                    public void OnServerDataCompleted(String response) {
                        StaticMethods.clearPaymentData(PaytmChecksum.this);
                    }
                });
        // Saved before the network call, so the record survives if the request never completes.
        StaticMethods.savePaymentData(this, postParams);
        if (StaticMethods.isNetworkAvailable(this))
            volleyClient.getData(this, url, postParams);
        else
            finish();
    }

    /**
     * First reports the failure to PaymentResponseHelper with an empty order id, then posts a
     * CANCELED record carrying the gateway response.
     */
    private void markPaymentCancel(Bundle bundle) {
        String transactionResponse = "";
        callPaymentResponseHelper(PAYMENT_FAILED, "", "failed");
        HashMap<String, String> postParams = new HashMap<String, String>();
        JSONObject sendInputJSON = new JSONObject();
        try {
            // The purchaseData is Bundle.toString text, not JSON. A null bundle gives "".
            if (bundle != null) transactionResponse = bundle.toString();
            postParams.put(TRANSACTION_ID, referenceTransactionId);
            sendInputJSON.put("message", "payment failed");
            sendInputJSON.put("purchaseData", "" + transactionResponse);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        postParams.put(EMAIL, getUserEmail());
        postParams.put(INPUT, sendInputJSON.toString());
        postParams.put(STATUS, "CANCELED");
        postParams.put(PAYMENT_GATEWAY, PG_PAYTM);
        postParams.put(SKU, sku);
        postParams.put(PRICE, txnAmount);
        postParams.put(REQUEST_ID, reqid);
        postParams.put(REPORT_LANGUAGE, rptLang);
        postParams.put(RT, StaticMethods.md5("PAY_FAIL"));
        postParams.put(PROFILE_DATA,
                StaticMethods.getDefaultUser(PaytmChecksum.this).getUserPlaceJson());
        String url = ServerCalls.baseUrl;
        VolleyClientHelper volleyClient = new VolleyClientHelper(
                new VolleyDataListener() {
                    @Override
                    public void OnErrorReturned(VolleyError error) {
                        StaticMethods.clearPaymentData(PaytmChecksum.this);
                    }

                    @Override
                    public void OnServerDataCompleted(String response) {
                        StaticMethods.clearPaymentData(PaytmChecksum.this);
                    }
                });
        // Same save-then-send pattern as markUserCancelled; it is cleared on either outcome.
        StaticMethods.savePaymentData(this, postParams);
        if (StaticMethods.isNetworkAvailable(this))
            volleyClient.getData(this, url, postParams);
        else
            finish();
    }

    /**
     * Success flow in order: build and send the purchase post, clear stored flags, send per-report
     * details, deduct and credit cashback, hide the spinner, finish, then show the success dialog
     * through the listener.
     */
    public void processPurchaseRequest(Bundle bundle, String orderId) {
        try {
            String senderId = StaticMethods.getEmailId(this);
            // The default user's place JSON must contain "name". If it is missing, JSONException
            // jumps to the outer catch and nothing below runs, including finish and the dialog.
            String creationDate = StaticMethods.getDefaultUser(this).getUserPlaceJson();
            JSONObject object = new JSONObject(creationDate);
            String userName = object.getString("name");
            String cartString = "";
            // The last cart JSON entry overrides skuIndividual and rptLang when it has both keys.
            // With an empty array both keep their earlier values.
            if (cartArray.length() > 0) {
                cartString = cartArray.toString();
                JSONObject skuObject = cartArray.getJSONObject(cartArray.length() - 1);
                if (skuObject != null && skuObject.has(REPORT_LANGUAGE) && skuObject.has(SKU)) {
                    skuIndividual = skuObject.getString(SKU);
                    rptLang = skuObject.getString(REPORT_LANGUAGE);
                }

            }

            String purchaseData = "";
            // The raw gateway response as Bundle text goes out as INPUT.
            if (bundle != null) purchaseData = bundle.toString();
            HashMap<String, String> postParams = new HashMap<String, String>();
            try {
                postParams.put(PAYMENT_GATEWAY, PG_PAYTM);
                postParams.put(TRANSACTION_ID, referenceTransactionId);
                String campaignData = SharedPreferenceMethods.getFromSharedPreference(this, INSTALL_REFERRER);
                // An empty install-referrer value is sent as "NONE".
                if (campaignData.equals("")) {
                    campaignData = "NONE";
                }
                postParams.put(CAMPAIGN_DATA, campaignData);

                postParams.put(EMAIL, senderId);
                postParams.put(INPUT, purchaseData);
                postParams.put(STATUS, "success");
                postParams.put(REQUEST_ID, reqid);
                postParams.put(ORDERID, orderId);
                // PRICE here is finalPrice from TOTAL_AMOUNT, not txnAmount.
                postParams.put(PRICE, finalPrice);
                postParams.put(USERNAME, userName);

                String agentName = SharedPreferenceMethods.getFromSharedPreference(this, "agentName");
                postParams.put("agent_name", agentName);
                postParams.put("cart_entries", cartString);

                String androidAdsId = SharedPreferenceMethods.getFromSharedPreference(this, DEVICE_AD_ID);
                postParams.put(DEVICE_AD_ID, androidAdsId);
                String phoneNumber = SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber");
                postParams.put("mobile_number", phoneNumber);
                String campaignName = SharedPreferenceMethods.getFromSharedPreference(this, CAMPAIGN_NAME);
                postParams.put(CAMPAIGN_NAME, campaignName);
                postParams.put(RT, StaticMethods.md5("PRODUCT_PURCHASE_CART"));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String url = ServerCalls.baseUrl;
            VolleyClientHelper volleyClient = new VolleyClientHelper(
                    new VolleyDataListener() {
                        @Override
                        public void OnErrorReturned(VolleyError error) {
                            StaticMethods.clearPaymentData(PaytmChecksum.this);
                        }

                        @Override
                        public void OnServerDataCompleted(String response) {
                            // Campaign data is cleared only after a successful response; payment
                            // data is cleared on both outcomes.
                            StaticMethods.clearPaymentData(PaytmChecksum.this);
                            StaticMethods.clearCampaginData(PaytmChecksum.this);
                        }
                    });
            // Saved locally before sending, as in the cancel paths.
            StaticMethods.savePaymentData(this, postParams);
            if (StaticMethods.isNetworkAvailable(this)) {
                volleyClient.getData(this, url, postParams);
                // The stored RAZORPAY_TRANSACTION_ID is removed only when the request was actually
                // sent.
                SharedPreferenceMethods.removeSharedPreference(this, RAZORPAY_TRANSACTION_ID);
            }
            // agentName is removed whether or not the post went out.
            SharedPreferenceMethods.removeSharedPreference(this, "agentName");
            String purchaseDialogTitle = getResources().getString(R.string.purchase_dialog_title);
            String paymentSuccessReport = getResources().getString(R.string.payment_success_reports);
            // The resource format string is filled with the dialog title, the sender email and the
            // order id, in that order.
            String message = String.format(paymentSuccessReport, purchaseDialogTitle, senderId, orderId);

            saveReportPurchase();

            // Deduction and credit are two separate asynchronous requests. Neither waits for the
            // purchase post or for the other.
            deductCashbackApi(orderId);
            callCashbackApi(orderId);
            dismissSpinKit();
            // finish is called before the dialog, so the listener must show it in its own context.
            finish();
            mPaymentListener.displaySuccessDialog(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cart rows whose SKU is SKU_INDEPTH, SKU_CAREER or SKU_WEALTH each send success details with
     * that row's language and profile. Other SKUs are skipped.
     */
    private void saveReportPurchase() {

        if (cartItemsList != null && cartItemsList.size() > 0) {
            for (int i = 0; i < cartItemsList.size(); i++) {
                if (cartItemsList.get(i).getProductSku().equals(SKU_INDEPTH)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", SKU_INDEPTH, cartItemsList.get(i).getReportLanguage(), this, cartItemsList.get(i).getUserProfile());

                } else if (cartItemsList.get(i).getProductSku().equals(SKU_CAREER)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", SKU_CAREER, cartItemsList.get(i).getReportLanguage(), this, cartItemsList.get(i).getUserProfile());
                } else if (cartItemsList.get(i).getProductSku().equals(SKU_WEALTH)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", SKU_WEALTH, cartItemsList.get(i).getReportLanguage(), this, cartItemsList.get(i).getUserProfile());
                }
            }

        }
    }

    /**
     * Null-guarded because the layout may lack the spinner view. Shows a DoubleBounce animation.
     */
    private void setUpSpinKit() {
        DoubleBounce doubleBounce = new DoubleBounce();
        if (spinKitView != null) {
            spinKitView.setIndeterminateDrawable(doubleBounce);
            spinKitView.setActivated(true);
            spinKitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the spinner shown by setUpSpinKit, again guarded against a missing view.
     */
    private void dismissSpinKit() {
        if (spinKitView != null) {
            spinKitView.setActivated(false);
            spinKitView.setVisibility(View.GONE);
        }
    }

    private String getCurrencyValue(String currency) {
        return currency;
    }

    /**
     * Joins the cart rows into three comma-separated strings with no leading comma. Rows A/ENG and
     * B/HIN give "A,B" and "ENG,HIN". An empty cart gives three empty strings.
     */
    private HashMap<String, String> getSkuAndLanguageList() {
        String selectedSkus = "", selectedLangs = "", selectedProducts = "";
        HashMap<String, String> skuList = new HashMap<>();
        if (cartItemsList != null && cartItemsList.size() > 0) {
            for (int i = 0; i < cartItemsList.size(); i++) {
                // The separator test looks only at selectedSkus, so all three lists gain a comma
                // once any SKU text exists.
                if (!selectedSkus.equals("")) {
                    selectedSkus = selectedSkus + "," + cartItemsList.get(i).getProductSku();
                    selectedProducts = selectedProducts + "," + cartItemsList.get(i).getProductName();
                    selectedLangs = selectedLangs + "," + cartItemsList.get(i).getReportLanguage();
                } else {
                    selectedSkus = selectedSkus + cartItemsList.get(i).getProductSku();
                    selectedProducts = selectedProducts + cartItemsList.get(i).getProductName();
                    selectedLangs = selectedLangs + cartItemsList.get(i).getReportLanguage();
                }
            }
        }
        skuList.put("skuList", selectedSkus);
        skuList.put("languageList", selectedLangs);
        skuList.put("productNameList", selectedProducts);
        return skuList;
    }

    /**
     * Sends the joined SKUs and names together with cartArray and selectedSkuList. These are
     * filled only after getProductList has run in onTransactionResponse.
     */
    private void callPaymentResponseHelper(String paymentStatus, String orderId, String purchaseDetails) {
        HashMap<String, String> skuList = getSkuAndLanguageList();
        String selectedSkus = skuList.get("skuList");
        String productNames = skuList.get("productNameList");
        new PaymentResponseHelper().processPaymentResponse(PG_PAYTM, selectedSkus, txnAmount, this, orderId, paymentStatus, productNames, cartArray, selectedSkuList, purchaseDetails);
    }

    /**
     * Builds a free companion entry with SKU "GM", price and currencyValue "0", the given language
     * and profile, and the current currency and conversion rate.
     */
    private JSONObject getGemReportJson(String language, JSONObject userJson, String name) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(STR_CONSULTANCY_DETAILS, "");
        jsonObject.put(PORUTHAM_DATA, "");
        jsonObject.put(STR_PRODUCT_NAME, "Gem Horoscope");
        jsonObject.put(REPORT_LANGUAGE, language);
        jsonObject.put(PRICE, "0");
        jsonObject.put(NAME, name);
        jsonObject.put(SKU, "GM");
        jsonObject.put("currencyValue", "0");
        jsonObject.put("currency", StaticMethods.getCurrency(this));
        jsonObject.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
        jsonObject.put(COUPON_DETAILS, "");
        jsonObject.put(COUPON_NAME, "");
        jsonObject.put(PROFILE_DATA, userJson);
        return jsonObject;
    }

    /**
     * Reads every stored cart row through the singleton database instance.
     */
    private List<CartDataModel> getCartEntries() {
        CartDatabase appDatabase = CartDatabase.getInstance(this);
        return appDatabase.getAllCartItems();
    }

    /**
     * Turns each cart row into a server JSON entry, clearing and refilling selectedSkuList in the
     * same order as the entries.
     */
    private JSONArray getProductList() {
        JSONArray jsonArray = new JSONArray();
        try {
            selectedSkuList.clear();
            // Shared across loop passes, but every branch sets it again before it is put into an
            // entry.
            String cpCode = "";

            if (cartItemsList != null && cartItemsList.size() > 0) {
                for (int i = 0; i < cartItemsList.size(); i++) {
                    // A combo row (SKU cmltProduct) with non-empty skulangjson becomes one entry
                    // per child in skulangjson. Every other row becomes one entry.
                    if (cartItemsList.get(i).getProductSku().equals(cmltProduct) && !skulangjson.equals("")) {
                        JSONObject userJson, jsonObject;
                        // Rounded to at most two decimals with "#.##", then parsed back. For
                        // example 249.004 formats as "249" and becomes 249.0.
                        Double productPrice = Double.parseDouble(cartItemsList.get(i).getAmount());
                        Double finalProductPrice = Double
                                .parseDouble(new DecimalFormat("#.##", Constants.symbols).format(productPrice));
                        JSONArray jsonArraySku = new JSONArray(skulangjson);
                        for (int ik = 0; ik < jsonArraySku.length(); ik++) {
                            JSONObject jsonObjectSku = jsonArraySku.getJSONObject(ik);
                            CartDataModel cartData = cartItemsList.get(i);
                            jsonObject = new JSONObject();
                            userJson = new JSONObject(cartData.getUserProfile());
                            try {
                                // The coupon code is stored as JSON text. cpcode is taken from it,
                                // or "" when the text is empty, unparsable or lacks the key.
                                if (!cartData.getCouponCode().equals("")) {
                                    try {
                                        JSONObject couponObject = new JSONObject(cartData.getCouponCode());
                                        if (couponObject.has("cpcode")) {
                                            cpCode = couponObject.getString("cpcode");
                                        } else {
                                            cpCode = "";
                                        }

                                    } catch (Exception e) {
                                        cpCode = "";
                                    }
                                } else {
                                    cpCode = "";
                                }
                            } catch (Exception e) {
                                cpCode = "";
                            }
                            // Non-empty consultation text is nested as a JSON object; empty text
                            // is kept as "".
                            if (!cartData.getConsultationData().equals("")) {
                                JSONObject consultationObj = new JSONObject(
                                        cartData.getConsultationData());// creating json object from stored strings
                                jsonObject.put(STR_CONSULTANCY_DETAILS, consultationObj);
                            } else {
                                jsonObject.put(STR_CONSULTANCY_DETAILS, cartData.getConsultationData());
                            }
                            if (!cartData.getPoruthamData().equals("")) {
                                JSONObject poruthamObj = new JSONObject(
                                        cartData.getPoruthamData());// creating json object from stored strings
                                jsonObject.put(PORUTHAM_DATA, poruthamObj);
                            } else {
                                jsonObject.put(PORUTHAM_DATA, cartData.getPoruthamData());
                            }
                            jsonObject.put(STR_PRODUCT_NAME, jsonObjectSku.getString("prodName"));
                            // Child entries carry price "0" and currencyValue "0.01". The combo's
                            // rounded price goes in parentprice, with cmltProduct as parentSku.
                            jsonObject.put(PRICE, "0");
                            jsonObject.put(NAME, userJson.getString("name"));
                            // Child "YG" is sent as "dailypredictions_1year" with its language
                            // fixed to "ENG". Other children keep their own SKU and language.
                            if (jsonObjectSku.getString("productSku").equals("YG")) {
                                jsonObject.put(SKU, "dailypredictions_1year");
                                jsonObject.put(REPORT_LANGUAGE, "ENG");
                            } else {
                                jsonObject.put(SKU, jsonObjectSku.getString("productSku"));
                                jsonObject.put(REPORT_LANGUAGE, jsonObjectSku.getString("reportLanguage"));
                            }
                            jsonObject.put("currencyValue", "0.01");
                            jsonObject.put("currency", StaticMethods.getCurrency(this));
                            jsonObject.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));

                            jsonObject.put(COUPON_DETAILS, cartData.getCouponCode());
                            jsonObject.put("parentSku", cmltProduct);
                            jsonObject.put("parentprice", finalProductPrice);
                            jsonObject.put(COUPON_NAME, cpCode);
                            jsonObject.put(PROFILE_DATA, userJson);
                            jsonArray.put(jsonObject);
                            // The combo's own SKU is added once per child, so a combo with three
                            // children adds it three times.
                            selectedSkuList.add(cartData.getProductSku());
                        }
                    } else {
                        CartDataModel cartData = cartItemsList.get(i);
                        JSONObject jsonObject = new JSONObject();
                        JSONObject userJson = new JSONObject(cartData.getUserProfile());
                        Double productPrice = Double.parseDouble(cartData.getAmount());
                        Double finalProductPrice = Double
                                .parseDouble(new DecimalFormat("#.##", Constants.symbols).format(productPrice));
                        try {
                            // Same coupon extraction as the combo branch, with one catch covering
                            // both the parse and the key lookup.
                            if (!cartData.getCouponCode().equals("")) {
                                JSONObject couponObject;
                                couponObject = new JSONObject(cartData.getCouponCode());
                                if (couponObject.has("cpcode")) {
                                    cpCode = couponObject.getString("cpcode");
                                } else {
                                    cpCode = "";
                                }
                            } else {
                                cpCode = "";
                            }
                        } catch (Exception e) {
                            cpCode = "";
                        }
                        if (!cartData.getConsultationData().equals("")) {
                            JSONObject consultationObj = new JSONObject(
                                    cartData.getConsultationData());// creating json object from stored strings
                            jsonObject.put(STR_CONSULTANCY_DETAILS, consultationObj);
                        } else {
                            jsonObject.put(STR_CONSULTANCY_DETAILS, cartData.getConsultationData());
                        }
                        // Non-empty porutham text is nested as a JSON object; empty text is kept
                        // as "".
                        if (!cartData.getPoruthamData().equals("")) {
                            JSONObject poruthamObj = new JSONObject(
                                    cartData.getPoruthamData());// creating json object from stored strings
                            jsonObject.put(PORUTHAM_DATA, poruthamObj);
                        } else {
                            jsonObject.put(PORUTHAM_DATA, cartData.getPoruthamData());
                        }
                        jsonObject.put(STR_PRODUCT_NAME, cartData.getProductName());
                        jsonObject.put(REPORT_LANGUAGE, cartData.getReportLanguage());
                        // PRICE and currencyValue both hold the rounded price as text, e.g. 249.0
                        // gives "249.0".
                        jsonObject.put(PRICE, String.valueOf(finalProductPrice));
                        jsonObject.put(NAME, userJson.getString("name"));
                        jsonObject.put(SKU, cartData.getProductSku());
                        jsonObject.put("currencyValue", String.valueOf(finalProductPrice));
                        jsonObject.put("currency", StaticMethods.getCurrency(this));
                        jsonObject.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));

                        jsonObject.put(COUPON_DETAILS, cartData.getCouponCode());
                        jsonObject.put(COUPON_NAME, cpCode);
                        jsonObject.put(PROFILE_DATA, userJson);
                        jsonArray.put(jsonObject);

                        selectedSkuList.add(cartData.getProductSku());
                        // The gem entry is added only when the cart is exactly one "CCYM" row, and
                        // it is not added to selectedSkuList.
                        if (cartItemsList.size() == 1 && cartItemsList.get(i).getProductSku().equals("CCYM")) {
                            jsonObject = getGemReportJson(cartData.getReportLanguage(), userJson,
                                    userJson.getString("name"));
                            jsonArray.put(jsonObject);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            // Any exception, such as a bad amount, bad JSON or a missing "name", stops the loop.
            // The entries built so far are returned.
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Records redemption of the cart cashback. The parameter is the gateway order id and appears
     * only in the reason text.
     */
    private void deductCashbackApi(String razorpayPaymentId) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("action", "add_cashback");
        // Negated by prefixing "-", e.g. "25" becomes "-25".
        postParams.put("amount", "-" + cashbackAmountCart);
        postParams.put("email", StaticMethods.getEmailId(this));
        postParams.put("appname", "SkyReader");
        postParams.put("reason", "redeemed for purchase -" + razorpayPaymentId);
        postParams.put("date", StaticMethods.getDate());
        postParams.put(RT, StaticMethods.md5("CASHBACK_API"));

        VolleyClientHelper volleyClient = new VolleyClientHelper(new VolleyDataListener() {

            @Override
            public void OnErrorReturned(VolleyError error) throws Exception {
                // On error the same request is sent again with the same order id.
                deductCashbackApi(razorpayPaymentId);
            }

            @Override
            public void OnServerDataCompleted(String response) throws Exception {
                // Tracks the deduction with the cashback rounded to two decimals and the raw
                // parsed value.
                MoEngageEventTracker.cashBackEvents(PaytmChecksum.this, Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(Double.parseDouble(cashbackAmountCart))), Double
                        .parseDouble(cashbackAmountCart), 0.0, 0.0, "Deduct cashback api call");
            }
        });
        volleyClient.getData(this, "https://apps.skyreader.example/api/cashback/index.php", postParams);

    }

    /**
     * The credit is txnAmount times the offer percentage over 100, rounded to two decimals.
     * COUPON_PURCHASE_ACTIVE picks the subscribed-user percentage over the normal one. For example
     * 500 at 10 gives 50.0, and 199 at 5 gives 9.95.
     */
    private void callCashbackApi(String razorpayPaymentId) {
        cashbackindouble = Double.parseDouble(txnAmount);
        if (SharedPreferenceMethods.getBoolean(this, COUPON_PURCHASE_ACTIVE)) {
            cashbackAfterPurchase = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format((cashbackindouble * StaticMethods.getOfferPercentageSubscribedUser()) / 100));
        } else {
            cashbackAfterPurchase = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format((cashbackindouble * StaticMethods.getOfferPercentageNormalUser()) / 100));
        }
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("action", "add_cashback");
        postParams.put("amount", String.valueOf(cashbackAfterPurchase));
        postParams.put("email", StaticMethods.getEmailId(this));
        postParams.put("appname", "SkyReader");
        postParams.put("reason", "cashback earned from purchase -" + razorpayPaymentId);
        postParams.put("date", StaticMethods.getDate());
        postParams.put(RT, StaticMethods.md5("CASHBACK_API"));

        VolleyClientHelper volleyClient = new VolleyClientHelper(new VolleyDataListener() {

            @Override
            public void OnErrorReturned(VolleyError error) throws Exception {
                // A failed request reruns the whole method, which works out the credit again
                // before resending.
                callCashbackApi(razorpayPaymentId);
            }

            @Override
            public void OnServerDataCompleted(String response) throws Exception {
                // Tracks the credit with the rounded cart cashback and the newly computed
                // cashbackAfterPurchase.
                MoEngageEventTracker.cashBackEvents(PaytmChecksum.this, Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(Double.parseDouble(cashbackAmountCart))), 0.0, cashbackAfterPurchase, 0.0, "add cashback api call");
            }
        });
        volleyClient.getData(this, "https://apps.skyreader.example/api/cashback/index.php", postParams);

    }
}
