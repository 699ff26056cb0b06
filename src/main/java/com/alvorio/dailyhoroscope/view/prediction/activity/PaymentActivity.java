/*
 * Drives the checkout screen for the cart held in CartDatabase: the user picks the card or UPI
 * family, and loadPaymentMethods turns the configured comma list into an ordered list of gateways,
 * walked by the static Constants.PAYMENT_INDEX. startSelectedGateway and launchGateway first
 * register the transaction with the server through Volley, then hand off to PayU, Paytm, Google
 * Pay, UPI intent, Razorpay or Google Play. Results come back through onActivityResult, the
 * Razorpay callbacks or PaymentListener. A success goes through completePurchase to
 * recordPaymentResult, recordPurchaseSuccess, the cashback calls and the success dialog. A failure
 * calls advanceToNextGateway, whose dialog offers the next gateway in the list.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.CashbackAmountResponseModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.PayUGatewayHelper;
import com.alvorio.dailyhoroscope.presenter.PaymentResponseHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.presenter.gpay.GooglePayPayment;
import com.alvorio.dailyhoroscope.presenter.gpay.GpayPaymentsUtil;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.consultancy.paytm.PaytmChecksum;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PaymentListener;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import d.b.k.i_2;

import app.main.core.common.dialog.MessageDialog;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import app.core.base.view.screens.activity.CardOptionClickListener;
import app.core.base.view.screens.activity.CashbackResponseListener;
import app.core.base.view.screens.activity.PhoneDoneClickListener;
import app.core.base.view.screens.activity.PhoneInputCancelListener;
import app.core.base.view.screens.activity.PhoneNumberSaveListener;
import app.core.base.view.screens.activity.UpiOptionClickListener;
import com.github.ybq.android.spinkit.style.DoubleBounce;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * The value Constants.PAYMENT_INDEX is reset to whenever a new gateway walk starts or the user
     * gives up, so the first configured gateway is always tried first.
     */
    public static final int initialIndex = 0;
    /**
     * Which gateway family is active: 0 reads the "payment_card" list and any other value reads
     * "payment_upi". It is remembered so the failure dialog reloads the same family before it
     * picks the next gateway.
     */
    public int paymentTypeIndex = initialIndex;
    public LinearLayout upiLayout, cardLayout;
    public EditText phoneInput;
    public LinearLayout phoneLayout;
    public FloatingActionButton phoneDoneButton;
    public Bundle extras;
    /**
     * Parsed once in onCreate from StaticMethods.getPaymentOption(). If parsing fails it stays
     * null, and loadPaymentMethods cannot build a gateway list.
     */
    public JSONObject paymentOptions;
    /**
     * Rebuilt by getProductList on every startSelectedGateway. Its last entry supplies productInfo
     * and reportLanguage in launchGateway and recordPurchaseSuccess, and the whole array is sent
     * as cart_entries.
     */
    public JSONArray productList = new JSONArray();
    /**
     * Gateway ids in configured order. Constants.PAYMENT_INDEX points into this list, so a reload
     * through loadPaymentMethods must keep the same order for the index to stay meaningful.
     */
    public ArrayList<String> paymentMethods = new ArrayList<>();
    /**
     * totalPrice comes from the TOTAL_AMOUNT extra and is later passed to Double.parseDouble in
     * several places, so it must be a plain number before any gateway result arrives. requestId is
     * built once per screen in initViews.
     */
    public String selectedGateway = "", skuList = "", transactionId = "", phoneNumber = "",
            email = "", userName = "", totalPrice = "", deepLinkData = "", requestId, productInfo = "", reportLanguage;
    public SpinKitView loader;
    /**
     * Holds the current transactionId under "gPayIdentification". The id is written before a
     * gateway starts and read back in onActivityResult and in the UPI branch, so it survives the
     * round trip to another app.
     */
    public SharedPreferences txnPrefs;
    public PaymentListener paymentListener;
    /**
     * Request code for the UPI chooser. onActivityResult checks this code after the PayU and 493
     * codes, so it must not equal either of them.
     */
    public int upiRequestCode = 1;
    /**
     * Wallet balance passed in as an extra. recordPaymentResult parses it on success to compute
     * the new balance.
     */
    public String walletBalance;
    public double priceValue;
    public double offerAmount;
    public ProgressBar progressBar;
    /**
     * Read by both cashback listeners to report the wallet total. This class never assigns it.
     */
    public CashbackAmountResponseModel cashbackModel;
    public FirebaseTracker tracker = new FirebaseTracker();

    /**
     * One entry per product row that getProductList built, so a bundle product appears once per
     * language entry. completePurchase uses it to send book purchases to the shipping screen, and
     * the success dialog routes on its last element.
     */
    public ArrayList<String> purchasedSkus = new ArrayList<>();
    /**
     * Snapshot of the cart taken once in onCreate. Every later method works from this list and not
     * from a fresh database read.
     */
    public List<CartDataModel> cartItems;
    /**
     * JSON array of objects with productSku, prodName and reportLanguage. When it is non-empty, it
     * expands the Constants.cmltProduct cart item into several rows in getProductList and
     * getSkuAndLanguageList.
     */
    public String skuLangJson = "";
    /**
     * Cashback the user redeems against this purchase. It is subtracted from the wallet on success
     * and sent negated by deductCashbackApi.
     */
    public String cashbackAmount;
    public TextView totalView;

    public PaymentActivity() {
        new CouplesReportActivity();
    }

    /**
     * Loads the cart and the gateway configuration and prepares the Razorpay and Google Pay
     * clients. It then calls initViews either with the launch extras or, for a deep link, with a
     * bundle rebuilt from the link's JSON.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);

        progressBar = findViewById(R.id.paymentprogress);
        extras = getIntent().getExtras();
        cartItems = CartDatabase.getInstance(PaymentActivity.this).getCartItems();

        // Carries the bundle's language expansion forward. Without this key every cart item is
        // treated as a single product row.
        if (extras.containsKey("SKULANGJSON")) {
            skuLangJson = extras.getString("SKULANGJSON");
        }

        try {
            // String.valueOf turns a null option object into the text "null". That text fails to
            // parse as an object, so the catch leaves paymentOptions null.
            paymentOptions = new JSONObject(String.valueOf(StaticMethods.getPaymentOption()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Warms up the Razorpay checkout ahead of time, so opening it later in launchGateway does
        // not wait on first-time setup.
        Checkout.preload(getApplicationContext());
        // The Google Pay client must exist before GooglePayPayment.startPaymentFlow runs in
        // launchGateway.
        GpayPaymentsUtil.createPaymentsClient(PaymentActivity.this);

        // A deep link replaces the launch extras with a bundle that holds only "sku" and
        // "rptLang". That bundle has no TOTAL_AMOUNT, so initViews leaves totalPrice empty on this
        // path.
        if (getIntent().hasExtra(Constants.STR_DEEP_LINK_DATA) && extras.getString(Constants.STR_DEEP_LINK_DATA) != null) {
            deepLinkData = extras.getString(Constants.STR_DEEP_LINK_DATA);

            Bundle deeplinkExtra = new Bundle();
            JSONObject goldReportsDeeplinkObject;
            try {
                goldReportsDeeplinkObject = new JSONObject(deepLinkData);
                String skuString, rptLanguage;

                // Both keys are needed. If either is missing or the JSON fails to parse,
                // deeplinkExtra stays empty and the branch below leaves for the launcher.
                if (goldReportsDeeplinkObject.has("sku") && goldReportsDeeplinkObject.has("rptLang")) {
                    skuString = goldReportsDeeplinkObject.getString("sku");
                    rptLanguage = goldReportsDeeplinkObject.getString("rptLang");
                    deeplinkExtra.putString("sku", skuString);
                    deeplinkExtra.putString("rptLang", rptLanguage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            extras = deeplinkExtra;
            // An empty bundle means the link gave nothing to buy. The screen sends the user to
            // LauncherActivity and closes itself.
            if (extras.isEmpty()) {
                startActivity(new Intent(PaymentActivity.this, LauncherActivity.class));
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            } else {
                try {
                    initViews(extras);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                initViews(extras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Handed to PaytmChecksum and GooglePayPayment inside launchGateway, which only runs after
        // a user tap, so it is always assigned before those helpers use it. Gateway helpers report
        // success here to show the dialog, and failure here to move to the next gateway.
        paymentListener = new PaymentListener() {
            @Override
            public void displaySuccessDialog(String message) {
                showPurchaseSuccessDialog(message);
            }

            @Override
            public void getNextPaymentOption() {
                advanceToNextGateway();
            }
        };
    }

    /**
     * Binds the views, opens the transaction preferences and builds requestId as the current
     * millisecond time, a dash and the server user id, for example "1712345678901-42". It also
     * copies amount, cashback and wallet values from the extras, pre-fills the phone number and
     * attaches the option click listeners.
     */
    public final void initViews(Bundle extras) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.make_payment));
        }

        txnPrefs = getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
        // Called for its side effect before any amount or currency is shown.
        // StaticMethods.getCurrencySymbol is used a few lines below.
        StaticMethods.pickCountryCode(PaymentActivity.this);
        requestId = Long.toString(System.currentTimeMillis()) + "-" + StaticMethods.GetServerUserId(PaymentActivity.this);

        phoneInput = findViewById(R.id.phoneNo);
        cardLayout = findViewById(R.id.layCard);
        phoneLayout = findViewById(R.id.phoneNoLayout);
        phoneDoneButton = findViewById(R.id.phoneNoDone);
        loader = findViewById(R.id.spin_kit_payment_activity);
        upiLayout = findViewById(R.id.layUpi);
        totalView = findViewById(R.id.total);
        TextView totaltxt = findViewById(R.id.totaltxt);

        try {
            if (extras != null) {
                // Only a cart launch carries TOTAL_AMOUNT. Any exception in this block is
                // swallowed, so a partial copy can leave cashbackAmount or walletBalance null.
                if (extras.containsKey("TOTAL_AMOUNT")) {
                    totalPrice = extras.getString("TOTAL_AMOUNT");
                    cashbackAmount = extras.getString("CASHBACK_AMT");
                    SharedPreferenceMethods
                            .setToSharedPreference(PaymentActivity.this, "cashbackRedeemed", cashbackAmount);
                    walletBalance = extras.getString("WALLET_BALANCE");
                    skuList = getSkuAndLanguageList().get("skuList");
                    String payAmount = StaticMethods.getCurrencySymbol(this) + " " + totalPrice;
                    totalView.setText(payAmount);
                }
            }
        } catch (Exception e) {
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Profile fields are copied only when the Firebase user has an email. A phone-only account
        // leaves email, userName and phoneNumber as empty strings.
        if (user != null) {
            if (user.getEmail() != null) {
                email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                userName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                phoneInput.setText(phoneNumber);
            }
        }

        // The click listeners receive the activity itself, so they can reach
        // handlePaymentSelection and the public fields.
        upiLayout.setOnClickListener(new UpiOptionClickListener(this));
        cardLayout.setOnClickListener(new CardOptionClickListener(this));
        phoneDoneButton.setOnClickListener(new PhoneDoneClickListener(this));
    }

    /**
     * Moves the static index to the next configured gateway and shows the failure dialog, which
     * offers that gateway. Paytm is skipped for totals above 10000. Example: methods [payu, paytm,
     * upi], index 0, total 12000: the index goes to 1 (paytm), then skips to 2, and size 3 > 2
     * shows the dialog for upi. When the index passes the end, no dialog appears and the index
     * stays past the end until a reset.
     */
    public void advanceToNextGateway() {
        // Hides the PayU phone panel so it does not stay on screen behind the failure dialog.
        if (phoneLayout.getVisibility() == View.VISIBLE)
            phoneLayout.setVisibility(View.GONE);

        Constants.PAYMENT_INDEX++;
        if (paymentMethods.size() > Constants.PAYMENT_INDEX) {
            selectedGateway = paymentMethods.get(Constants.PAYMENT_INDEX);
            // Double.parseDouble throws on an empty or non-numeric totalPrice, so this needs the
            // TOTAL_AMOUNT extra to have been present.
            if (Double.parseDouble(totalPrice) > 10000 && selectedGateway.equals(Constants.PG_PAYTM)) {
                Constants.PAYMENT_INDEX++;
                // After skipping Paytm, the dialog appears only if another gateway remains.
                // Otherwise the walk ends silently.
                if (paymentMethods.size() > Constants.PAYMENT_INDEX) {
                    showPaymentFailedDialog();
                }
            } else {
                showPaymentFailedDialog();
            }
        }
    }

    /**
     * Builds the JSON cart rows sent to the server and refills purchasedSkus to match. The bundle
     * product Constants.cmltProduct becomes one zero-priced row per entry of skuLangJson, each
     * carrying the bundle price in parentprice. Every other item becomes one priced row. Any
     * exception stops the loop, and the rows built so far are returned.
     */
    public final JSONArray getProductList() {
        JSONArray productList = new JSONArray();
        try {
            // Cleared first because this method runs several times per checkout. Without the
            // clear, every call would append duplicate SKUs.
            purchasedSkus.clear();
            if (cartItems != null && cartItems.size() > 0) {
                for (int i = 0; i < cartItems.size(); i++) {
                    // The bundle is expanded only when language data came in. With an empty
                    // skuLangJson the bundle falls to the plain-item branch as a single row.
                    if (cartItems.get(i).getProductSku().equals(Constants.cmltProduct) && !skuLangJson
                            .equals("")) {
                        Double price = Double.parseDouble(cartItems.get(i).getAmount());
                        // Rounds to at most two decimals through DecimalFormat "#.##" with the
                        // shared symbols. For example, 199.456 formats to "199.46" and parses back
                        // to 199.46, and 150.0 formats to "150".
                        Double finalPrice = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(price));
                        JSONArray jsonStringTemp = new JSONArray(skuLangJson);

                        for (int k = 0; k < jsonStringTemp.length(); k++) {
                            JSONObject skuObject = jsonStringTemp.getJSONObject(k);
                            CartDataModel cartDataModel = cartItems.get(i);

                            JSONObject object = new JSONObject();
                            // The user profile must be a JSON object with a "name" key. Otherwise
                            // getString throws and the outer catch ends the whole list.
                            JSONObject userPlaceObj = new JSONObject(cartDataModel.getUserProfile());

                            String couponCodes = "";
                            try {
                                // A coupon is stored as JSON text. Only its "cpcode" value is sent
                                // as the coupon name. Malformed coupon JSON is ignored, and the
                                // name stays empty.
                                if (!cartDataModel.getCouponCode().equals("")) {
                                    JSONObject couponCodeObj = new JSONObject(cartDataModel.getCouponCode());
                                    if (couponCodeObj.has("cpcode"))
                                        couponCodes = couponCodeObj.getString("cpcode");
                                    else
                                        couponCodes = "";
                                }
                            } catch (Exception e) {
                            }

                            // Consultation data is embedded as a nested object when present, and
                            // otherwise as the empty string, so the server sees either shape under
                            // the same key.
                            if (!cartDataModel.getConsultationData().equals("")) {
                                JSONObject consultantDataObject = new JSONObject(cartDataModel.getConsultationData());
                                object.put(Constants.STR_CONSULTANCY_DETAILS, consultantDataObject);
                            } else {
                                object.put(Constants.STR_CONSULTANCY_DETAILS, cartDataModel.getConsultationData());
                            }
                            if (!cartDataModel.getPoruthamData().equals("")) {
                                JSONObject matchingDataObject = new JSONObject(cartDataModel.getPoruthamData());
                                object.put(Constants.PORUTHAM_DATA, matchingDataObject);
                            } else {
                                object.put(Constants.PORUTHAM_DATA, cartDataModel.getPoruthamData());
                            }

                            object.put(Constants.STR_PRODUCT_NAME, skuObject.getString("prodName"));
                            // Child rows of the bundle are priced "0" and marked with parentSku.
                            // The real charge travels in parentprice, so the row prices do not add
                            // up to more than the bundle.
                            object.put(Constants.PRICE, "0");
                            object.put(Constants.NAME, userPlaceObj.getString("name"));

                            // Entry "YG" is sent as the one-year daily predictions SKU, always in
                            // "ENG", whatever language the entry lists.
                            if (skuObject.getString("productSku").equals("YG")) {
                                object.put(Constants.SKU, "dailypredictions_1year");
                                object.put(Constants.REPORT_LANGUAGE, "ENG");
                            } else {
                                object.put(Constants.SKU, skuObject.getString("productSku"));
                                object.put(Constants.REPORT_LANGUAGE, skuObject.getString("reportLanguage"));
                            }
                            object.put("currencyValue", "0.01");
                            object.put("currency", StaticMethods.getCurrency(this));
                            object.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
                            object.put(Constants.COUPON_DETAILS, cartDataModel.getCouponCode());
                            object.put("parentSku", Constants.cmltProduct);
                            object.put("parentprice", finalPrice);
                            object.put(Constants.COUPON_NAME, couponCodes);
                            object.put(Constants.PROFILE_DATA, userPlaceObj);

                            productList.put(object);
                            // The parent bundle SKU is added once per child row, so a bundle with
                            // three languages puts three identical SKUs in purchasedSkus.
                            purchasedSkus.add(cartDataModel.getProductSku());
                        }
                    } else {
                        // Plain cart item: one row whose price and currencyValue both hold the
                        // rounded amount.
                        CartDataModel cartDataModel = cartItems.get(i);

                        JSONObject object = new JSONObject();
                        JSONObject userPlaceObj = new JSONObject(cartDataModel.getUserProfile());
                        Double price = Double.parseDouble(cartDataModel.getAmount());
                        Double finalPrice = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(price));
                        String couponCodes = "";

                        try {
                            if (!cartDataModel.getCouponCode().equals("")) {
                                JSONObject couponCodeObj = new JSONObject(cartDataModel.getCouponCode());
                                if (couponCodeObj.has("cpcode"))
                                    couponCodes = couponCodeObj.getString("cpcode");
                                else
                                    couponCodes = "";
                            }
                        } catch (Exception e) {
                        }

                        if (!cartDataModel.getConsultationData().equals("")) {
                            JSONObject consultantDataObject = new JSONObject(cartDataModel.getConsultationData());
                            object.put(Constants.STR_CONSULTANCY_DETAILS, consultantDataObject);
                        } else {
                            object.put(Constants.STR_CONSULTANCY_DETAILS, cartDataModel.getConsultationData());
                        }
                        if (!cartDataModel.getPoruthamData().equals("")) {
                            JSONObject matchingDataObject = new JSONObject(cartDataModel.getPoruthamData());
                            object.put(Constants.PORUTHAM_DATA, matchingDataObject);
                        } else {
                            object.put(Constants.PORUTHAM_DATA, cartDataModel.getPoruthamData());
                        }

                        object.put(Constants.STR_PRODUCT_NAME, cartDataModel.getProductName());
                        object.put(Constants.REPORT_LANGUAGE, cartDataModel.getReportLanguage());

                        object.put(Constants.PRICE, String.valueOf(finalPrice));
                        object.put(Constants.NAME, userPlaceObj.getString("name"));
                        object.put(Constants.SKU, cartDataModel.getProductSku());

                        object.put("currencyValue", String.valueOf(finalPrice));
                        object.put("currency", StaticMethods.getCurrency(this));
                        object.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
                        object.put(Constants.COUPON_DETAILS, cartDataModel.getCouponCode());
                        object.put(Constants.COUPON_NAME, couponCodes);

                        object.put(Constants.PROFILE_DATA, userPlaceObj);
                        productList.put(object);
                        purchasedSkus.add(cartDataModel.getProductSku());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productList;
    }

    /**
     * Joins the cart's SKUs, report languages and product names into three strings, returned under
     * "skuList", "languageList" and "productNameList". Bundle children are joined with " , " and
     * plain items with ",". For example, a cart of item A and then a bundle with children X and Y
     * gives "A , X , Y". The order of items B and then A gives "B,A". On an exception the partial
     * strings are still returned.
     */
    public final HashMap<String, String> getSkuAndLanguageList() {
        String skuList = "", reportLanguageList = "", productNameList = "";
        HashMap<String, String> skuHashMap = new HashMap<>();

        try {
            if (cartItems != null && cartItems.size() > 0) {
                for (int i = 0; i < cartItems.size(); i++) {
                    // Same bundle test as getProductList, so both methods agree on which items
                    // expand.
                    if (cartItems.get(i).getProductSku().equals(Constants.cmltProduct) && !skuLangJson.equals("")) {
                        JSONArray skuLanguageArray = new JSONArray(skuLangJson);

                        if (skuLanguageArray.length() > 0) {
                            for (int j = 0; j < skuLanguageArray.length(); j++) {
                                // The separator is added only once something has been appended, so
                                // the result never starts with a separator.
                                if (!skuList.equals("")) {
                                    skuList = skuList + " , " + skuLanguageArray.getJSONObject(j).getString("productSku");
                                    productNameList = productNameList + " , " + skuLanguageArray.getJSONObject(j).getString("prodName");
                                    reportLanguageList = reportLanguageList + " , " + skuLanguageArray.getJSONObject(j).getString("reportLanguage");
                                } else {
                                    skuList = skuList + skuLanguageArray.getJSONObject(j).getString("productSku");
                                    productNameList = productNameList + skuLanguageArray.getJSONObject(j).getString("prodName");
                                    reportLanguageList = reportLanguageList + skuLanguageArray.getJSONObject(j).getString("reportLanguage");
                                }
                            }
                        }
                    } else {
                        if (!skuList.equals("")) {
                            skuList = skuList + ',' + cartItems.get(i).getProductSku();
                            productNameList = productNameList + ',' + cartItems.get(i).getProductName();
                            reportLanguageList = reportLanguageList + ',' + cartItems.get(i).getReportLanguage();
                        } else {
                            skuList = skuList + cartItems.get(i).getProductSku();
                            productNameList = productNameList + cartItems.get(i).getProductName();
                            reportLanguageList = reportLanguageList + cartItems.get(i).getReportLanguage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        skuHashMap.put("skuList", skuList);
        skuHashMap.put("languageList", reportLanguageList);
        skuHashMap.put("productNameList", productNameList);
        return skuHashMap;
    }

    /**
     * Rebuilds the cart rows, checks the network and starts whichever gateway selectedGateway
     * names. PayU is started here directly and needs a 10-character phone number. Every other
     * gateway goes through launchGateway, and any unmatched id is treated as Google Play. Without
     * a network, StaticMethods.retry is shown with the tapped view.
     */
    public final void startSelectedGateway(final View view) {
        String payuSkuList = "";

        productList = getProductList();

        if (StaticMethods.isNetworkAvailable(this)) {
            if (selectedGateway.equals(Constants.PG_PAYTM)) {
                if (StaticMethods.isNetworkAvailable(this)) {
                    launchGateway(Constants.PG_PAYTM);
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            } else if (selectedGateway.equals(Constants.PG_PAYU)) {
                if (StaticMethods.isNetworkAvailable(this)) {
                    PayUGatewayHelper payUGateway = new PayUGatewayHelper();
                    // PayU needs exactly 10 characters. Otherwise the field shows the mobile error
                    // and nothing starts.
                    if (!phoneInput.getText().toString().equals("") && phoneInput.getText().toString().length() == 10) {
                        if (phoneInput.getText().toString().length() == 10) {
                            phoneNumber = phoneInput.getText().toString();
                            // The number is saved under "phoneNumber" so launchGateway, Razorpay
                            // prefill and handlePaymentSelection can find it later.
                            SharedPreferenceMethods.setToSharedPreference(this, "phoneNumber", phoneNumber);
                            payuSkuList = getSkuAndLanguageList().get("skuList");
                            productList = getProductList();
                            String reportLanguage = getSkuAndLanguageList().get("languageList");

                            if (StaticMethods.isNetworkAvailable(this)) {
                                try {
                                    // Test accounts are charged "1.00" whatever the cart total.
                                    // Everyone else pays totalPrice.
                                    if (isTestAccount()) {
                                        payUGateway
                                                .startPaymentFlow(this, "1.00", userName, payuSkuList, email, phoneNumber, payuSkuList,
                                                        requestId, reportLanguage, productList);
                                    } else {
                                        payUGateway
                                                .startPaymentFlow(this, totalPrice, userName, payuSkuList, email, phoneNumber, payuSkuList,
                                                        requestId, reportLanguage, productList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                StaticMethods.retry(PaymentActivity.this, view);
                            }
                        }
                    } else {
                        phoneInput.setError(getResources().getString(R.string.mobile_err));
                    }
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            } else if (selectedGateway.equals(Constants.PG_GOOGLE_PAY)) {
                if (StaticMethods.isNetworkAvailable(this)) {
                    launchGateway(Constants.PG_GOOGLE_PAY);
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            } else if (selectedGateway.equals(Constants.PG_UPI)) {
                if (StaticMethods.isNetworkAvailable(this)) {
                    launchGateway(Constants.PG_UPI);
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            } else if (selectedGateway.equals(Constants.PG_RAZORPAY)) {
                if (StaticMethods.isNetworkAvailable(this)) {
                    launchGateway(Constants.PG_RAZORPAY);
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            } else {
                if (StaticMethods.isNetworkAvailable(this)) {
                    launchGateway(Constants.PG_GOOGLE_PLAY);
                } else {
                    StaticMethods.retry(PaymentActivity.this, view);
                }
            }
        } else {
            StaticMethods.retry(PaymentActivity.this, view);
        }
    }

    /**
     * Registers the transaction with the server first. In the Volley success callback it opens the
     * gateway: an activity for Google Play and Paytm, a helper for Google Pay, the Razorpay
     * checkout, or a UPI intent chooser. A server error only hides the progress bar, so nothing
     * opens. Any exception, for example from a missing Firebase user, is printed and stops the
     * launch.
     */
    public final void launchGateway(final String gatewayName) {
        try {

            progressBar.setVisibility(View.VISIBLE);

            // Test accounts pay "1.00". This same amount is sent to the server and used for the
            // gateway charge.
            String finalAmount = "";
            if (isTestAccount()) {
                finalAmount = "1.00";
            } else {
                finalAmount = totalPrice;
            }

            String jsonArray = "";
            JSONObject reportJsonObj = null;

            if (productList.length() > 0) {
                jsonArray = productList.toString();
                // The last cart row decides productInfo and reportLanguage. With mixed carts the
                // reported SKU is that of the final row.
                reportJsonObj = productList.getJSONObject(productList.length() - 1);
                if (reportJsonObj != null && reportJsonObj.has(Constants.REPORT_LANGUAGE) && reportJsonObj.has(Constants.SKU)) {
                    productInfo = reportJsonObj.getString(Constants.SKU);
                    reportLanguage = reportJsonObj.getString(Constants.REPORT_LANGUAGE);
                }
            }

            String profileJSON = StaticMethods.getDefaultUser(this).getUserPlaceJson();
            JSONObject userPlaceJson = new JSONObject(profileJSON);
            String mUserName = userPlaceJson.getString("name");

            // Google Play ids get an extra prefix in front of the common one. For any other
            // gateway name, transactionId keeps its previous value.
            if (gatewayName.equals(Constants.PG_GOOGLE_PLAY)) {
                transactionId =
                        this.getString(R.string.txn_id_google_play) + this.getResources().getString(R.string.txn_id_prefix) + Long
                                .toString(System.currentTimeMillis());
            } else if (gatewayName.equals(Constants.PG_PAYTM) || gatewayName.equals(Constants.PG_GOOGLE_PAY)
                    || gatewayName.equals(Constants.PG_UPI) || gatewayName.equals(Constants.PG_RAZORPAY)) {
                transactionId = this.getResources().getString(R.string.txn_id_prefix) + Long.toString(System.currentTimeMillis());
            }

            // Stored before the request, because the UPI branch and onActivityResult read the id
            // back from these preferences and not from the field.
            SharedPreferences.Editor edit = txnPrefs.edit();
            edit.putString("gPayIdentification", transactionId);
            edit.apply();

            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            HashMap<String, String> reportParameters = new HashMap<>();
            reportParameters.put("amount", finalAmount);
            reportParameters.put(Constants.TRANSACTION_ID, transactionId);
            // user must be non-null. Without a signed-in Firebase user this throws, and the outer
            // catch stops the launch with the progress bar still visible.
            reportParameters.put(Constants.EMAIL, user.getEmail());
            reportParameters.put("key", gatewayName);
            reportParameters.put("productinfo", productInfo);
            reportParameters.put("currencyValue", finalAmount);
            reportParameters.put("currency", StaticMethods.getCurrency(this));
            reportParameters.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
            reportParameters.put("firstname", user.getDisplayName());
            reportParameters.put("profileUser", mUserName);
            reportParameters.put("udf1", productInfo);
            reportParameters.put("udf3", reportLanguage);
            reportParameters.put("udf4", profileJSON);
            reportParameters.put("udf2", requestId);
            reportParameters.put("udf5", "com.alvorio.horoscope.marathi");
            reportParameters.put("agent_name", SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, "agentName"));
            reportParameters.put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, "phoneNumber"));
            // Request type field: the server request is chosen by the value StaticMethods.md5
            // returns for the label, not by the URL, since every call here uses
            // ServerCalls.baseUrl.
            reportParameters.put("rt", StaticMethods.md5("GET_HASH_COMBO"));
            reportParameters.put("cart_entries", jsonArray);

            // Razorpay takes the amount in paise. Example: "199.50" is stripped to 199.5,
            // multiplied by 100 to 19950.0, and sent as "19950.0".
            if (gatewayName.equals(Constants.PG_RAZORPAY)) {
                BigDecimal bd = new BigDecimal(finalAmount);
                bd = bd.stripTrailingZeros();

                Double converPaisa = Double.parseDouble(bd.toPlainString()) * 100;
                reportParameters.put("paisaamount", String.valueOf(converPaisa));
            }

            String url = ServerCalls.baseUrl;
            String finalAmount1 = finalAmount;
            VolleyDataListener listener = new VolleyDataListener() {
                Intent intent;

                @Override
                public void OnServerDataCompleted(String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        // The server may answer with a Razorpay order reference. It is stored so
                        // the checkout options below can read it as order_id.
                        if (response.has("ref_txnid")) {
                            SharedPreferenceMethods
                                    .setToSharedPreference(PaymentActivity.this, Constants.RAZORPAY_TRANSACTION_ID,
                                            response.getString("ref_txnid"));
                        }
                    } catch (Exception e) {
                    }

                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // Recomputed in the callback from the cart snapshot. These locals shadow the
                    // fields of the same name only inside this listener.
                    String skuList =
                            getSkuAndLanguageList().get("skuList");
                    String reportLanguage =
                            getSkuAndLanguageList().get("languageList");
                    String productInfo =
                            getSkuAndLanguageList().get("productNameList");

                    if (gatewayName.equals(Constants.PG_GOOGLE_PLAY) || gatewayName.equals(Constants.PG_PAYTM)) {
                        if (gatewayName.equals(Constants.PG_GOOGLE_PLAY)) {
                            intent = new Intent(PaymentActivity.this, InAppBilling.class);
                        } else {
                            // Registers the listener with PaytmChecksum before its activity
                            // starts, so the Paytm screen can report success or move to the next
                            // gateway.
                            PaytmChecksum.getInstance(paymentListener);
                            intent = new Intent(PaymentActivity.this, PaytmChecksum.class);
                            // The Paytm screen gets the charged amount and also the original
                            // checkout extras, so it can pass the full checkout state back if
                            // needed.
                            intent.putExtra("txnAmount", finalAmount1);
                            intent.putExtra("TOTAL_AMOUNT", totalPrice);
                            intent.putExtra("CASHBACK_AMT", cashbackAmount);
                            intent.putExtra("WALLET_BALANCE", walletBalance);
                            intent.putExtra("SKULANGJSON", skuLangJson);
                        }
                        intent.putExtra(Constants.SKU, skuList);
                        intent.putExtra(Constants.REQUEST_ID, requestId);
                        intent.putExtra(Constants.REPORT_LANGUAGE, reportLanguage);

                        startActivity(intent);
                    } else if (gatewayName.equals(Constants.PG_GOOGLE_PAY)) {
                        String description = getResources().getString(R.string.app_name_english) + " report_purchase";
                        GooglePayPayment gpay = new GooglePayPayment();
                        // phoneLayout is passed to the Google Pay helper. The result comes back to
                        // onActivityResult under request code 493, judging by the handler there.
                        gpay.startPaymentFlow(PaymentActivity.this, phoneLayout, transactionId, finalAmount1, skuList, description,
                                paymentListener);
                    } else if (gatewayName.equals(Constants.PG_RAZORPAY)) {
                        String description = getResources().getString(R.string.app_name_english) + " report_purchase";
                        PaymentActivity rp = PaymentActivity.this;
                        Checkout co = new Checkout();
                        co.setImage(R.drawable.ic_launcher);

                        try {
                            String profileJSON = StaticMethods.getDefaultUser(rp).getUserPlaceJson();
                            JSONObject userPlaceJson = new JSONObject(profileJSON);
                            String mUserName = userPlaceJson.getString("name");

                            JSONObject options = new JSONObject();
                            options.put("name", mUserName);
                            options.put("description", description);
                            options.put("image", Constants.LOGO_URL);
                            // Reads back the order reference just stored from the server response.
                            // If the response had none, this is whatever an earlier launch left
                            // behind.
                            options.put("order_id", SharedPreferenceMethods.getFromSharedPreference(rp, Constants.RAZORPAY_TRANSACTION_ID));
                            options.put("send_sms_hash", true);
                            options.put("theme.color", rp.getResources().getColor(R.color.colorPrimary));
                            options.put("currency", StaticMethods.getCurrency(rp));
                            BigDecimal bd = new BigDecimal(finalAmount1);
                            bd = bd.stripTrailingZeros();

                            // Same paise conversion as the request parameters, repeated on the
                            // local copy of the amount.
                            Double converPaisa = Double.parseDouble(bd.toPlainString()) * 100;
                            options.put("amount", String.valueOf(converPaisa));

                            JSONObject preFill = new JSONObject();
                            preFill.put("email", StaticMethods.getEmailId(rp));
                            preFill.put("contact", SharedPreferenceMethods.getFromSharedPreference(rp, "phoneNumber"));

                            options.put("prefill", preFill);

                            JSONObject method = new JSONObject();
                            method.put("upi", true);
                            method.put("wallet", true);

                            options.put("method", method);

                            // The Razorpay outcome arrives through onPaymentSuccess or
                            // onPaymentError, because this activity implements
                            // PaymentResultWithDataListener.
                            co.open(rp, options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (gatewayName.equals(Constants.PG_UPI)) {
                        // Re-read from preferences, so tid, tr and the note all carry the id just
                        // written before the server call.
                        transactionId = txnPrefs.getString("gPayIdentification", null);
                        String description =
                                getResources().getString(R.string.app_name_english) + " report_purchase-"
                                        + transactionId;
                        // Builds a standard UPI deep link. The transaction id serves as both the
                        // transaction id and the reference, the amount is the charged amount, and
                        // the currency is fixed to INR.
                        Uri uri = Uri.parse("upi://pay").buildUpon()
                                .appendQueryParameter("pa", getResources().getString(R.string.merchant_vpa_value))
                                .appendQueryParameter("pn", getResources().getString(R.string.merchant_name_value))
                                .appendQueryParameter("tid", transactionId)
                                .appendQueryParameter("tr", transactionId)
                                .appendQueryParameter("mc", getResources().getString(R.string.mcc_value))
                                .appendQueryParameter("am", finalAmount1)
                                .appendQueryParameter("tn", description)
                                .appendQueryParameter("cu", "INR")
                                .build();

                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
                        upiPayIntent.setData(uri);

                        Intent chooser = Intent.createChooser(upiPayIntent, getResources().getString(R.string.pay_with));

                        // With no UPI app installed, the failure dialog is shown and a toast
                        // explains why. No result comes back to onActivityResult.
                        if (chooser.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(chooser, upiRequestCode);
                        } else {
                            showPaymentFailedDialog();
                            Toast.makeText(PaymentActivity.this,
                                    getResources().getString(R.string.no_upi_found),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Any gateway name not matched above is treated as already paid, with
                        // empty response data and reference.
                        completePurchase("", "", "");
                    }
                }

                @Override
                public void OnErrorReturned(VolleyError error) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            };

            VolleyClientHelper volley = new VolleyClientHelper(listener);
            volley.getData(this, url, reportParameters);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes results from PayU, Google Pay (493), the UPI chooser and any other request code. A
     * success calls completePurchase. A failure records the failed status, reports it to the
     * server and moves to the next gateway. All exceptions are printed and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Restored from preferences because the activity may have been recreated while the
            // other app was in front.
            transactionId = txnPrefs.getString("gPayIdentification", "");

            if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
                TransactionResponse transactionResponse =
                        data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                ResultModel resultModel = data.getParcelableExtra("result");

                if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                    // The success reference comes from the "result" object inside the PayU
                    // response JSON, read under the transaction id key.
                    if (transactionResponse.getTransactionStatus().equals(TransactionResponse.b_2.SUCCESSFUL)) {
                        //Success Transaction
                        JSONObject respObject = new JSONObject(transactionResponse.getPayuResponse());
                        respObject = respObject.getJSONObject("result");
                        CurrentSelectedStaticVariables.purchaseDate = StaticMethods.getCurrentDate();
                        completePurchase(transactionResponse.getPayuResponse(), Constants.PG_PAYU,
                                respObject.getString(Constants.TRANSACTION_ID));
                    } else {
                        //Failure Transaction
                        advanceToNextGateway();
                        recordPaymentResult(Constants.PAYMENT_FAILED, "", Constants.PG_PAYU, "failed");
                        reportPaymentFailure(transactionResponse.getPayuResponse(), Constants.PG_PAYU,
                                extractTransactionId(transactionResponse.getPayuResponse()));

                        // Constants.FROM equal to "today" means checkout was entered from that
                        // flow, which gets its own status report.
                        if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                            StaticMethods.sendPaymentDetails("failed", productInfo);
                        }

                    }

                } else if (resultModel != null && resultModel.getError() != null) {

                    advanceToNextGateway();
                    recordPaymentResult(Constants.PAYMENT_FAILED, "", Constants.PG_PAYU, "failed");
                    // For an error result, the server receives the error text. The transaction id
                    // is recovered from the response when one exists, and is otherwise "".
                    reportPaymentFailure(resultModel.getError().d.toString(), Constants.PG_PAYU,
                            extractTransactionId(transactionResponse != null ? transactionResponse.getPayuResponse() : null));

                    if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                        StaticMethods.sendPaymentDetails("failed", productInfo);
                    }

                } else {
                    advanceToNextGateway();
                    recordPaymentResult(Constants.PAYMENT_FAILED, "", Constants.PG_PAYU, "failed");
                    String payuResponse = transactionResponse != null ? transactionResponse.getPayuResponse() : null;
                    reportPaymentFailure(payuResponse, Constants.PG_PAYU, extractTransactionId(payuResponse));

                    if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                        StaticMethods.sendPaymentDetails("failed", productInfo);
                    }

                }

            } else if (requestCode == 493) {
                if (data != null) {
                    String result = data.getStringExtra("response");
                    String txnRef = data.getStringExtra("txnRef");
                    ArrayList<String> params = new ArrayList<>();
                    params.add(result);
                    params.add(txnRef);

                    String orderId;
                    switch (resultCode) {
                        case RESULT_OK:
                            if (result != null && txnRef != null) {
                                handleGooglePayResult(result, params);
                            } else {
                                advanceToNextGateway();
                            }
                            break;
                        case RESULT_CANCELED:
                            recordPaymentResult(Constants.PAYMENT_CANCELLED, "", Constants.PG_GOOGLE_PAY, "cancelled");
                            // The reference is read only when a response string exists. Otherwise
                            // the cancellation is reported with an empty order id.
                            orderId = result != null ? data.getStringExtra("txnRef") : "";
                            reportUserCancellation(Constants.PG_GOOGLE_PAY, orderId);
                            advanceToNextGateway();
                            break;
                        // Value 1 is RESULT_FIRST_USER, used here as the Google Pay error result.
                        // The extra defaults to 8 when absent, so only an explicit 409 gets the
                        // account-specific message.
                        case 1:
                            // Google Pay error result; 409 is the buyer account error code
                            int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 8);
                            if (errorCode == 409) {
                                StaticMethods.showCustomToast(PaymentActivity.this, phoneLayout,
                                        "Account payment error. Please retry with a different payment method.");
                            } else {
                                StaticMethods.showCustomToast(PaymentActivity.this, phoneLayout,
                                        "Error starting a payment in Google pay. Please check the log for more details.");
                            }

                            advanceToNextGateway();
                            break;
                        default:
                            break;
                    }
                } else {

                    // No data at all is treated as a Google Pay cancellation.
                    recordPaymentResult(Constants.PAYMENT_CANCELLED, Constants.PG_GOOGLE_PAY, "", "cancelled");
                    reportUserCancellation(Constants.PG_GOOGLE_PAY, "");
                    advanceToNextGateway();
                }
            } else if (requestCode == upiRequestCode) {

                // Result 11 is accepted next to RESULT_OK because some UPI apps may return it.
                // Either way, the "response" extra decides success in handleUpiResult.
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String transcation = data.getStringExtra("response");
                        ArrayList<String> response = new ArrayList<>();
                        response.add(transcation);
                        handleUpiResult(response);
                    } else {
                        ArrayList<String> response = new ArrayList<>();
                        response.add("nothing");
                        handleUpiResult(response);

                        advanceToNextGateway();
                    }
                } else {
                    ArrayList<String> response = new ArrayList<>();
                    response.add("nothing");
                    handleUpiResult(response);

                    advanceToNextGateway();
                }

            } else {

                // Other request codes end up here. 0 and -1 are RESULT_CANCELED and RESULT_OK, and
                // both are reported as a PayU cancellation before moving on.
                if (resultCode == 0 || resultCode == -1) {
                    recordPaymentResult(Constants.PAYMENT_CANCELLED, "", Constants.PG_PAYU, "cancelled");
                    reportPaymentFailure("", Constants.PG_PAYU, transactionId);
                    FirebaseUserActions.getInstance(this).start(buildFailedAppAction());

                    MoEngageEventTracker.setPaymentFailureActions(getApplicationContext(), "N/A", "User Cancelled",
                            StaticMethods.getLanguageCode(getApplicationContext()), "PayU", "N/A");
                    if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                        StaticMethods.sendPaymentDetails("cancelled", productInfo);
                    }
                    // Advance to next gateway
                    advanceToNextGateway();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes a Google Pay purchase using the second element of response as the reference. The
     * date is set first so later reports carry today's purchase date. An exception shows a network
     * error toast instead of advancing.
     */
    public final void handleGooglePayResult(String data, ArrayList<String> response) {
        try {
            String txnRef = response.get(1);
            CurrentSelectedStaticVariables.purchaseDate = StaticMethods.getCurrentDate();

            completePurchase(data, Constants.PG_GOOGLE_PAY, txnRef);
        } catch (Exception e) {
            StaticMethods.showCustomToast(PaymentActivity.this, phoneLayout, getString(R.string.network_error));
        }
    }

    /**
     * Parses a UPI reply of the form "key=value&key=value" without regard to key case. Example:
     * "txnId=A1&Status=SUCCESS&txnRef=T9" gives status "success" and reference "T9", and completes
     * the purchase. Any other status, or a null reply (treated as "discard"), records a
     * cancellation and reports a failure. It does not advance the gateway itself.
     */
    public final void handleUpiResult(ArrayList<String> response) {
        String txnStatus = "", txnRef = "";
        String result = response.get(0);

        if (result == null) {
            result = "discard";
        }
        String transcationData[] = result.split("&");
        for (String txnData : transcationData) {
            String transcationDetails[] = txnData.split("=");
            // Pairs without a value are skipped. Later keys overwrite earlier ones, so the last
            // ApprovalRefNo or txnRef wins.
            if (transcationDetails.length >= 2) {
                if (transcationDetails[0].toLowerCase().equals("Status".toLowerCase())) {
                    txnStatus = transcationDetails[1].toLowerCase();
                } else if (transcationDetails[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || transcationDetails[0].toLowerCase()
                        .equals("txnRef".toLowerCase())) {
                    txnRef = transcationDetails[1];
                }
            }
        }

        if (txnStatus.equals("success")) {
            //Code to handle successful transaction here.
            txnRef = (txnRef.equals("")) ? transactionId : txnRef;
            completePurchase(result, Constants.PG_UPI, txnRef);

        } else {
            recordPaymentResult(Constants.PAYMENT_CANCELLED, "", Constants.PG_UPI, "failed");
            reportPaymentFailure("", Constants.PG_UPI, transactionId);
            FirebaseUserActions.getInstance(this).start(buildFailedAppAction());
            MoEngageEventTracker.setPaymentFailureActions(getApplicationContext(), "N/A", "User Cancelled",
                    StaticMethods.getLanguageCode(getApplicationContext()), "Upi", "N/A");
            if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                StaticMethods.sendPaymentDetails("cancelled", productInfo);
            }
        }
    }

    /**
     * Book purchases leave for ShippingAddressActivity with the gateway response, and the payment
     * is not recorded on this screen. The printed book SKU wins when both book SKUs are in the
     * cart. Every other cart shows the spinner, records the result and runs the success flow, and
     * an exception there is only printed.
     */
    public final void completePurchase(String data, String gatewayname, String txnRef) {
        if (purchasedSkus.contains(Constants.skuFutureBook) || purchasedSkus.contains(Constants.skuPrintedBook)) {

            String bookSku = Constants.skuFutureBook;

            if (purchasedSkus.contains(Constants.skuPrintedBook)) {
                bookSku = Constants.skuPrintedBook;
            } else {
                bookSku = Constants.skuFutureBook;
            }

            Intent intent = new Intent(this, ShippingAddressActivity.class);
            intent.putExtra("transactionResponse", data);
            intent.putExtra("pg", gatewayname);
            intent.putExtra("rptLang", reportLanguage);
            intent.putExtra(Constants.PRICE, totalPrice);
            intent.putExtra(Constants.SKU, bookSku);
            intent.putExtra("reqid", requestId);
            intent.putExtra("SKULANGJSON", skuLangJson);
            intent.putExtra(Constants.ORDERID, txnRef);
            intent.putExtra(Constants.TRANSACTION_ID, txnRef);
            intent.putExtra("CASHBACK_AMT", cashbackAmount);
            startActivity(intent);

            // This screen is closed because the shipping screen takes over the purchase.
            finish();
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        } else {
            DoubleBounce polygon = new DoubleBounce();

            if (loader != null) {
                loader.setIndeterminateDrawable(polygon);
                loader.setActivated(true);
                loader.setVisibility(View.VISIBLE);
            }

            try {
                // Order matters: recordPaymentResult updates the stored wallet balance before
                // recordPurchaseSuccess starts the cashback calls and shows the dialog.
                recordPaymentResult(Constants.PAYMENT_SUCCESS, txnRef, gatewayname, data);
                recordPurchaseSuccess(data, txnRef, gatewayname);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the purchase record to the server, shows the success dialog without waiting for the
     * reply, then sends per-item horoscope notices and runs the cashback deduct, add and total
     * calls. The profile JSON must hold a "name", because a parse error is thrown to
     * completePurchase before anything is sent.
     */
    public void recordPurchaseSuccess(String data, String txnRef, String gatewayname) throws JSONException {
        final String email = StaticMethods.getEmailId(PaymentActivity.this);
        String profileJSON = StaticMethods.getDefaultUser(PaymentActivity.this).getUserPlaceJson();
        JSONObject userPlaceJson = new JSONObject(profileJSON);
        String mUserName = userPlaceJson.getString("name");

        String cartJson = "";
        JSONObject reportJsonObj;
        if (productList.length() > 0) {
            cartJson = productList.toString();
            reportJsonObj = productList.getJSONObject(productList.length() - 1);
            if (reportJsonObj != null && reportJsonObj.has(Constants.REPORT_LANGUAGE) && reportJsonObj.has(Constants.SKU)) {
                productInfo = reportJsonObj.getString(Constants.SKU);
                reportLanguage = reportJsonObj.getString(Constants.REPORT_LANGUAGE);
            }
        }

        VolleyDataListener listener;
        String url;
        HashMap<String, String> reportParameters = new HashMap<>();
        try {
            reportParameters.put(Constants.PAYMENT_GATEWAY, gatewayname);
            // The server gets the stored transactionId under the transaction key and the gateway's
            // reference under the order id key, so the two can differ.
            reportParameters.put(Constants.TRANSACTION_ID, transactionId);

            String campaignData = SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, Constants.INSTALL_REFERRER);
            // An empty referrer is sent as "NONE", so the campaign field is never blank.
            if (campaignData.equals("")) {
                campaignData = "NONE";
            }

            reportParameters.put(Constants.CAMPAIGN_DATA, campaignData);
            reportParameters.put(Constants.EMAIL, email);
            reportParameters.put(Constants.INPUT, data);
            reportParameters.put(Constants.STATUS, "success");
            reportParameters.put(Constants.REQUEST_ID, requestId);
            reportParameters.put("currencyValue", totalPrice);
            reportParameters.put("currency", StaticMethods.getCurrency(PaymentActivity.this));
            reportParameters.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
            reportParameters.put(Constants.USERNAME, mUserName);
            reportParameters.put(Constants.ORDERID, txnRef);
            reportParameters.put(Constants.PRICE, totalPrice);
            reportParameters
                    .put("agent_name", SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, "agentName"));
            // The Razorpay order reference is attached only for Razorpay and only when one was
            // stored in launchGateway.
            if (gatewayname.equals(Constants.PG_RAZORPAY)
                    && !SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, Constants.RAZORPAY_TRANSACTION_ID)
                    .equals("")) {
                reportParameters.put(Constants.RAZORPAY_REFERENCE_ID, SharedPreferenceMethods
                        .getFromSharedPreference(PaymentActivity.this, Constants.RAZORPAY_TRANSACTION_ID));
            }

            reportParameters.put("cart_entries", cartJson);
            reportParameters
                    .put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, "phoneNumber"));

            reportParameters
                    .put(Constants.DEVICE_AD_ID, SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, Constants.DEVICE_AD_ID));
            reportParameters.put(Constants.CAMPAIGN_NAME,
                    SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, Constants.CAMPAIGN_NAME));

            reportParameters.put(Constants.RT, StaticMethods.md5("PRODUCT_PURCHASE_CART"));

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        url = ServerCalls.baseUrl;

        listener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
                StaticMethods.clearCampaginData(PaymentActivity.this);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
            }
        };

        VolleyClientHelper volley = new VolleyClientHelper(listener);
        // Saved before sending and cleared on either reply, so a saved record remains only when no
        // reply arrived, including when there was no network.
        StaticMethods.savePaymentData(PaymentActivity.this, reportParameters);
        if (StaticMethods.isNetworkAvailable(PaymentActivity.this)) {
            volley.getData(this, url, reportParameters);
            // The Razorpay reference is removed once the record is sent, so the next launch cannot
            // pick up a stale order id.
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, Constants.RAZORPAY_TRANSACTION_ID);
        }

        String successDialogMessage = String.format(getResources().getString(R.string.payment_success_reports),
                getResources().getString(R.string.purchase_dialog_title), email, txnRef);

        showPurchaseSuccessDialog(successDialogMessage);

        // Only the in-depth, career and wealth SKUs send horoscope purchase details. The couples
        // SKU notifies CouplesReportActivity instead.
        if (cartItems != null && cartItems.size() > 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getProductSku().equals(Constants.SKU_INDEPTH)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_INDEPTH,
                            cartItems.get(i).getReportLanguage(), PaymentActivity.this, cartItems.get(i).getUserProfile());
                } else if (cartItems.get(i).getProductSku().equals(Constants.SKU_CAREER)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_CAREER,
                            cartItems.get(i).getReportLanguage(), PaymentActivity.this, cartItems.get(i).getUserProfile());
                } else if (cartItems.get(i).getProductSku().equals(Constants.SKU_WEALTH)) {
                    StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_WEALTH,
                            cartItems.get(i).getReportLanguage(), PaymentActivity.this, cartItems.get(i).getUserProfile());
                } else if (cartItems.get(i).getProductSku().equals(Constants.coupleHorscopeSku)) {
                    CouplesReportActivity.onPurchaseCompleted();
                }
            }
        }

        // The redeemed cashback is deducted first, then the new cashback is added. Both requests
        // are asynchronous, so their replies may arrive in either order.
        deductCashbackApi(txnRef);
        callCashbackApi(txnRef);
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> cashbackParams = new HashMap<>();
        cashbackParams.put("action", "get_total");
        cashbackParams.put("rt", StaticMethods.md5("CASHBACK_API"));
        cashbackParams.put("email", StaticMethods.getEmailId(this));
        // Asks for the wallet total with action "get_total". CashbackResponseListener receives the
        // activity to handle the reply.
        VolleyClientHelper cashbackvolley = new VolleyClientHelper(new CashbackResponseListener(PaymentActivity.this));
        cashbackvolley.getData(PaymentActivity.this, "https://apps.vendor.example/api/cashback/index.php", cashbackParams);

    }

    /**
     * Computes and stores the new wallet balance, then passes the outcome to
     * PaymentResponseHelper. On success the balance becomes wallet minus redeemed cashback plus
     * the offer percentage of the total. Example: wallet 100, cashback 20, total 500 at 10% gives
     * 100 − 20 + 50 = 130.0. Any other status stores the old balance unchanged.
     */
    public final void recordPaymentResult(String paymentStatus, String orderId, String gatewayname, String data) {
        String paymentStat = "";
        String newWalletBalance;
        String skuList =
                getSkuAndLanguageList().get("skuList");
        String productInfo =
                getSkuAndLanguageList().get("productNameList");

        PaymentResponseHelper paymentResponse = new PaymentResponseHelper();
        double offerAmount;

        if (paymentStatus.equals(Constants.PAYMENT_SUCCESS)) {
            paymentStat = Constants.PAYMENT_SUCCESS;
            // On success totalPrice, walletBalance and cashbackAmount must all parse as numbers.
            // Otherwise this throws to the caller.
            double priceValue = Double.parseDouble(totalPrice);
            double newAmount;
            // Users with an active coupon purchase get the subscribed offer percentage. Others get
            // the normal percentage.
            if (SharedPreferenceMethods.getBoolean(this, Constants.COUPON_PURCHASE_ACTIVE)) {
                newAmount = StaticMethods.getOfferPercentageSubscribedUser();
                offerAmount = (newAmount * priceValue) / 100;
            } else {
                offerAmount = (StaticMethods.getOfferPercentageNormalUser() * priceValue) / 100;
            }

            newWalletBalance =
                    Double.toString(Double.parseDouble(walletBalance) - Double.parseDouble(cashbackAmount) + offerAmount);
        } else {
            paymentStat = paymentStatus;
            newWalletBalance = walletBalance;
        }

        SharedPreferenceMethods.setToSharedPreference(this, "wallet_balance", newWalletBalance);

        paymentResponse
                .processPaymentResponse(gatewayname, skuList, totalPrice, PaymentActivity.this, orderId, paymentStat, productInfo,
                        productList, purchasedSkus, data);
    }

    /**
     * Credits the offer percentage of the total to the wallet as cashback, rounded to two
     * decimals. For example, 5% of 199 is 9.95. On a server error it hides the progress bar and
     * issues the same request again, so it repeats until a success reply arrives.
     */
    public final void callCashbackApi(final String txnRef) {
        priceValue = Double.parseDouble(totalPrice);
        if (SharedPreferenceMethods.getBoolean(this, Constants.COUPON_PURCHASE_ACTIVE)) {
            offerAmount = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                    .format((StaticMethods.getOfferPercentageSubscribedUser() * priceValue) / 100));
        } else {
            offerAmount = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                    .format((StaticMethods.getOfferPercentageNormalUser() * priceValue) / 100));
        }

        progressBar.setVisibility(View.VISIBLE);
        String url = "https://apps.vendor.example/api/cashback/index.php";
        HashMap<String, String> params = new HashMap<>();
        // The same "add_cashback" action serves both credit and debit. Only the sign of the amount
        // differs, as deductCashbackApi shows.
        params.put("action", "add_cashback");
        params.put("amount", String.valueOf(offerAmount));
        params.put("email", StaticMethods.getEmailId(this));
        params.put("appname", "DemoApp");
        params.put("reason", "cashback earned from purchase -" + txnRef);
        params.put("date", StaticMethods.getDate());
        params.put("rt", StaticMethods.md5("CASHBACK_API"));
        VolleyDataListener listener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) throws Exception {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                MoEngageEventTracker.cashBackEvents(PaymentActivity.this,
                        Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(cashbackModel.getTotal())),
                        0.0, offerAmount, 0.0, "add cashback api call");

            }

            @Override
            public void OnErrorReturned(VolleyError error) throws Exception {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                callCashbackApi(txnRef);
            }
        };
        VolleyClientHelper volley = new VolleyClientHelper(listener);

        volley.getData(this, url, params);
    }

    /**
     * Removes the redeemed cashback from the wallet by sending the same add action with a negative
     * amount. For example, a redeemed "20" is sent as "-20". Like callCashbackApi, it repeats the
     * request after every server error.
     */
    public final void deductCashbackApi(final String txnRef) {
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://apps.vendor.example/api/cashback/index.php";
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "add_cashback");
        params.put("amount", "-" + cashbackAmount);
        params.put("email", StaticMethods.getEmailId(this));
        params.put("appname", "DemoApp");
        params.put("reason", "redeemed for purchase -" + txnRef);
        params.put("date", StaticMethods.getDate());
        params.put("rt", StaticMethods.md5("CASHBACK_API"));
        VolleyDataListener listener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) throws Exception {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                MoEngageEventTracker.cashBackEvents(PaymentActivity.this,
                        Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(cashbackModel.getTotal())),
                        Double.parseDouble(cashbackAmount), 0.0,
                        0.0, "Deduct cashback api call");
            }

            @Override
            public void OnErrorReturned(VolleyError error) throws Exception {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                deductCashbackApi(txnRef);
            }
        };
        VolleyClientHelper volley = new VolleyClientHelper(listener);

        volley.getData(this, url, params);
    }

    /**
     * Tells the user the payment failed and offers to continue with the gateway at the current
     * index. Continue reloads the gateway list for the active family, then shows the phone panel
     * for PayU or starts any other gateway at once. Cancel resets the index so the next tap starts
     * from the first gateway.
     */
    public void showPaymentFailedDialog() {
        i_2.a adb = new i_2.a(PaymentActivity.this);
        String txtalert = getResources().getString(R.string.payment_failed);
        adb.a.e = txtalert;

        String positivemessage = getResources().getString(R.string.payment_next);
        adb.a.g = positivemessage;

        adb.d(getResources().getString(R.string.btn_text_continue),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reloading clears and refills paymentMethods but leaves
                        // Constants.PAYMENT_INDEX alone, so the index chosen by
                        // advanceToNextGateway still applies.
                        loadPaymentMethods(paymentTypeIndex);

                        if (paymentMethods != null && paymentMethods.size() > 0) {
                            if (paymentMethods.size() > Constants.PAYMENT_INDEX) {
                                selectedGateway = paymentMethods.get(Constants.PAYMENT_INDEX);

                                if (selectedGateway.equals(Constants.PG_PAYU)) {
                                    showPhoneInputPanel();
                                    phoneInput.requestFocus();
                                    // PayU needs a phone number, so the panel is pre-filled with
                                    // the saved number and the keyboard is opened for
                                    // confirmation.
                                    String phoneNumber = SharedPreferenceMethods.getFromSharedPreference(PaymentActivity.this, "phoneNumber");
                                    phoneInput.setText(phoneNumber);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(phoneInput, InputMethodManager.SHOW_IMPLICIT);
                                } else {
                                    phoneLayout.setVisibility(View.GONE);
                                    startSelectedGateway(cardLayout);
                                }
                                return;
                            }
                        }
                        // An index past the end means there is no gateway left, so it goes back to
                        // the start for the next attempt.
                        if (paymentMethods != null && Constants.PAYMENT_INDEX >= paymentMethods.size()) {
                            Constants.PAYMENT_INDEX = initialIndex;
                        }
                    }
                });

        adb.b(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Constants.PAYMENT_INDEX = initialIndex;
                        dialog.dismiss();
                    }
                });

        adb.g();
    }

    /**
     * Slides the phone number panel up from the bottom before making it visible.
     */
    public void showPhoneInputPanel() {
        Animation slide_in = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        phoneLayout.startAnimation(slide_in);
        phoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reports a failed payment to the server with status "CANCELED". With null data, it falls back
     * to the "transactionData" stored in "AppSettings" and takes the transaction id from it. If
     * that fallback fails to parse, no transaction id is sent. The record is saved before sending
     * and cleared on either reply.
     */
    public final void reportPaymentFailure(String data, String gatewayname, String txnRef) {
        HashMap<String, String> reportParameters = new HashMap<>();
        JSONObject dataObj = new JSONObject();

        try {
            if (data == null) {
                SharedPreferences sharedPreferences = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                data = sharedPreferences.getString("transactionData", "");
                txnRef = new JSONObject(data).getString(Constants.TRANSACTION_ID);
            }

            reportParameters.put(Constants.TRANSACTION_ID, txnRef);
            dataObj.put("message", "payment failed");
            // Appending "" turns a null into the text "null", so purchaseData is never left out of
            // the payload.
            dataObj.put("purchaseData", data + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportParameters.put(Constants.EMAIL, StaticMethods.getEmailId(this));
        reportParameters.put(Constants.INPUT, dataObj.toString());
        reportParameters.put(Constants.STATUS, "CANCELED");
        reportParameters.put(Constants.PAYMENT_GATEWAY, gatewayname);
        // Uses the skuList field, which is filled in initViews or onResume, not a fresh list from
        // the cart.
        reportParameters.put(Constants.SKU, skuList);
        reportParameters.put(Constants.PRICE, totalPrice);
        reportParameters.put(Constants.REQUEST_ID, requestId);

        reportParameters.put(Constants.REPORT_LANGUAGE, reportLanguage);
        reportParameters.put(Constants.RT, StaticMethods.md5("PAY_FAIL"));
        reportParameters.put(Constants.PROFILE_DATA, StaticMethods.getDefaultUser(this).getUserPlaceJson());

        String url = ServerCalls.baseUrl;
        VolleyDataListener listener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
            }
        };
        VolleyClientHelper volley = new VolleyClientHelper(listener);

        StaticMethods.savePaymentData(PaymentActivity.this, reportParameters);
        if (StaticMethods.isNetworkAvailable(PaymentActivity.this)) {
            volley.getData(this, url, reportParameters);
        }
    }

    /**
     * Reports a user cancellation with status "userCancelled" and always attaches the stored
     * "AppSettings" transaction data. The MoEngage event is labelled "Google pay" whatever
     * gatewayname holds. Save, send and clear follow the same pattern as reportPaymentFailure.
     */
    public final void reportUserCancellation(String gatewayname, String txnRef) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("transactionData", "");
        JSONObject dataObj = new JSONObject();
        HashMap<String, String> reportParameters = new HashMap<>();

        try {
            reportParameters.put(Constants.TRANSACTION_ID, txnRef);
            dataObj.put("message", "user cancelled payment");
            dataObj.put("purchaseData", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the failed-action user action. onStop later ends it.
        FirebaseUserActions.getInstance(this).start(buildFailedAppAction());
        MoEngageEventTracker.setPaymentFailureActions(getApplicationContext(), "N/A", "User Cancelled",
                StaticMethods.getLanguageCode(getApplicationContext()), "Google pay", "N/A");

        reportParameters.put(Constants.EMAIL, StaticMethods.getEmailId(this));
        reportParameters.put(Constants.INPUT, dataObj.toString());
        reportParameters.put(Constants.STATUS, "userCancelled");
        reportParameters.put(Constants.PAYMENT_GATEWAY, gatewayname);
        reportParameters.put(Constants.SKU, skuList);
        reportParameters.put(Constants.PRICE, totalPrice);
        reportParameters.put(Constants.REQUEST_ID, requestId);
        reportParameters.put(Constants.REPORT_LANGUAGE, reportLanguage);
        reportParameters.put(Constants.RT, StaticMethods.md5("USER_CANCEL"));
        reportParameters.put(Constants.PROFILE_DATA, StaticMethods.getDefaultUser(this).getUserPlaceJson());

        String url = ServerCalls.baseUrl;
        VolleyDataListener listener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                StaticMethods.clearPaymentData(PaymentActivity.this);
            }
        };
        VolleyClientHelper volley = new VolleyClientHelper(listener);

        StaticMethods.savePaymentData(PaymentActivity.this, reportParameters);
        if (StaticMethods.isNetworkAvailable(PaymentActivity.this)) {
            volley.getData(this, url, reportParameters);
        }

    }

    /**
     * The first back press closes the phone panel. The next one leaves checkout, removing the
     * coupon and cart-count preferences. If the screen came from a deep link, it opens
     * LauncherActivity first so the user does not land outside the app.
     */
    @Override
    public void onBackPressed() {
        if (phoneLayout.getVisibility() == View.VISIBLE) {
            Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            phoneLayout.startAnimation(slide_down);
            phoneLayout.setVisibility(View.GONE);
        } else {
            if (!deepLinkData.equals("")) {
                startActivity(new Intent(this, LauncherActivity.class));
            }
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "couponData");
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "cartItemCount");
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "couponName");
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "couponDiscount");
            SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "totalDiscount");
            finish();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        }
    }

    /**
     * Shows the success message, titled with the cashback credited: the offer percentage of
     * totalPrice, shown to two decimals. It resets the gateway index and hides the spinner.
     * Closing the dialog routes by the last purchased SKU, either to CouplesReportActivity or to
     * LauncherActivity with a reload flag, and finishes this screen. A bundle purchase also marks
     * the user as subscribed for one year.
     */
    public void showPurchaseSuccessDialog(String paymentMessage) {
        priceValue = Double.parseDouble(totalPrice);
        if (SharedPreferenceMethods.getBoolean(this, Constants.COUPON_PURCHASE_ACTIVE)) {
            offerAmount = (StaticMethods.getOfferPercentageSubscribedUser() * priceValue) / 100;
        } else {
            offerAmount = (StaticMethods.getOfferPercentageNormalUser() * priceValue) / 100;
        }
        String congratulationTitle =
                getResources().getString(R.string.congratulation_text) + Constants.BLANK_SPACE + (StaticMethods.getCurrencySymbol(this) + new DecimalFormat(
                        "#.##", Constants.symbols).format(offerAmount))
                        + Constants.BLANK_SPACE + getResources().getString(R.string.in_wallet);
        // Resets the gateway walk so the next checkout starts from the first gateway.
        Constants.PAYMENT_INDEX = 0;

        if (loader != null) {
            loader.setActivated(false);
            loader.setVisibility(View.GONE);
        }
        //while show dialog remove coupon details
        String cratdetails = SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails");
        if (!cratdetails.equals("")) {
            SharedPreferenceMethods.removeSharedPreference(this, "couponDetails");
        }

        MessageDialog dialog = new MessageDialog(this, paymentMessage, null, congratulationTitle);
        dialog.show();
        dialog.setButtonText(getResources().getString(R.string.ok));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the last SKU in purchasedSkus decides the destination, so in a mixed cart
                // the final row's product wins.
                if (purchasedSkus.size() != 0 && purchasedSkus.get(purchasedSkus.size() - 1)
                        .equals(Constants.coupleHorscopeSku)) {
                    CouplesReportActivity.onPurchaseCompleted();
                    Intent intent = new Intent(PaymentActivity.this, CouplesReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // A last SKU of "SM" sets "isCompatibilityPurchase" before going home.
                    if (purchasedSkus.size() != 0 && purchasedSkus.get(purchasedSkus.size() - 1).equals("SM")) {
                        SharedPreferenceMethods.setBoolean(PaymentActivity.this, "isCompatibilityPurchase", true);
                    }
                    Intent intent = new Intent(PaymentActivity.this, LauncherActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TextView headerTitle;
                    headerTitle = LauncherActivity.headerTitle;
                    // Tells LauncherActivity to reload when it comes back to the front.
                    LauncherActivity.reloadPending = true;
                    if (Constants.FROM != null && !Constants.FROM.equals("") && Constants.FROM.equals("today")) {
                        StaticMethods.sendPaymentDetails("success", productInfo);
                    }
                    startActivity(intent);
                }

                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });

        // Runs immediately, not on dismiss. The first bundle item marks the default user as
        // subscribed, stores the expiry date and product id, and removes the language selection
        // preferences. break stops after one match.
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getProductSku().equals(Constants.cmltProduct)) {
                CartDatabase.getInstance(this).updateSubscribedUser(StaticMethods.getDefaultUser(PaymentActivity.this).getUserId());
                SharedPreferenceMethods.setBoolean(PaymentActivity.this, "refreshfrag", true);
                SharedPreferenceMethods.setBoolean(PaymentActivity.this, Constants.SUBSCRIPTION_ACTIVE, true);
                SharedPreferenceMethods.setToSharedPreference(PaymentActivity.this, Constants.SUBSCRIPTION_EXPIRY_DATE,
                        StaticMethods.getSubscriptionExpiryDate());
                SharedPreferenceMethods
                        .setToSharedPreference(PaymentActivity.this, Constants.SUBSCRIPTION_PRODUCT_ID, "dailypredictions_1year");
                SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "skuLanguageJson");
                SharedPreferenceMethods.removeSharedPreference(PaymentActivity.this, "secondaryLanguageSelected");
                break;
            }
        }
    }

    /**
     * Razorpay success: the Razorpay payment id is passed as the response data, and the stored
     * transactionId as the reference.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        completePurchase(razorpayPaymentID, Constants.PG_RAZORPAY, transactionId);
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        recordPaymentResult(Constants.PAYMENT_FAILED, "", Constants.PG_RAZORPAY, "failed");
        advanceToNextGateway();
        reportPaymentFailure("", Constants.PG_RAZORPAY, transactionId);
    }

    /**
     * Fills skuList from the cart if initViews did not, for example on the deep link path, then
     * logs the checkout screen visit.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (skuList.equals("")) {
            try {
                skuList =
                        getSkuAndLanguageList().get("skuList");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String[] visitParams = {"none", "scr_checkout", skuList};
        tracker.track(this, "mca_visit", visitParams);
    }

    /**
     * Ends the failed and cart user actions started during checkout, then ends a third action with
     * the completed status, built with the same type and URL as buildCartAppAction.
     * Preconditions.checkNotNull throws if Constants.BASE_URL is null.
     */
    @Override
    public void onStop() {
        FirebaseUserActions.getInstance(PaymentActivity.this)
                .end(buildFailedAppAction());
        FirebaseUserActions.getInstance(PaymentActivity.this)
                .end(buildCartAppAction());

        FirebaseUserActions userActions = FirebaseUserActions.getInstance(PaymentActivity.this);
        Bundle params = new Bundle();
        String baseUrl = Constants.BASE_URL;
        Preconditions.checkNotNull("Cart");
        Preconditions.checkNotNull(baseUrl);
        Preconditions.checkNotNull("Cart", "setObject is required before calling build().");
        Preconditions.checkNotNull(baseUrl, "setObject is required before calling build().");
        userActions.end(new zzc("http://schema.org/CompletedActionStatus", "Cart", baseUrl, null, new zzb(true), null, params));
        super.onStop();
    }

    /**
     * True when the signed-in email matches one of the fixed test addresses. Such accounts are
     * charged "1.00" in startSelectedGateway and launchGateway. A repeated address in the list
     * does not change the result.
     */
    public final boolean isTestAccount() {
        boolean testAccount = false;

        String mail = StaticMethods.getEmailId(this);
        String[] emails =
                {"tester01@company.example", "tester02@company.example", "tester03@company.example",
                        "tester04@mail.example", "tester05@mail.example", "tester06@mail.example",
                        "tester07@mail.example", "tester08@mail.example", "tester09@mail.example", "tester10@mail.example",
                        "tester11@mail.example", "tester12@company.example", "tester13@company.example",
                        "tester10@mail.example", "tester14@company.example", "tester15@mail.example"};

        for (int i = 0; i < emails.length; i++) {
            if (emails[i].equals(mail)) {
                return true;
            }
        }

        return testAccount;
    }

    /**
     * Logs the checkout click and gateway selection, starts the cart user action and sends the
     * MoEngage buy event. It runs every time loadPaymentMethods succeeds, including each reload
     * from the failure dialog.
     */
    public final void trackCheckoutEvents() {
        String[] clickParams = {"payment_checkout", "scr_checkout", skuList};
        tracker.track(PaymentActivity.this, "mca_click", clickParams);
        String[] gatewayParams = {"pg_selection_checkout", "scr_pg_selection", skuList, selectedGateway};
        tracker.track(PaymentActivity.this, "mca_payment_gateway_selection", gatewayParams);

        FirebaseUserActions.getInstance(PaymentActivity.this)
                .start(buildCartAppAction());

        MoEngageEventTracker.setBuyNowMakePayment(this, skuList, totalPrice, selectedGateway);

    }

    /**
     * Builds a "Cart" user action with the active status. buildFailedAppAction and onStop use the
     * same shape with the failed and completed status URLs.
     */
    public final Action buildCartAppAction() {
        Bundle params = new Bundle();
        String baseUrl = Constants.BASE_URL;
        Preconditions.checkNotNull("Cart");
        Preconditions.checkNotNull(baseUrl);
        Preconditions.checkNotNull("Cart", "setObject is required before calling build().");
        Preconditions.checkNotNull(baseUrl, "setObject is required before calling build().");
        return new zzc("http://schema.org/ActiveActionStatus", "Cart", baseUrl, null, new zzb(true), null, params);
    }

    public final Action buildFailedAppAction() {
        Bundle params = new Bundle();
        String baseUrl = Constants.BASE_URL;
        Preconditions.checkNotNull("Cart");
        Preconditions.checkNotNull(baseUrl);
        Preconditions.checkNotNull("Cart", "setObject is required before calling build().");
        Preconditions.checkNotNull(baseUrl, "setObject is required before calling build().");
        return new zzc("http://schema.org/FailedActionStatus", "Cart", baseUrl, null, new zzb(true), null, params);
    }

    /**
     * Reads the transaction id from a PayU style response such as {"result":{...}}. A null,
     * non-JSON or differently shaped input returns "" and does not throw.
     */
    public final String extractTransactionId(String transcationData) {
        String transcationId = "";

        try {
            JSONObject responseObject = new JSONObject(transcationData);
            JSONObject resultObject = responseObject.getJSONObject("result");
            transcationId = resultObject.getString(Constants.TRANSACTION_ID);
        } catch (Exception e) {
            // Nothing to do
        }

        return transcationId;
    }

    /**
     * Static entry point for a gateway family tap. With no saved phone number, it asks for one in
     * a dialog whose save listener receives the field, the family index and the tapped view.
     * Otherwise it resets the index, loads the family's gateways and starts the first one, opening
     * the phone panel first when that gateway is PayU.
     */
    public static void handlePaymentSelection(PaymentActivity paymentActivity, View view, int paymentTypeIndex) {
        String phoneNumber = SharedPreferenceMethods.getFromSharedPreference(paymentActivity, "phoneNumber");
        if (phoneNumber.equals("")) {
            final AppCompatEditText editText = new AppCompatEditText(paymentActivity, null);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setHint(paymentActivity.getResources().getString(R.string.phone_number));
            editText.setHintTextColor(paymentActivity.getResources().getColor(R.color.divider));
            // The dimension is read in pixels and passed to setTextSize, which treats a single
            // number as scaled pixels.
            editText.setTextSize(paymentActivity.getResources().getDimensionPixelSize(R.dimen.alerttxt));

            FrameLayout container = new FrameLayout(paymentActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = paymentActivity.getResources().getDimensionPixelSize(R.dimen.margin_20dp);
            params.topMargin = paymentActivity.getResources().getDimensionPixelSize(R.dimen.margin_20dp);
            params.rightMargin = paymentActivity.getResources().getDimensionPixelSize(R.dimen.margin_20dp);
            editText.setLayoutParams(params);
            container.addView(editText);

            i_2.a alert = new i_2.a(paymentActivity);
            i_2.b_2 AlertParams = alert.a;
            AlertParams.e = "Please enter your phone number";
            AlertParams.g = "We will be using it for the further procedure of payment and other future payments which you might do. Thank you.";
            AlertParams.q = container;
            PhoneNumberSaveListener saveListener = new PhoneNumberSaveListener(paymentActivity, editText, paymentTypeIndex, view);
            AlertParams.h = "OK";
            AlertParams.i = saveListener;
            PhoneInputCancelListener cancelListener = new PhoneInputCancelListener(paymentActivity);
            AlertParams.j = "Cancel";
            AlertParams.k = cancelListener;
            alert.a().show();

        } else {
            // Each new family selection starts the gateway walk from the first configured gateway.
            Constants.PAYMENT_INDEX = initialIndex;
            paymentActivity.paymentTypeIndex = paymentTypeIndex;
            // Any family index other than 0 loads the UPI list.
            if (paymentTypeIndex == 0)
                paymentActivity.loadPaymentMethods(0);
            else
                paymentActivity.loadPaymentMethods(1);

            if (paymentActivity.paymentMethods.size() > 0) {
                if (paymentActivity.paymentMethods.size() > Constants.PAYMENT_INDEX) {
                    paymentActivity.selectedGateway = paymentActivity.paymentMethods.get(Constants.PAYMENT_INDEX);

                    if (paymentActivity.selectedGateway.equals(Constants.PG_PAYU)) {
                        paymentActivity.showPhoneInputPanel();
                        paymentActivity.phoneInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) paymentActivity.getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(paymentActivity.phoneInput, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        paymentActivity.phoneLayout.setVisibility(View.GONE);
                        paymentActivity.startSelectedGateway(view);
                    }
                }
            }
        }
    }

    /**
     * Replaces paymentMethods with the comma-split list for the family, read from the first object
     * of "payment_options". For example, "payu,razorpay" gives [payu, razorpay]. Values are not
     * trimmed, so "payu, razorpay" yields " razorpay", which matches no gateway and is started as
     * Google Play. On a JSON error the list stays empty, and no checkout events are tracked.
     */
    public final void loadPaymentMethods(int paymentTypeIndex) {
        this.paymentMethods.clear();
        JSONArray paymentOptionArray;
        try {
            paymentOptionArray = paymentOptions.getJSONArray("payment_options");
            JSONObject paymentOptionObject = paymentOptionArray.getJSONObject(0);
            String[] payments;
            if (paymentTypeIndex == 0) {
                String payment = paymentOptionObject.getString("payment_card");
                payments = payment.split(",");
            } else {
                String payment = paymentOptionObject.getString("payment_upi");
                payments = payment.split(",");
            }
            Collections.addAll(this.paymentMethods, payments);

            // start - checkout - event - after - payment options clicked
            trackCheckoutEvents();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
