/*
 * Collects a shipping address after a payment has already gone through, then records the cart
 * purchase and settles wallet cashback. onCreate reads the payment details from the intent extras,
 * loads the cart from CartDatabase and prefills the name and mobile fields. Tapping proceed runs
 * onClick, which checks the fields in a fixed order. It then builds the purchase payload from
 * getProductList and getSkuAndLanguageList, stores it through savePaymentData and hands it to
 * PaymentResponseHelper. It posts the payload when online, shows the success dialog, fires the
 * cashback redeem and add requests, and clears the cart when the bundle product was bought. Back
 * presses only show a warning dialog.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.PaymentResponseHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.textfield.TextInputEditText;

import d.b.k.i_2;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import app.main.core.common.dialog.MessageDialog;
import app.main.core.view.prediction.activity.AddressTouchListener;
import com.alvorio.dailyhoroscope.view.prediction.fragment.BackNavigationListener;
import app.main.core.view.prediction.activity.PurchaseDataListener;
import app.main.core.view.prediction.activity.PurchaseDialogDismissListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields filled in onCreate from the intent and the cart are read later by onClick and by the
 * cashback calls, so those methods rely on onCreate having run first.
 */
public class ShippingAddressActivity
    extends BaseActivity
    implements View.OnClickListener
{

    /**
     * These are bound in onCreate. onClick reads them as raw, untrimmed text for the payload but
     * trims them for validation.
     */
    public TextInputEditText etAddress;
    public TextInputEditText etCompanyName;
    public TextInputEditText etDistrict;
    public TextInputEditText etMobile;
    public TextInputEditText etName;
    public TextInputEditText etPincode;
    public TextInputEditText etState;
    /**
     * Its visibility also marks a cashback request as in flight: the network callbacks act only
     * while it is VISIBLE, and they set it to GONE before doing anything else.
     */
    public ProgressBar progressBar;
    public static final int defaultIndex = 0;
    /**
     * This comes from the CASHBACK_AMT extra. redeemCashback sends it with a leading minus sign to
     * debit the wallet.
     */
    public String cashbackAmt;
    public String orderId;
    public String paymentGateway;
    /**
     * getProductList refills this on every call with one SKU per JSON entry it emits. A bundle
     * expanded into three sub-items therefore adds its parent SKU three times.
     */
    public ArrayList<String> productSkus;
    /**
     * addCashback sets this rounded to two decimals. onClick sets it unrounded and rounds only
     * when it formats the dialog text.
     */
    public double cashbackAmount;
    /**
     * This comes from the SKU extra. It selects which cart item's profile prefills the name and
     * which product names appear in the screen title.
     */
    public String productSku;
    public String requestId;
    public double priceValue;
    /**
     * This comes from the PRICE extra. addCashback and onClick both run Double.parseDouble on it,
     * so it must be a plain number such as "499" or "499.5", or a NumberFormatException is thrown.
     */
    public String price;
    public String transactionId;
    public String transactionResponse;
    /**
     * When the SKULANGJSON extra is present, this holds a JSON array of objects with productSku,
     * prodName and reportLanguage. Those objects describe the sub-items that a cmltProduct cart
     * entry expands into.
     */
    public String skuLangJson;
    /**
     * This is loaded once in onCreate. Everything that builds the payload or tracks the purchase
     * iterates it.
     */
    public List<CartDataModel> cartItems;
    /**
     * The string fields start as empty strings so that equals checks and payload building have a
     * value before onCreate overwrites them from the extras.
     */
    public ShippingAddressActivity()
    {
        productSku = "";
        requestId = "";
        paymentGateway = "";
        transactionResponse = "";
        price = "";
        transactionId = "";
        orderId = "";
        new JSONArray();
        productSkus = new ArrayList<>();
    }

    /**
     * Sets cashbackAmount to an offer percentage of price, rounded to two decimals, and posts it
     * as a positive wallet credit. For example, with a 10 percent offer and price "499", 10 * 499
     * / 100 = 49.9, formats as "49.9" and is sent as "49.9". The subscribed-user percentage
     * applies only while COUPON_PURCHASE_ACTIVE is set; otherwise the normal-user percentage is
     * used.
     */
    public final void addCashback()
    {
        // A non-numeric price throws here, before the progress bar is shown or any request is
        // made.
        priceValue = Double.parseDouble(price);
        if(SharedPreferenceMethods.getBoolean(this, Constants.COUPON_PURCHASE_ACTIVE))
            cashbackAmount = Double.parseDouble((new DecimalFormat("#.##", Constants.symbols)).format((StaticMethods.getOfferPercentageSubscribedUser() * priceValue) / 100D));
        else
            cashbackAmount = Double.parseDouble((new DecimalFormat("#.##", Constants.symbols)).format((StaticMethods.getOfferPercentageNormalUser() * priceValue) / 100D));
        // The callbacks below key off this, so it has to be set before the request is queued.
        progressBar.setVisibility(View.VISIBLE);
        HashMap hashmap = new HashMap();
        hashmap.put("action", "add_cashback");
        hashmap.put("amount", String.valueOf(cashbackAmount));
        hashmap.put("email", StaticMethods.getEmailId(this));
        hashmap.put("appname", "HoroscopeApp");
        // The order id goes into the reason text so that the wallet entry can be matched to this
        // purchase.
        hashmap.put("reason", (new StringBuilder()).append("cashback earned from purchase -").append(orderId).toString());
        hashmap.put("date", StaticMethods.getDate());
        // rt carries the MD5 of a fixed label. redeemCashback sends the same label, since both
        // calls go to the same endpoint.
        hashmap.put("rt", StaticMethods.md5("CASHBACK_API"));
        (new VolleyClientHelper(new VolleyDataListener() {

            // On an error while the bar is still visible, the bar is hidden and addCashback runs
            // again. That recomputes the amount, shows the bar and queues a new request, so it
            // keeps retrying until a response arrives or the bar is already gone.
            @Override
            public void OnErrorReturned(VolleyError volleyerror)
                throws Exception
            {
                if(progressBar.getVisibility() == View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                    addCashback();
                }
            }

            // This acts only while the bar is visible, so a response that arrives after the other
            // cashback callback has hidden the bar is ignored.
            @Override
            public void OnServerDataCompleted(String s)
                throws Exception
            {
                if(progressBar.getVisibility() == View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                    new DecimalFormat("#.##", Constants.symbols);
                    // A completed request always ends in a NullPointerException here.
                    throw new NullPointerException();
                }
            }

        })).getData(this, "https://api.horoscope-service.example/api/cashback/index.php", hashmap);
    }

    /**
     * Posts the same add_cashback action as addCashback, with the amount negated by string
     * prefixing. For example, cashbackAmt "25" becomes "-25". The amount is not parsed, so
     * whatever text the extra held is sent after the minus sign.
     */
    public final void redeemCashback()
    {
        progressBar.setVisibility(View.VISIBLE);
        HashMap hashmap = new HashMap();
        hashmap.put("action", "add_cashback");
        hashmap.put("amount", (new StringBuilder()).append("-").append(cashbackAmt).toString());
        hashmap.put("email", StaticMethods.getEmailId(this));
        hashmap.put("appname", "HoroscopeApp");
        hashmap.put("reason", (new StringBuilder()).append("redeemed for purchase -").append(orderId).toString());
        hashmap.put("date", StaticMethods.getDate());
        hashmap.put("rt", StaticMethods.md5("CASHBACK_API"));
        (new VolleyClientHelper(new VolleyDataListener() {

            // On an error while the bar is visible, the bar is hidden and the whole redeem request
            // is rebuilt and sent again, repeating until a response arrives or the bar is already
            // hidden.
            @Override
            public void OnErrorReturned(VolleyError volleyerror)
                throws Exception
            {
                if(progressBar.getVisibility() == View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                    redeemCashback();
                }
            }

            @Override
            public void OnServerDataCompleted(String s)
                throws Exception
            {
                if(progressBar.getVisibility() == View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                    new DecimalFormat("#.##", Constants.symbols);
                    // A completed request always ends in a NullPointerException here.
                    throw new NullPointerException();
                }
            }

        })).getData(this, "https://api.horoscope-service.example/api/cashback/index.php", hashmap);
    }

    /**
     * Shows the shipping-address warning title and message with a single OK button that only
     * dismisses the dialog. Back presses route here, so the screen stays open after the dialog
     * closes.
     */
    public final void showWarningDialog()
    {
        i_2.a builder = new i_2.a(this);
        String s = getResources().getString(R.string.shipping_address_warning_title);
        builder.a.e = s;
        s = getResources().getString(R.string.shipping_address_warning);
        builder.a.g = s;
        builder.d(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialoginterface, int i)
            {
                dialoginterface.dismiss();
            }

        });
        Dialog dialog = builder.a();
        // With this set, a touch outside the dialog does not close it, so the user has to press
        // OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the cart_entries JSON array, one object per purchased item, and refills productSkus
     * in step. It returns an empty array for a null or empty cart. Any exception that is not
     * caught inside (a malformed profile or skuLangJson, for example) stops the loop, and the
     * entries built up to that point are returned.
     */
    public final JSONArray getProductList()
    {
        JSONArray jsonarray = new JSONArray();
        try {
            // Clearing first lets onClick call this more than once without piling up duplicate
            // SKUs.
            productSkus.clear();
            int i = 0;
            String couponName = "";
            if((cartItems == null || cartItems.size() <= 0) ) return jsonarray;
            for(; i < cartItems.size(); i++)
            {
                // A cmltProduct item is expanded into one entry per skuLangJson element. Each of
                // those entries carries price "0" and currencyValue "0.01", and the bundle's own
                // amount travels in parentprice. For example, amount "999" with three sub-items
                // gives three entries, each with parentSku cmltProduct and parentprice 999.0.
                if(cartItems.get(i).getProductSku().equals(Constants.cmltProduct) && !skuLangJson.equals(""))
                {
                    Double parentPrice = Double.parseDouble(cartItems.get(i).getAmount());
                    // Rounds to two decimals through a format-and-parse round trip. For example,
                    // "199.999" formats as "200" and becomes 200.0.
                    parentPrice = Double.parseDouble((new DecimalFormat("#.##", Constants.symbols)).format(parentPrice));
                    JSONArray jsonarray1 = new JSONArray(skuLangJson);
                    int k = 0;
                    while(k < jsonarray1.length()) 
                    {
                        JSONObject jsonobject = jsonarray1.getJSONObject(k);
                        CartDataModel cartItem = cartItems.get(i);
                        JSONObject jsonobject2 = new JSONObject();
                        // The profile must be a JSON object with a name key. Otherwise the
                        // exception reaches the outer catch and the rest of the cart is dropped.
                        JSONObject jsonobject3 = new JSONObject(cartItem.getUserProfile());
                        couponName = "";
                        // Coupon parsing failures are swallowed, so a malformed coupon only leaves
                        // couponName empty and does not abort the entry.
                        try
                        {
                            if(!cartItem.getCouponCode().equals(""))
                            {
                                JSONObject jsonobject1 = new JSONObject(cartItem.getCouponCode());
                                if(jsonobject1.has("cpcode"))
                                    couponName = jsonobject1.getString("cpcode");
                            }
                        }
                        catch(Exception exception2) { }
                        // A non-empty consultation string is nested as a JSON object; an empty one
                        // is stored as the empty string.
                        if(!cartItem.getConsultationData().equals(""))
                        {
                            JSONObject jsonObject3 = new JSONObject(cartItem.getConsultationData());
                            jsonobject2.put(Constants.STR_CONSULTANCY_DETAILS, jsonObject3);
                        } else
                            jsonobject2.put(Constants.STR_CONSULTANCY_DETAILS, cartItem.getConsultationData());
                        if(!cartItem.getPoruthamData().equals(""))
                        {
                            JSONObject jsonObject3 = new JSONObject(cartItem.getPoruthamData());
                            jsonobject2.put(Constants.PORUTHAM_DATA, jsonObject3);
                        } else
                        {
                            jsonobject2.put(Constants.PORUTHAM_DATA, cartItem.getPoruthamData());
                        }
                        jsonobject2.put(Constants.STR_PRODUCT_NAME, jsonobject.getString("prodName"));
                        jsonobject2.put(Constants.PRICE, "0");
                        jsonobject2.put(Constants.NAME, jsonobject3.getString("name"));
                        // The YG sub-item is sent under the fixed SKU dailypredictions_1year with
                        // ENG as its language, ignoring its own reportLanguage. onClick sets
                        // SUBSCRIPTION_PRODUCT_ID to that same fixed SKU.
                        if(jsonobject.getString("productSku").equals("YG"))
                        {
                            jsonobject2.put(Constants.SKU, "dailypredictions_1year");
                            jsonobject2.put(Constants.REPORT_LANGUAGE, "ENG");
                        } else
                        {
                            jsonobject2.put(Constants.SKU, jsonobject.getString("productSku"));
                            jsonobject2.put(Constants.REPORT_LANGUAGE, jsonobject.getString("reportLanguage"));
                        }
                        jsonobject2.put("currencyValue", "0.01");
                        jsonobject2.put("currency", StaticMethods.getCurrency(this));
                        jsonobject2.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
                        jsonobject2.put(Constants.COUPON_DETAILS, cartItem.getCouponCode());
                        jsonobject2.put("parentSku", Constants.cmltProduct);
                        jsonobject2.put("parentprice", parentPrice);
                        jsonobject2.put(Constants.COUPON_NAME, couponName);
                        jsonobject2.put(Constants.PROFILE_DATA, jsonobject3);
                        jsonarray.put(jsonobject2);
                        // The parent cart SKU is added, not the sub-item SKU, so the count of
                        // productSkus matches the count of JSON entries.
                        productSkus.add(cartItem.getProductSku());
                        k++;
                    }
                } else
                {
                    // An ordinary item becomes a single entry whose price and currencyValue are
                    // both its own rounded amount.
                    CartDataModel cartdatamodel = cartItems.get(i);
                    JSONObject jsonobject1 = new JSONObject();
                    JSONObject jsonobject4 = new JSONObject(cartdatamodel.getUserProfile());
                    Double amount = Double.parseDouble(cartdatamodel.getAmount());
                    amount = Double.parseDouble((new DecimalFormat("#.##", Constants.symbols)).format(amount));
                    couponName = "";
                    JSONObject jsonobject5;
                    try
                    {
                        if(!cartdatamodel.getCouponCode().equals(""))
                        {
                            jsonobject5 = new JSONObject(cartdatamodel.getCouponCode());
                            if(jsonobject5.has("cpcode"))
                                couponName = jsonobject5.getString("cpcode");
                        }
                    }
                    catch(Exception exception1) { }
                    if(!cartdatamodel.getConsultationData().equals(""))
                    {
                        jsonobject5 = new JSONObject(cartdatamodel.getConsultationData());
                        jsonobject1.put(Constants.STR_CONSULTANCY_DETAILS, jsonobject5);
                    } else
                    {
                        jsonobject1.put(Constants.STR_CONSULTANCY_DETAILS, cartdatamodel.getConsultationData());
                    }
                    if(!cartdatamodel.getPoruthamData().equals(""))
                    {
                        jsonobject5 = new JSONObject(cartdatamodel.getPoruthamData());
                        jsonobject1.put(Constants.PORUTHAM_DATA, jsonobject5);
                    } else
                    {
                        jsonobject1.put(Constants.PORUTHAM_DATA, cartdatamodel.getPoruthamData());
                    }
                    jsonobject1.put(Constants.STR_PRODUCT_NAME, cartdatamodel.getProductName());
                    jsonobject1.put(Constants.REPORT_LANGUAGE, cartdatamodel.getReportLanguage());
                    // String.valueOf on a Double always keeps a decimal part. For example, 200.0
                    // is sent as "200.0" and 149.5 as "149.5".
                    jsonobject1.put(Constants.PRICE, String.valueOf(amount));
                    jsonobject1.put(Constants.NAME, jsonobject4.getString("name"));
                    jsonobject1.put(Constants.SKU, cartdatamodel.getProductSku());
                    jsonobject1.put("currencyValue", String.valueOf(amount));
                    jsonobject1.put("currency", StaticMethods.getCurrency(this));
                    jsonobject1.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
                    jsonobject1.put(Constants.COUPON_DETAILS, cartdatamodel.getCouponCode());
                    jsonobject1.put(Constants.COUPON_NAME, couponName);
                    jsonobject1.put(Constants.PROFILE_DATA, jsonobject4);
                    jsonarray.put(jsonobject1);
                    productSkus.add(cartdatamodel.getProductSku());
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return jsonarray;
    }

    /**
     * Builds three parallel comma-joined strings of SKUs, product names and languages, and always
     * returns a map with all three keys. Bundle sub-items are joined with " , " and ordinary items
     * with ",". For example, a cart of A, then a bundle of X and Y, then B gives "A , X , Y,B". On
     * an exception, the partly built strings are returned.
     */
    public final HashMap<String, String> getSkuAndLanguageList()
    {
        String skuList = "";
        HashMap<String, String> hashmap = new HashMap<>();
        String langList = "";
        String productList = "";
        int i = 0;
            try
            {
                // A null or empty cart leaves all three lists as empty strings.
                if(cartItems != null && cartItems.size() > 0)
                for(i=0; i < cartItems.size(); i++)
                {
                    JSONArray jsonarray;
                    CartDataModel cartdatamodel = cartItems.get(i);
                    if(cartdatamodel.getProductSku().equals(Constants.cmltProduct) && !skuLangJson.equals(""))
                    {
                        jsonarray = new JSONArray(skuLangJson);
                        // An empty skuLangJson array adds nothing for the bundle item.
                        if(jsonarray.length() > 0)
                        {
                            for(int j = 0; j < jsonarray.length(); j++)
                                if(!skuList.equals(""))
                                {
                                    skuList = (new StringBuilder()).append(skuList).append(" ").append(",").append(" ").append(jsonarray.getJSONObject(j).getString("productSku")).toString();
                                    productList = (new StringBuilder()).append(productList).append(" ").append(",").append(" ").append(jsonarray.getJSONObject(j).getString("prodName")).toString();
                                    langList = (new StringBuilder()).append(langList).append(" ").append(",").append(" ").append(jsonarray.getJSONObject(j).getString("reportLanguage")).toString();
                                } else
                                {
                                    skuList = (new StringBuilder()).append(skuList).append(jsonarray.getJSONObject(j).getString("productSku")).toString();
                                    productList = (new StringBuilder()).append(productList).append(jsonarray.getJSONObject(j).getString("prodName")).toString();
                                    langList = (new StringBuilder()).append(langList).append(jsonarray.getJSONObject(j).getString("reportLanguage")).toString();
                                }

                        }
                    } else
                    if(!skuList.equals(""))
                    {
                        skuList = (new StringBuilder()).append(skuList).append(",").append(cartItems.get(i).getProductSku()).toString();
                        productList = (new StringBuilder()).append(productList).append(",").append(cartItems.get(i).getProductName()).toString();
                        langList = (new StringBuilder()).append(langList).append(",").append(cartItems.get(i).getReportLanguage()).toString();
                    } else
                    {
                        skuList = (new StringBuilder()).append(skuList).append(cartItems.get(i).getProductSku()).toString();
                        productList = (new StringBuilder()).append(productList).append(cartItems.get(i).getProductName()).toString();
                        langList = (new StringBuilder()).append(langList).append(cartItems.get(i).getReportLanguage()).toString();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        hashmap.put("skuList", skuList);
        hashmap.put("languageList", langList);
        hashmap.put("productNameList", productList);
        return hashmap;
    }

    /**
     * Does not call super, so the back key never leaves this screen; it only shows the warning.
     */
    @Override
    public void onBackPressed()
    {
        showWarningDialog();
    }

    /**
     * Handles only the proceed button. Fields are checked in this order: name, address, district,
     * state, pincode, mobile. The first failure shows a toast on that field and moves focus to it.
     * Nothing is saved or sent until every check passes.
     */
    @Override
    public void onClick(View view)
    {
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<>();
        HashMap<String, String> hashmap = new HashMap<>();
        if(view.getId() != R.id.btnProceed)
            return;
        // A name shorter than two characters after trimming is rejected before the format check.
        if(etName.getText()!=null&&etName.getText().toString().trim().length() < 2)
        {
            view = etName;
            StaticMethods.showCustomToast(this, view, getResources().getString(R.string.name_error));
            view.requestFocus();
        } else
        if(!StaticMethods.isValidName(etName.getText().toString().trim()))
        {
            view = etName;
            StaticMethods.showCustomToast(this, view, getResources().getString(R.string.name_validation_message));
            view.requestFocus();
        } else
        if(!etAddress.getText().toString().trim().equals("") && etAddress.getText().toString().trim().length() >= 2)
        {
            if(!etDistrict.getText().toString().trim().equals("") && etDistrict.getText().toString().trim().length() >= 2)
            {
                if(!etState.getText().toString().trim().equals("") && etState.getText().toString().trim().length() >= 2)
                {
                    if(etPincode.getText()!=null&&etPincode.getText().toString().trim().equals(""))
                    {
                        view = etPincode;
                        StaticMethods.showCustomToast(this, view, getResources().getString(R.string.pincode_error));
                        view.requestFocus();
                    } else
                    if(etPincode.getText()!=null&&etPincode.getText().toString().trim().length() < 6)
                    {
                        view = etPincode;
                        StaticMethods.showCustomToast(this, view, getResources().getString(R.string.pincode_validation_error));
                        view.requestFocus();
                    } else
                    if(etMobile.getText()!=null&&etMobile.getText().toString().trim().equals(""))
                    {
                        view = etMobile;
                        StaticMethods.showCustomToast(this, view, getResources().getString(R.string.mobile_error));
                        view.requestFocus();
                    } else
                    {
                        // A failed phone check falls through to the mobile_err toast after this
                        // block.
                        if(StaticMethods.isValidPhone(etMobile.getText().toString().trim()))
                        {
                            // The form is wrapped as a single map in a list and serialised through
                            // getGsonInput into one shipping_address string. The keys are used as
                            // they stand: comapny_name, and street_name, which carries the state
                            // field.
                            hashmap.put("name", etName.getText().toString());
                            hashmap.put("comapny_name", etCompanyName.getText().toString());
                            hashmap.put("address", etAddress.getText().toString());
                            hashmap.put("district", etDistrict.getText().toString());
                            hashmap.put("street_name", etState.getText().toString());
                            hashmap.put("pin", etPincode.getText().toString());
                            hashmap.put("contact_number", etMobile.getText().toString());
                            arraylist.add(hashmap);
                            String response = transactionResponse;
                            String shippingAddress = StaticMethods.getGsonInput(arraylist);
                            String gateway = paymentGateway;
                            HashMap<String, String> hashmap1 = new HashMap<>();
                            String emailId = StaticMethods.getEmailId(this);
                            // If anything here throws (for example, the default user's place JSON
                            // lacks name), the remaining keys are skipped but the flow continues
                            // with the partly filled map.
                            try
                            {
                                JSONArray cartJsonArray = getProductList();
                                String userPlaceJson = StaticMethods.getDefaultUser(this).getUserPlaceJson();
                                String userName = (new JSONObject(userPlaceJson)).getString("name");
                                // An empty cart sends cart_entries as an empty string rather than
                                // "[]".
                                String cartEntries = cartJsonArray.length() > 0 ? cartJsonArray.toString() : "";
                                hashmap1.put(Constants.PAYMENT_GATEWAY, gateway);
                                hashmap1.put(Constants.TRANSACTION_ID, transactionId);
                                String s1 = SharedPreferenceMethods.getFromSharedPreference(this, Constants.INSTALL_REFERRER);
                                // An empty stored install referrer is reported as NONE.
                                if(s1.equals(""))
                                    s1 = "NONE";
                                hashmap1.put(Constants.CAMPAIGN_DATA, s1);
                                hashmap1.put(Constants.EMAIL, emailId);
                                hashmap1.put(Constants.INPUT, response);
                                hashmap1.put(Constants.STATUS, "success");
                                hashmap1.put(Constants.REQUEST_ID, requestId);
                                hashmap1.put("currencyValue", price);
                                hashmap1.put("currency", StaticMethods.getCurrency(this));
                                hashmap1.put("conversionRate", Double.toString(StaticMethods.getConversionRate(this)));
                                hashmap1.put(Constants.USERNAME, userName);
                                hashmap1.put(Constants.ORDERID, orderId);
                                hashmap1.put(Constants.PRICE, price);
                                hashmap1.put("agent_name", SharedPreferenceMethods.getFromSharedPreference(this, "agentName"));
                                hashmap1.put("shipping_address", shippingAddress);
                                // The Razorpay reference is added only when the gateway is
                                // Razorpay and a transaction id is stored. That id is removed
                                // after the post is queued, so a later purchase does not reuse it.
                                if(gateway.equals(Constants.PG_RAZORPAY) && !SharedPreferenceMethods.getFromSharedPreference(this, Constants.RAZORPAY_TRANSACTION_ID).equals(""))
                                    hashmap1.put(Constants.RAZORPAY_REFERENCE_ID, SharedPreferenceMethods.getFromSharedPreference(this, Constants.RAZORPAY_TRANSACTION_ID));
                                hashmap1.put("cart_entries", cartEntries);
                                hashmap1.put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber"));
                                hashmap1.put(Constants.DEVICE_AD_ID, SharedPreferenceMethods.getFromSharedPreference(this, Constants.DEVICE_AD_ID));
                                hashmap1.put(Constants.CAMPAIGN_NAME, SharedPreferenceMethods.getFromSharedPreference(this, Constants.CAMPAIGN_NAME));
                                hashmap1.put(Constants.RT, StaticMethods.md5("PRODUCT_PURCHASE_CART"));
                            }
                            catch(Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            String baseUrl = ServerCalls.baseUrl;
                            VolleyClientHelper volleyclienthelper = new VolleyClientHelper(new PurchaseDataListener(this));
                            // The payload goes to savePaymentData whether or not the network is
                            // available.
                            StaticMethods.savePaymentData(this, hashmap1);
                            String status = Constants.PAYMENT_SUCCESS;
                            String skuList = getSkuAndLanguageList().get("skuList");
                            String productNames = getSkuAndLanguageList().get("productNameList");
                            (new PaymentResponseHelper()).processPaymentResponse(gateway, skuList, price, this, orderId, status, productNames, getProductList(), productSkus, response);
                            // When offline, no request is made here.
                            if(StaticMethods.isNetworkAvailable(this))
                            {
                                volleyclienthelper.getData(this, baseUrl, hashmap1);
                                SharedPreferenceMethods.removeSharedPreference(this, Constants.RAZORPAY_TRANSACTION_ID);
                            }
                            String messageFormat = getResources().getString(R.string.payment_success_reports);
                            String title = getResources().getString(R.string.purchase_dialog_title);
                            // The message resource must take its placeholders in this order:
                            // dialog title, email, then order id.
                            String message = String.format(messageFormat, new Object[] {
                                title, emailId, orderId
                            });
                            // Unlike addCashback, this keeps the unrounded amount and rounds only
                            // for display. For example, 10 percent of 499 shows as 49.9.
                            priceValue=Double.parseDouble(price);
                            if(SharedPreferenceMethods.getBoolean(this, Constants.COUPON_PURCHASE_ACTIVE))
                                cashbackAmount=((StaticMethods.getOfferPercentageSubscribedUser() * priceValue) / 100D) ;
                            else
                                cashbackAmount=((StaticMethods.getOfferPercentageNormalUser() * priceValue) / 100D);
                            String cashbackMessage = (new StringBuilder()).append(getResources().getString(R.string.congratulation_text)).append(Constants.BLANK_SPACE).append(StaticMethods.getCurrencySymbol(this)).append((new DecimalFormat("#.##", Constants.symbols)).format(cashbackAmount)).append(Constants.BLANK_SPACE).append(getResources().getString(R.string.in_wallet)).toString();
                            // This resets the shared static payment index for the next payment
                            // flow.
                            Constants.PAYMENT_INDEX=0;
                            // Stored coupon details are cleared only when present, so the next
                            // purchase starts without a coupon.
                            boolean flag=SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails").equals("");
                            if(!flag) {
                                SharedPreferenceMethods.removeSharedPreference(this, "couponDetails");
                            }
                            MessageDialog messageDialog = new MessageDialog(this, message, null, cashbackMessage);
                            SharedPreferenceMethods.removeSharedPreference(this, "agentName");
                            messageDialog.show();
                            messageDialog.setButtonText(getResources().getString(R.string.ok));
                            // What happens after OK is pressed is decided by
                            // PurchaseDialogDismissListener.
                            messageDialog.setOnDismissListener(new PurchaseDialogDismissListener(this));
                            // Per-item purchase tracking covers the in-depth, career and wealth
                            // reports and the couple report. Other SKUs are not tracked here.
                            if(cartItems != null && cartItems.size() > 0)
                            {
                                for(int j = 0; j < cartItems.size(); j++)
                                {
                                    if(cartItems.get(j).getProductSku().equals(Constants.SKU_INDEPTH))
                                    {
                                        StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_INDEPTH, cartItems.get(j).getReportLanguage(), this, cartItems.get(j).getUserProfile());
                                    } else
                                    if(cartItems.get(j).getProductSku().equals(Constants.SKU_CAREER))
                                    {
                                        StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_CAREER, cartItems.get(j).getReportLanguage(), this, cartItems.get(j).getUserProfile());
                                    } else
                                    if(cartItems.get(j).getProductSku().equals(Constants.SKU_WEALTH))
                                    {
                                        StaticMethods.sendHoroscopePurchaseDetails("success", Constants.SKU_WEALTH, cartItems.get(j).getReportLanguage(), this, cartItems.get(j).getUserProfile());
                                    } else
                                    if(cartItems.get(j).getProductSku().equals(Constants.coupleHorscopeSku))
                                        CouplesReportActivity.trackCoupleReportPurchase();
                                }

                            }
                            // Both requests share progressBar, and each one shows it. Whichever
                            // callback fires first hides the bar, so the later callback finds it
                            // GONE and skips its branch.
                            redeemCashback();
                            addCashback();
                            // The cart is cleared only when it contains the bundle product. The
                            // subscription flags are then set and the method returns at the first
                            // match, so ordinary purchases leave the cart as it is.
                            for(int k = 0; k < cartItems.size(); k++)
                            {
                                if(cartItems.get(k).getProductSku().equals(Constants.cmltProduct))
                                {
                                    // This clears every cart entry for the default user, not just
                                    // the bundle item.
                                    CartDatabase.getInstance(this).clearCartForUser(StaticMethods.getDefaultUser(this).getUserId());
                                    SharedPreferenceMethods.setBoolean(this, "refreshfrag", true);
                                    SharedPreferenceMethods.setBoolean(this, Constants.SUBSCRIPTION_ACTIVE, true);
                                    SharedPreferenceMethods.setToSharedPreference(this, Constants.SUBSCRIPTION_EXPIRY_DATE, StaticMethods.getSubscriptionExpiryDate());
                                    SharedPreferenceMethods.setToSharedPreference(this, Constants.SUBSCRIPTION_PRODUCT_ID, "dailypredictions_1year");
                                    return;
                                }
                            }
                            return;
                        }
                        view = etMobile;
                        StaticMethods.showCustomToast(this, view, getResources().getString(R.string.mobile_err));
                        view.requestFocus();
                    }
                } else
                {
                    view = etState;
                    StaticMethods.showCustomToast(this, view, getResources().getString(R.string.state_error));
                    view.requestFocus();
                }
            } else
            {
                view = etDistrict;
                StaticMethods.showCustomToast(this, view, getResources().getString(R.string.district_error));
                view.requestFocus();
            }
        } else
        {
            view = etAddress;
            StaticMethods.showCustomToast(this, view, getResources().getString(R.string.address_error));
            view.requestFocus();
        }
    }

    /**
     * Reads the payment extras, loads the cart and binds the form. Then it prefills the mobile
     * field from the stored phone number and the name field from the profile of the cart item
     * whose SKU matches productSku.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shipping_address);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.shipping_address));
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            cashbackAmt = extras.getString("CASHBACK_AMT");
            transactionResponse = extras.getString("transactionResponse");
            paymentGateway = extras.getString("pg");
            productSku = extras.getString(Constants.SKU);
            requestId = extras.getString("reqid");
            price = extras.getString(Constants.PRICE);
            transactionId = extras.getString(Constants.TRANSACTION_ID);
            orderId = extras.getString(Constants.ORDERID);
            // skuLangJson is assigned only when this key is present, so without it the field keeps
            // its previous value.
            if(extras.containsKey("SKULANGJSON"))
                skuLangJson = extras.getString("SKULANGJSON");
        }
        cartItems = CartDatabase.getInstance(this).getCartItems();
        String userProfile = "";
        if(cartItems.size() > 0)
        {
            for(int i = 0; i < cartItems.size(); i++)
            {
                // The loop does not break, so when several items share the SKU, the last one's
                // profile wins.
                if(productSku.equals(cartItems.get(i).getProductSku()))
                    userProfile = cartItems.get(i).getUserProfile();
            }
        }
        etName = (TextInputEditText)findViewById(R.id.etName);
        etCompanyName = (TextInputEditText)findViewById(R.id.etCompanyName);
        etAddress = (TextInputEditText)findViewById(R.id.etAddress);
        etDistrict = (TextInputEditText)findViewById(R.id.etDistrict);
        etState = (TextInputEditText)findViewById(R.id.etState);
        etPincode = (TextInputEditText)findViewById(R.id.etPincode);
        etMobile = (TextInputEditText)findViewById(R.id.etMobile);
        progressBar = (ProgressBar)findViewById(R.id.paymentprogress);
        Button button = (Button)findViewById(R.id.btnProceed);
        String phoneNumber = SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber");
        etMobile.setText(phoneNumber);
        button.setOnClickListener(this);
        try
        {
            // When no cart item matched, userProfile is empty, parsing throws, and the name field
            // is left blank.
            JSONObject jsonobject = new JSONObject(userProfile);
            etName.setText(jsonobject.getString("name"));
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        ((TextView)findViewById(R.id.address_title_txt)).setText(getResources().getString(R.string.shipping_address_title)+" "+StaticMethods.getSkuProducts(this, productSku));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        // Touches on the address field are handed to AddressTouchListener.
        etAddress.setOnTouchListener(new AddressTouchListener(this));
    }



}
