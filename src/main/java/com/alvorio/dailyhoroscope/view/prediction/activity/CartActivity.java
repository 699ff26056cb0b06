/*
 * Shows the cart rows kept in the local SQLite cartDataTable and sums their discounts. It applies
 * at most one coupon checked by the server, lets the user redeem wallet cashback, and adds GST
 * when the remote settings require it, then sends the resulting amount to PaymentActivity.
 * onCreate loads the rows through CartDatabase and calls updateCartTotals, which fills
 * cartSubtotal, nonCouponAmount and the eligible SKU sets before any coupon logic runs. The
 * server's coupon JSON is kept in the "couponDetails" preference and replayed through
 * handleCouponResponse whenever totals are recomputed; handleCouponResponse chooses an apply or an
 * error path, and updatePriceDetails derives payableAmount from these shared fields. When the user
 * pays, the row amounts, coupon shares and preferences are written back before the payment screen
 * opens.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.network.WebServiceListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.CashbackAmountResponseModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import app.main.core.common.dialog.MessageDialog;
import app.main.core.common.dialog.UrlPaymentDialog;
import app.main.core.launcher.LauncherState;
import app.main.core.ui.cart.activity.BuyNowClickListener;
import app.main.core.ui.cart.activity.CancelDialogListener;
import app.main.core.ui.cart.activity.CashbackCheckListener;
import app.main.core.ui.cart.activity.CouponResponseListener;
import app.main.core.ui.cart.activity.DialogDismissListener;
import app.main.core.ui.cart.activity.ReplaceCouponListener;
import app.main.core.ui.cart.activity.ToolbarBackListener;
import app.main.core.ui.cart.adapter.CartAdapter;
import app.main.core.ui.dialog.ConfirmDialogBuilder;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    public FirebaseTracker firebaseTracker = new FirebaseTracker();
    public LinearLayout contentLayout;
    /**
     * Set in onCreate from StaticMethods.isGstRequired(). When true, every total shown goes
     * through StaticMethods.getGstAddedAmount and the GST row is shown, and the pay button writes
     * tax into the rows even without a coupon or cashback.
     */
    public boolean gstRequired = false;
    public LinearLayout gstLayout;
    public LinearLayout noEntryLayout;
    public TextView gstHeadText;
    public CartDatabase cartDatabase;
    public LinearLayout rootLayout;
    /**
     * Rows read in onCreate and handed to CartAdapter as the same list object. It stays null when
     * the cart is empty; the pay branch, refreshCart and the tracking methods all dereference it.
     */
    public List<CartDataModel> cartItems;
    /**
     * Rows that can take a coupon, rebuilt by updateCartTotals on each pass and cleared first so
     * repeated passes don't duplicate entries. The coupon apply methods do nothing while it is
     * empty, and isMinAmountMet sums its stored amounts for an "ALL" coupon.
     */
    public List<CartDataModel> eligibleCartItems = new ArrayList<>();
    public CartAdapter cartAdapter;
    public RecyclerView cartRecyclerView;
    public TextView couponCodeText;
    public ImageView couponDeleteIcon;
    public TextView couponDiscountText;
    public CardView applyCouponCard;
    public CardView availableCouponsCard;
    /**
     * The cpcode of the current coupon. It is refreshed from couponData when paying and from the
     * coupon JSON when tracking success or failure, then saved as the "couponName" preference.
     */
    public String couponName = "";
    /**
     * Raw coupon JSON last passed to handleCouponResponse. The delete icon and the invalid or
     * minimum-amount error paths empty it, and the pay button saves it as the "couponData"
     * preference.
     */
    public String couponData = "";
    public TextView totalText;
    /**
     * These three strings are compared with the coupon's "ctype" field to choose the flat,
     * percentage or free-product path. DISCOUNT_TYPE and PERCENTAGE_TYPE are also passed into the
     * apply methods to choose the formula.
     */
    public String DISCOUNT_TYPE = "Discount";
    public String PERCENTAGE_TYPE = "Percentage";
    public String FREE_PRODUCT_TYPE = "Free Product";
    public TextView reportText;
    public TextView promotionalText;
    public TextView gstAmountText;
    public TextView specialText;
    public TextView subscriptionText;
    public TextView todayDiscountText;
    public Button paymentButton;
    public LinearLayout discountLayout;
    public LinearLayout paymentBlockLayout;
    public TextView totalToPayText;
    /**
     * Set by handleCouponResponse: true as soon as one of the coupon's SKUs is found in
     * eligibleSkus, false when none is. A true value, like an "ALL" coupon, sends the coupon to
     * the apply paths.
     */
    public boolean skuIneligible = false;
    /**
     * Final amount to charge, GST included when gstRequired. updateCartTotals and
     * updatePriceDetails overwrite it; it is rounded to two decimals before going to
     * PaymentActivity as TOTAL_AMOUNT, and every analytics event reports it.
     */
    public double payableAmount = 0.0d;
    /**
     * Net amount of rows that cannot take a coupon: PCOL, PPOL and consultation rows. It is taken
     * out of cartSubtotal before the coupon and cashback maths and added back afterwards, so those
     * rows are always charged in full. updateCartTotals only adds to it, so callers reset it to 0
     * first.
     */
    public double nonCouponAmount = 0.0d;
    public double gstPercentage = 0.0d;
    /**
     * Sum of every row's base price minus its four stored discounts, without GST or cashback.
     * updateCartTotals sets it, and all later coupon, cashback and GST calculations start from it.
     */
    public double cartSubtotal = 0.0d;
    public ProgressBar progressBar;
    /**
     * Coupon discount currently in force. updatePriceDetails and fetchCashbackTotal read it to
     * lower the amount cashback may cover; every error path zeroes it so a rejected coupon stops
     * affecting totals.
     */
    public double couponDiscountApplied = 0.0d;
    public String currencySymbol = "";
    public String currencyCode = "";
    /**
     * String form of the applied discount, for example "80.0". applyCashbackToCoupon splits it
     * between rows, and it goes to the "couponDiscount" preference and to tracking events.
     */
    public String couponDiscountValue = "0";
    public ProgressDialog progressDialog;
    public TextView balanceText;
    /**
     * Cashback usable now: the lower of walletBalance and 90% of the coupon-eligible amount,
     * rounded to two decimals. redeemText shows it.
     */
    public double cashbackRedeemAmount = 0.0d;
    public CashbackAmountResponseModel cashbackResponse;
    /**
     * Wallet total from the server after conversion with StaticMethods.getPaymentAmount; it is the
     * cap on redemption. The unconverted server value is kept in walletTotal and sent to
     * PaymentActivity as WALLET_BALANCE.
     */
    public double walletBalance = 0.0d;
    /**
     * Cashback deducted from the bill while the checkbox is checked, 0 otherwise. It is passed to
     * the database calls in applyCashbackToCoupon and to PaymentActivity as CASHBACK_AMT; a
     * non-zero value also makes the pay button write shares into the rows.
     */
    public double cashbackApplied = 0.0d;
    public TextView redeemText;
    public TextView walletDiscountText;
    public LinearLayout walletLayout;
    public CheckBox cashbackCheckBox;
    public LinearLayout priceDetailsExpandLayout;
    /**
     * Equals cashbackApplied while the box is checked. updateCartTotals subtracts it from the
     * interim total it shows before the final recalculation.
     */
    public double cashbackUsed = 0.0d;
    public double walletTotal = 0.0d;
    /**
     * Limits fetchCashbackTotal's error handler to a single retry per activity instance; nothing
     * resets it.
     */
    private boolean cashbackRetried = false;

    /**
     * Starts true and is cleared by updateCartTotals at the first coupon-eligible row. Only
     * refreshCart sets it back to true, so the next pass can find it false again. While it is
     * true, coupons are refused and cashback is unchecked and shown as 0.
     */
    public boolean noEligibleProducts = true;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == COUPON_REQUEST_CODE) {
            if (data != null) {
                if (data.hasExtra("COUPON") && data.getStringExtra("COUPON") != null) {
                    pendingCouponCode = data.getStringExtra("COUPON");
                    couponCodeText.setText(pendingCouponCode);

                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");

                    applyCoupon();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Three views reach this switch: the pay button, the apply-coupon row and the coupon
        // delete icon. priceDetailsExpandLayout is also registered but has no case, so clicks on
        // it do nothing.
        switch (view.getId()) {

            case R.id.btnpayment:
                // Pay flow in order: recompute each row's stored amount, blank coupon codes when
                // no coupon is applied, write coupon, cashback and GST shares into the rows, save
                // preferences, send tracking, then open PaymentActivity.
                SQLiteDatabase sqLiteDatabase = cartDatabase.getWritableDatabase();

                try {
                    String selectQuery = "SELECT * FROM cartDataTable ORDER BY timeStamp DESC";
                    Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
                    ContentValues contentValues;
                    if (cursor != null && cursor.getCount() > 0) {
                        try {
                            // All row updates share one transaction. setTransactionSuccessful is
                            // reached only if every row parses and updates; if any row throws,
                            // endTransaction in the finally block rolls back every update and the
                            // rows keep their old amounts.
                            sqLiteDatabase.beginTransaction();
                            if (cursor.moveToFirst()) {
                                do {
                                    String id = cursor.getString(cursor
                                            .getColumnIndex("id"));
                                    double basePrice = Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex("basePrice")));
                                    double defaultDiscount = Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex("defaultDiscount")));
                                    double appDiscount = Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex("appDiscount")));
                                    double subscriptionDiscount = Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex("subscriptionDiscount")));
                                    double couponDiscount = Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex("couponDiscount")));

                                    // A row's amount is its base price less all four discounts;
                                    // for example, base 500 with discounts 50, 20, 0 and 30 stores
                                    // "400.0". It is written as a string because the rows keep
                                    // prices as text.
                                    double amount = basePrice - (
                                            defaultDiscount + appDiscount + subscriptionDiscount + couponDiscount);

                                    contentValues = new ContentValues();
                                    contentValues.put("amount", String.valueOf(amount));
                                    sqLiteDatabase.update("cartDataTable", contentValues, "id = ?", new String[]{id});
                                } while (cursor.moveToNext());
                            }
                            sqLiteDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            MoEngageEventTracker.setDBExceptionTracking(CartActivity.this, "cartDataTable", "" + e.toString());
                        } finally {
                            sqLiteDatabase.endTransaction();
                        }
                    }
                    // The outer catch only reports the exception to MoEngageEventTracker, so a
                    // database failure here does not stop the payment flow.
                    cursor.close();
                } catch (Exception e) {
                    MoEngageEventTracker.setDBExceptionTracking(CartActivity.this, "cartDataTable", "" + e.toString());
                }

                // Without the applied-coupon flag, every row's couponCode is blanked and the
                // stored coupon JSON removed, so no coupon left from an earlier attempt stays in
                // the rows.
                if (!SharedPreferenceMethods.getBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED)) {
                    sqLiteDatabase = cartDatabase.getWritableDatabase();

                    try {
                        sqLiteDatabase.beginTransaction();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("couponCode", "");
                        sqLiteDatabase.update("cartDataTable", contentValues, null, null);
                        sqLiteDatabase.setTransactionSuccessful();
                    } catch (Exception ignored) {
                    } finally {
                        sqLiteDatabase.endTransaction();
                    }

                    couponDiscountApplied = 0.0d;
                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
                }

                // Row shares are written only when something changes them: a coupon, a cashback
                // deduction or GST. Exceptions are swallowed so payment still starts with the
                // amounts held in memory.
                if (SharedPreferenceMethods.getBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED)
                        || cashbackApplied != 0.0d || gstRequired) {
                    try {
                        applyCashbackToCoupon();
                    } catch (Exception ignored) {
                    }
                }

                try {
                    String fromSharedPreference = couponData;
                    if (!fromSharedPreference.equals("")) {
                        // couponName is refreshed only when couponData holds JSON with a "cpcode";
                        // otherwise the earlier name is kept.
                        JSONObject couponObject = new JSONObject(couponData);
                        if (couponObject.has("cpcode")) {
                            couponName = couponObject.getString("cpcode");
                        }
                    }
                } catch (Exception ignored) {
                }

                // Stays "0" for a missing or empty list; otherwise it is the row count.
                String cartItemCount = "0";
                if (cartItems != null && cartItems.size() > 0) {
                    cartItemCount = Integer.toString(cartItems.size());
                }
                // These preferences record the cart summary at the moment of paying. totalDiscount
                // is the sum of the four row discounts from updateCartTotals and does not include
                // the coupon discount.
                SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "cartItemCount", cartItemCount);
                SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "couponData", couponData);
                SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "couponName", couponName);
                SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "couponDiscount", couponDiscountValue);
                SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "totalDiscount", Double.toString(totalDiscount));

                String itemsJson = buildCartItemMaps().toString();

                MoEngageEventTracker.trackCartPayAttempt(CartActivity.this, itemsJson,
                        Double.toString(payableAmount), cartItemCount, couponName, couponDiscountValue, totalDiscount);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.AFFILIATION, itemsJson);
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencySymbol);
                bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "Cart Activity");
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, payableAmount);
                bundle.putString(FirebaseAnalytics.Param.COUPON, Integer.toString(cartItems.size()));
                bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, StaticMethods.getUserName(this));
                firebaseTracker.trackEvents(CartActivity.this, "mca_pay_attempt", bundle);

                // Reset to 0 before PaymentActivity starts.
                Constants.PAYMENT_INDEX = 0;

                double amount = payableAmount;
                // Rounds to two decimals by formatting with "#.##" and parsing back. DecimalFormat
                // rounds HALF_EVEN by default and drops trailing zeros, so 99.999 becomes "100"
                // and is sent as "100.0". Every amount in this class uses the same pattern.
                String df = new DecimalFormat("#.##", Constants.symbols).format(amount);
                String totalamount = String.valueOf(Double.parseDouble(df));

                Intent intent = new Intent(CartActivity.this, PaymentActivity.class);
                intent.putExtra("TOTAL_AMOUNT", totalamount);
                intent.putExtra("CURRENCYTYPE", currencyCode);
                intent.putExtra("SKULANGJSON", skuLanguageJson);
                intent.putExtra("CASHBACK_AMT", String.valueOf(Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                        .format(cashbackApplied))));
                intent.putExtra("WALLET_BALANCE", String.valueOf(Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                        .format(walletTotal))));
                // Logs a cashback event with the converted wallet balance and the redeemable
                // amount at the moment of paying.
                MoEngageEventTracker.cashBackEvents(CartActivity.this, Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                                .format(walletBalance)), cashbackRedeemAmount, 0.0,
                        payableAmount, "Cashback applied");

                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
            case R.id.applylayout:
                // Coupons are refused while no row is eligible. The picker opens only when the
                // remote config's "couponSuggestion" array has entries; a missing key throws
                // JSONException and nothing opens. The chosen code comes back through
                // onActivityResult with COUPON_REQUEST_CODE.
                if (noEligibleProducts) {
                    Toast.makeText(CartActivity.this, "Coupon can't be applied for these products",
                            Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject appJsons = StaticMethods.getAppRemoteConfig();
                    try {
                        JSONArray couponArray = appJsons.getJSONArray("couponSuggestion");
                        if (couponArray.length() > 0) {
                            startActivityForResult(new Intent(CartActivity.this, CouponActivity.class), COUPON_REQUEST_CODE);
                            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Deleting clears every copy of the coupon: the fields, the "couponDetails" preference
            // and the applied flag. refreshCart must come after the preference is removed, because
            // updateCartTotals replays any coupon still stored there.
            case R.id.coupondelete:
                couponName = "";
                couponData = "";
                couponDiscountValue = "";
                couponDiscountApplied = 0.0;

                SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
                availableCouponsCard.setVisibility(View.GONE);
                applyCouponCard.setVisibility(View.VISIBLE);
                SharedPreferenceMethods.removeBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED);
                discountLayout.setVisibility(View.GONE);

                refreshCart();

                if (couponCodeText != null) {
                    couponCodeText.setText("");
                }
                break;
        }
    }

    /**
     * Checks visibility first and prints rather than throws, so any coupon result path can call it
     * whether or not applyCoupon showed the bar.
     */
    public final void hideProgressBar() {
        try {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing; any exception is printed instead of
     * thrown.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one map per cart row with SKU, language, product, profile, numeric base price and
     * coupon code. Callers send the list's toString() form as the items text of tracking events. A
     * non-numeric base price throws NumberFormatException out of this method.
     */
    public final ArrayList<HashMap<String, Object>> buildCartItemMaps() {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        if (cartItems != null && cartItems.size() > 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                HashMap<String, Object> itemMap = new HashMap<>();
                itemMap.put("sku", cartItems.get(i).getProductSku());
                itemMap.put("language", cartItems.get(i).getReportLanguage());
                itemMap.put("product", cartItems.get(i).getProductName());
                itemMap.put("profile", cartItems.get(i).getUserProfile());
                itemMap.put("price", Double.parseDouble(cartItems.get(i).getBasePrice()));
                itemMap.put("coupon", cartItems.get(i).getCouponCode());
                items.add(itemMap);
            }
        }
        return items;
    }

    public final void fetchCashbackTotal() {
        // The request carries action "get_total", an rt value made by StaticMethods.md5 from a
        // fixed string, and the user's email from StaticMethods.getEmailId.
        String cashbackKey = StaticMethods.md5("CASHBACK_API");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "get_total");
        params.put("rt", cashbackKey);
        params.put("email", StaticMethods.getEmailId(this));

        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String responseData) throws Exception {
                // The response is parsed into CashbackAmountResponseModel with Gson. Labels and
                // wallet fields change only when the total is above 0, so for an empty wallet they
                // stay at 0.
                Gson jsonParser = new Gson();

                cashbackResponse = jsonParser.fromJson(responseData, CashbackAmountResponseModel.class);

                if (cashbackResponse.getTotal() > 0.0) {
                    DecimalFormat decimalFormatter = new DecimalFormat("#.##", Constants.symbols);
                    balanceText.setText("Balance : " +
                            (Double.parseDouble(decimalFormatter.format(Double.parseDouble(
                                    StaticMethods.getPaymentAmount(CartActivity.this, cashbackResponse.getTotal().toString()))))));
                    // Keeps both the raw server total (walletTotal) and the total converted with
                    // getPaymentAmount (walletBalance); redemption is capped by the converted one.
                    walletTotal = cashbackResponse.getTotal();
                    walletBalance = Double.parseDouble(StaticMethods.getPaymentAmount(CartActivity.this,
                            cashbackResponse.getTotal().toString()));
                    cashbackResponse.getExpireDate();
                    MoEngageEventTracker.setTrackingWalletAmount(Double.parseDouble(
                            new DecimalFormat("#.##", Constants.symbols).format(cashbackResponse.getTotal())), CartActivity.this);

                    // Coupon-eligible amount after the coupon. For example, cartSubtotal 1000,
                    // nonCouponAmount 200 and a 100 coupon leave 700.
                    double totalAfterCoupon = cartSubtotal - nonCouponAmount;
                    if (couponDiscountApplied > 0.0) {
                        totalAfterCoupon = totalAfterCoupon - couponDiscountApplied;
                    }

                    // At most 90% of the amount can be paid with cashback
                    double redeemable = (totalAfterCoupon * 90) / 100;
                    // Continuing the example, 90% of 700 is 630, so a walletBalance of 500 gives
                    // min(500, 630) = 500. The response can arrive after the totals were computed,
                    // so this uses the current fields directly.
                    cashbackRedeemAmount = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                            .format(Math.min(walletBalance, redeemable)));
                    double formattedRedeem = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                            .format(cashbackRedeemAmount));

                    // With no eligible rows the label shows 0 even when the wallet holds a
                    // balance; updatePriceDetails also unchecks the cashback box in that case.
                    if (!noEligibleProducts) {
                        redeemText.setText("Redeem " + formattedRedeem + " in Zenith points");
                    } else {
                        redeemText.setText("Redeem 0.0 in Zenith points");
                    }
                    MoEngageEventTracker.cashBackEvents(CartActivity.this, Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                                    .format(walletBalance)), 0.0, 0.0,
                            payableAmount, "Cashback total check");
                }
            }

            @Override
            public void OnErrorReturned(VolleyError volleyError) throws Exception {
                // Retry the request once
                if (!cashbackRetried) {
                    // Set before the retry, so the retried request's own failure does not start a
                    // third request. After that second failure the wallet fields keep their
                    // previous values.
                    cashbackRetried = true;
                    fetchCashbackTotal();
                }
            }
        }).getData(this, "https://apps.zenith.example/api/cashback/index.php", params);
    }

    /**
     * Leaves the cart: shows a cancelable progress dialog, clears LauncherActivity.fromCartIntent,
     * and starts LauncherActivity only when this activity is the task root or
     * LauncherState.launcherPending is set. Clearing launcherPending means the launcher is started
     * once for that request.
     */
    public final void goBackToLauncher() {
        progressDialog = new ProgressDialog(CartActivity.this);
        progressDialog = ProgressDialog.show(CartActivity.this, null, getResources()
                .getString(R.string.please_wait), false, true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        LauncherActivity.fromCartIntent = false;

        if (isTaskRoot() || LauncherState.launcherPending) {
            LauncherState.launcherPending = false;
            startActivity(new Intent(CartActivity.this, LauncherActivity.class));
        }
        CartActivity.this.finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

        // When this activity was the task root, dismissal waits 100 ms on a Handler; otherwise the
        // dialog is dismissed at once.
        if (isTaskRoot()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 100);
        } else {

            dismissProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key always leaves through goBackToLauncher instead of the default
        // finish.
        goBackToLauncher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.cart));
        }

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));

        // All row reads and writes in this class go through this shared CartDatabase instance.
        cartDatabase = CartDatabase.getInstance(CartActivity.this);

        // Read once here and forwarded unchanged to PaymentActivity as SKULANGJSON.
        skuLanguageJson = SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "skuLanguageJson");

        rootLayout = findViewById(R.id.Layout);
        contentLayout = findViewById(R.id.contentlayout);
        paymentBlockLayout = findViewById(R.id.paymentblock);
        LinearLayout couponBlockLayout = findViewById(R.id.couponblock);
        CardView couponCard = findViewById(R.id.pricedetailsblock);
        couponCodeText = findViewById(R.id.couponcode);
        availableCouponsCard = findViewById(R.id.availablecard);
        ImageView iv_expand = findViewById(R.id.iv_expand);
        couponDeleteIcon = findViewById(R.id.coupondelete);
        applyCouponCard = findViewById(R.id.layoutapplycoupon);
        discountLayout = findViewById(R.id.discountlayout);
        noEntryLayout = findViewById(R.id.no_entry);
        TextView noEntryText = findViewById(R.id.tv_no_data);
        totalToPayText = findViewById(R.id.totaltopaytxt);
        totalText = findViewById(R.id.total);
        couponDiscountText = findViewById(R.id.txtcoupondiscount);
        cartRecyclerView = findViewById(R.id.rv_cart_list);
        reportText = findViewById(R.id.txtreport);
        promotionalText = findViewById(R.id.txtpromotional);
        gstAmountText = findViewById(R.id.txtgstamount);
        specialText = findViewById(R.id.txtspecial);
        subscriptionText = findViewById(R.id.txtsubs);
        todayDiscountText = findViewById(R.id.txttodaydiscount);
        paymentButton = findViewById(R.id.btnpayment);
        LinearLayout couponApplyLayout = findViewById(R.id.applylayout);
        gstLayout = findViewById(R.id.layout_gst);
        gstHeadText = findViewById(R.id.txtgsthead);
        progressBar = findViewById(R.id.cart_progress);
        priceDetailsExpandLayout = findViewById(R.id.pricedetailsexpand);
        balanceText = findViewById(R.id.totalbalancetext);
        CardView cashbackCard = findViewById(R.id.cashbackcard);
        new ArrayList<>();
        LinearLayout hiddenView = findViewById(R.id.hidden_view);
        redeemText = findViewById(R.id.redeemtext);
        walletLayout = findViewById(R.id.walletlayout);

        walletDiscountText = findViewById(R.id.txtwalletdiscount);
        cashbackCheckBox = findViewById(R.id.checkboxcashback);
        // Only these four views send clicks to onClick.
        paymentButton.setOnClickListener(this);
        couponApplyLayout.setOnClickListener(this);
        couponDeleteIcon.setOnClickListener(this);
        priceDetailsExpandLayout.setOnClickListener(this);
        discountLayout.setVisibility(View.GONE);
        availableCouponsCard.setVisibility(View.GONE);

        // When GST is required, the heading shows the percentage formatted with "0.#": 18.0
        // becomes "18" and 12.5 stays "12.5". Any exception leaves the GST row as it was and keeps
        // whatever values were set before the failure.
        try {
            gstRequired = StaticMethods.isGstRequired();
            if (gstRequired) {
                gstPercentage = StaticMethods.getGstPercentage();
                DecimalFormat gstDecimalFormat = new DecimalFormat("0.#", Constants.symbols);
                String headingString = getResources().getString(R.string.gst_amount);
                headingString = String.format(Locale.ENGLISH, headingString, gstDecimalFormat.format(gstPercentage));
                gstLayout.setVisibility(View.VISIBLE);
                gstHeadText.setText(headingString);
            }
        } catch (Exception ignored) {
        }

        cartRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        cartRecyclerView.setLayoutManager(layoutManager);

        cartDatabase.applyCredit(0.0d, 0.0d, false, 0.0d, 0.0d); // each row at its price again: a payment attempt put its cashback and GST share in
        // Rows are read after the reset above. An empty result shows the no-entry layout and skips
        // all coupon handling.
        List<CartDataModel> storedItems = cartDatabase.getCartItems();
        if (storedItems.size() > 0) {
            noEntryLayout.setVisibility(View.GONE);
            paymentBlockLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            cartItems = storedItems;
            // The adapter holds the same list object as cartItems, so refreshCart's
            // notifyDataSetChanged shows changes made to it.
            cartAdapter = new CartAdapter(CartActivity.this, cartItems);
            cartRecyclerView.setAdapter(cartAdapter);
            // Must run before the coupon lookup below. It sets cartSubtotal, nonCouponAmount and
            // eligibleSkus, which handleCouponResponse reads, and it replays any coupon already
            // stored in "couponDetails".
            updateCartTotals(cartItems);

            Intent receivedIntent = getIntent();
            Bundle bundle = receivedIntent.getExtras();

            // Coupon code sources, first non-empty wins: the notification-coupon preference, a
            // "coupon" key in the "deepLinkData" JSON extra, a "coupon" query parameter of the
            // intent's data URI, then the "deepLinkCoupon" preference. Malformed deepLinkData JSON
            // is ignored and yields no code.
            String couponCode = "";
            if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, Constants.NOTIFICATION_COUPON).equals("")) {
                couponCode = SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, Constants.NOTIFICATION_COUPON);
            } else if (bundle != null && receivedIntent.hasExtra("deepLinkData") && bundle.getString("deepLinkData") != null) {
                String dynamicLinkUrl = bundle.getString("deepLinkData");
                try {
                    JSONObject object = new JSONObject(dynamicLinkUrl);
                    if (object.has("coupon")) {
                        couponCode = object.getString("coupon");
                    }
                } catch (Exception ignored) {
                }
            } else if (getIntent().getData() != null) {
                Uri dynamicData = getIntent().getData();
                if (dynamicData.getQueryParameterNames().contains("coupon")) {
                    couponCode = dynamicData.getQueryParameter("coupon");
                }
            } else if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "deepLinkCoupon").equals("")) {
                couponCode = SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "deepLinkCoupon");
            }

            // With no coupon stored, the code is applied directly, and the source preferences are
            // cleared first so it is not picked up again on the next visit. With one stored, a
            // dialog showing the current cpcode asks before replacing it; malformed stored JSON
            // skips the dialog silently.
            if (!couponCode.equals("")) {

                String storedCoupon = SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails");

                if (storedCoupon.equals("")) {
                    couponCodeText.setText(couponCode);
                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "deepLinkCoupon");
                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, Constants.NOTIFICATION_COUPON);
                    applyCoupon();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(storedCoupon);
                        new ConfirmDialogBuilder(new ReplaceCouponListener(CartActivity.this, couponCode)).show(CartActivity.this,
                                String.format(getString(R.string.replace_applied_coupon), jsonObject.getString("cpcode")));
                    } catch (Exception ex) {
                    }
                }
            }
            // Tracked only when the cart has rows, since trackCartView reads cartItems.size().
            trackCartView();
        } else {
            noEntryLayout.setVisibility(View.VISIBLE);
            paymentBlockLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }

        // Runs for empty carts too; its response handler only updates labels and fields.
        fetchCashbackTotal();

        // Registered last, so the setChecked(false) calls that updatePriceDetails makes during the
        // first total computation do not reach the listener.
        cashbackCheckBox.setOnCheckedChangeListener(new CashbackCheckListener(this));
    }

    /**
     * Recomputes payableAmount from cartSubtotal, nonCouponAmount and couponDiscountApplied, never
     * from its previous value, so repeated calls with unchanged fields give the same result.
     * Cashback applies only to the coupon-eligible part, and the non-coupon rows are added back
     * after it.
     */
    public final void updatePriceDetails() {

        if (noEligibleProducts) {
            // With no eligible rows the discount and non-coupon amount are also zeroed, so
            // payableAmount is simply cartSubtotal, plus GST when required.
            cashbackCheckBox.setChecked(false);
            nonCouponAmount = 0.0d;
            couponDiscountApplied = 0.0d;
        }

        // For example, cartSubtotal 1000, nonCouponAmount 200 and a coupon of 100 give 700
        // eligible.
        if (couponDiscountApplied > 0.0d) {
            payableAmount = (cartSubtotal - nonCouponAmount) - couponDiscountApplied;
        } else {
            payableAmount = cartSubtotal - nonCouponAmount;
        }

        walletLayout.setVisibility(View.VISIBLE);

        // At most 90% of the amount can be paid with cashback
        double maxRedeemable = payableAmount * 90 / 100;
        // As in fetchCashbackTotal, 90% of 700 is 630: a walletBalance of 500 redeems 500 and a
        // balance of 800 redeems 630. cashbackApplied is set here and zeroed again in the
        // unchecked branch.
        cashbackRedeemAmount = Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                .format(Math.min(walletBalance, maxRedeemable)));
        cashbackApplied = cashbackRedeemAmount;

        if (cashbackCheckBox.isChecked()) {
            cashbackUsed = cashbackRedeemAmount;
            double balanceBeforeDeductions = walletBalance - cashbackApplied;
            // Checked: 700 - 500 + 200 = 400 before GST. The GST amount shown is computed on that
            // figure, getGstAddedAmount gives the total actually charged, and that total becomes
            // payableAmount. The balance label shows what the wallet keeps, e.g. 500 - 500 = 0.
            double finalPayable0 = payableAmount - cashbackUsed + nonCouponAmount;

            if (gstRequired) {
                gstAmountText.setText(currencySymbol + StaticMethods.getGstAmountOfPrice(finalPayable0));
                finalPayable0 = StaticMethods.getGstAddedAmount(finalPayable0);
            }

            totalText.setText(currencySymbol + " " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable0))));
            totalToPayText.setText(currencySymbol + " " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable0))));
            balanceText.setText("Balance : " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(balanceBeforeDeductions))));
            payableAmount = finalPayable0;

            walletDiscountText.setText(currencySymbol + Double.parseDouble(
                    new DecimalFormat("#.##", Constants.symbols).format(cashbackApplied)));
            redeemText.setText("Redeem " + cashbackRedeemAmount + " in Zenith points");

            MoEngageEventTracker.cashBackEvents(CartActivity.this,
                    Double.parseDouble(new DecimalFormat("#.##", Constants.symbols)
                            .format(balanceBeforeDeductions)), cashbackRedeemAmount, 0.0,
                    payableAmount, "Cashback Checkbox checked");


        } else {
            cashbackUsed = 0.0d;
            cashbackApplied = 0.0d;
            walletLayout.setVisibility(View.GONE);

            // Unchecked: 700 + 200 = 900 before GST. The wallet row is hidden and the full balance
            // is shown.
            double finalPayable1 = payableAmount + nonCouponAmount;

            if (gstRequired) {
                gstAmountText.setText(currencySymbol + StaticMethods.getGstAmountOfPrice(finalPayable1));
                finalPayable1 = StaticMethods.getGstAddedAmount(finalPayable1);
            }

            // Forces the redeem label to 0 when nothing in the cart can take cashback.
            if (noEligibleProducts) {
                cashbackRedeemAmount = 0;
            }
            payableAmount = finalPayable1;

            totalText.setText(currencySymbol + " " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable1))));
            totalToPayText.setText(currencySymbol + " " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable1))));

            balanceText.setText("Balance : " + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(walletBalance))));
            redeemText.setText("Redeem " + cashbackRedeemAmount + " in Zenith points");

            MoEngageEventTracker.cashBackEvents(CartActivity.this,
                    Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(walletBalance)),
                    0.0, 0.0, payableAmount, "Cashback Checkbox unchecked");
        }
    }

    /**
     * Free-product coupon: the discount equals the stored amount of the first cart row whose SKU
     * matches the coupon's offer_value. Without such a row, the error offers to add offer_value to
     * the cart through showCouponError's ERROR_FREE_PRODUCT path. Nothing happens when no row is
     * eligible.
     */
    public final void applyFreeProductCoupon(String response, boolean showSnackbar) {
        try {
            JSONObject couponDetails = new JSONObject(response);
            if (eligibleCartItems.size() > 0) {
                if (eligibleSkus.contains(couponDetails.getString("offer_value"))) {
                    showCouponApplied(response, cartDatabase.getCartItemsBySku(couponDetails.getString("offer_value"))
                            .get(0).getAmount(), showSnackbar);
                } else if (eligibleSkus.contains(Constants.cmltProduct)) {
                    showSingleProductCouponError();
                } else {
                    String message = String.format(getResources().getString(R.string.coupon_freeproduct_offervalue_error),
                            StaticMethods.getSkuProducts(CartActivity.this, couponDetails.getString("offer_value")));
                    // This code is not one of those that clear the stored coupon in
                    // showCouponError, so "couponDetails" is kept and the snackbar gets the
                    // add-to-cart action.
                    int errorCode = ERROR_FREE_PRODUCT;
                    String offerValue = couponDetails.getString("offer_value");
                    showCouponError(message, errorCode, offerValue, response);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void applyCoupon() {
        // Reads the code from the coupon text field, which callers fill first. Blank input, no
        // network, or a coupon already stored each end in a snackbar instead of a request.
        String couponCode = couponCodeText.getText().toString().trim();
        if (!couponCode.equals("")) {
            if (StaticMethods.isNetworkAvailable(CartActivity.this)) {
                if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails").equals("")) {
                    showSnackbar(getResources().getString(R.string.coupon_one_time));
                } else {
                    // The bar stays visible until a result path calls hideProgressBar, for example
                    // showCouponApplied or showCouponError.
                    progressBar.setVisibility(View.VISIBLE);
                    HashMap<String, String> urlParams = new HashMap<>();
                    urlParams.put(Constants.VARIABLE_COUPON, couponCode);
                    urlParams.put(Constants.VARIABLE_TYPE, Constants.GENERIC);
                    // The code is sent with the generic type, and CouponResponseListener receives
                    // the response.
                    new WebServiceListener(new CouponResponseListener(CartActivity.this), CartActivity.this)
                            .setCartCouponRequest(CartActivity.this, urlParams);
                }
            } else {
                showSnackbar(getResources().getString(R.string.snackbar_text));
            }
        } else {
            showSnackbar(getResources().getString(R.string.coupon_blank_error));
        }
        // Set on every call, so the next successful showCouponApplied shows the congratulations
        // dialog. Dismissing that dialog clears the flag, so later silent replays from
        // updateCartTotals do not show it again.
        SharedPreferenceMethods.setBoolean(CartActivity.this, "shouldShowDialog", true);
    }

    /**
     * Cart-level discount. A flat value is converted with getPaymentAmount; a percentage is taken
     * of the coupon-eligible total. For a SKU-limited coupon, at least one listed SKU must be in
     * eligibleSkus, otherwise the value is emptied.
     */
    public void applyDiscountCoupon(String response, String discountType, boolean showSnackbar) {
        String eligibleSkuList;
        String discountValue = "";
        try {
            JSONObject couponDetails = new JSONObject(response);
            if (eligibleCartItems.size() > 0) {
                if (discountType.equals(PERCENTAGE_TYPE)) {
                    discountValue = couponDetails.getString("offer_value");
                } else {
                    discountValue = StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("offer_value"));
                }
                // The sku field holds one code or a comma-separated list; a list such as "A,B"
                // matches if either SKU is in the cart. The split keeps spaces, so "A, B" looks
                // for " B".
                if (!couponDetails.getString("sku").equals("ALL")) {
                    boolean found = false;
                    if (couponDetails.getString("sku").contains(",")) {
                        eligibleSkuList = couponDetails.getString("sku");
                        String[] couponSkus = eligibleSkuList.split(",");
                        for (int i = 0; i < couponSkus.length; i++) {
                            if (eligibleSkus.contains(couponSkus[i])) {
                                found = true;
                                break;
                            }
                        }
                    } else {
                        String couponSku = couponDetails.getString("sku");
                        String[] couponSkus = {couponSku};
                        if (eligibleSkus.contains(couponSkus[0])) {
                            found = true;
                        }
                    }
                    if (!found) {
                        discountValue = "";
                    }
                }

                if (!discountValue.equals("")) {
                    if (discountType.equals(PERCENTAGE_TYPE)) {
                        double discountBase = cartSubtotal - nonCouponAmount;
                        // Example: 10% with cartSubtotal 1000 and nonCouponAmount 200 gives
                        // (10/100) × 800 = "80.0".
                        discountValue = String.valueOf((Double.parseDouble(discountValue) / 100) * discountBase);
                    }
                }
                showCouponApplied(response, discountValue, showSnackbar);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Product-level discount, applied to each matching row instead of once per cart. Flat: value ×
     * number of matching rows, so 50 off with three eligible rows under "ALL" gives 150.
     * Percentage: sum of that share of each row's stored amount, so 10% of rows at 300 and 200
     * gives 50.
     */
    public void applyProductDiscountCoupon(String response, String discountType, boolean showSnackbar) {
        String finalAmount = "";
        String skuCodes;
        String discountValue;
        try {
            JSONObject couponDetails = new JSONObject(response);
            if (eligibleCartItems.size() > 0) {
                if (discountType.equals(PERCENTAGE_TYPE)) {
                    discountValue = couponDetails.getString("offer_value");
                } else {
                    discountValue = StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("offer_value"));
                }
                double totalPrice = 0.0d;
                if (couponDetails.getString("sku").equals("ALL")) {
                    if (discountType.equals(DISCOUNT_TYPE)) {
                        totalPrice = Double.parseDouble(discountValue) * eligibleCartItems.size();
                        finalAmount = String.valueOf(totalPrice);
                    } else {
                        for (int i = 0; i < eligibleCartItems.size(); i++) {
                            double itemPrice = Double.parseDouble(eligibleCartItems.get(i).getAmount());
                            double percentageAmount = Double.parseDouble(discountValue) / 100;
                            totalPrice += percentageAmount * itemPrice;
                        }
                        finalAmount = String.valueOf(totalPrice);
                    }
                } else if (couponDetails.getString("sku").contains(",")) {
                    // Each listed SKU found in eligibleSkus adds the discount for its rows, which
                    // are fetched from the database by SKU, so two rows of one product count
                    // twice. If no listed SKU matches, finalAmount stays empty.
                    skuCodes = couponDetails.getString("sku");
                    String[] couponSkus = skuCodes.split(",");
                    for (int j = 0; j < couponSkus.length; j++) {
                        if (eligibleSkus.contains(couponSkus[j])) {
                            List<CartDataModel> filteredCart = cartDatabase.getCartItemsBySku(couponSkus[j]);
                            if (discountType.equals(DISCOUNT_TYPE)) {
                                totalPrice += Double.parseDouble(discountValue) * filteredCart.size();
                            } else {
                                for (int k = 0; k < filteredCart.size(); k++) {
                                    double itemPrice = Double.parseDouble(filteredCart.get(k).getAmount());
                                    double percentageAmount = Double.parseDouble(discountValue) / 100;
                                    totalPrice += percentageAmount * itemPrice;
                                }
                            }
                            finalAmount = String.valueOf(totalPrice);
                        }
                    }
                } else {
                    skuCodes = couponDetails.getString("sku");
                    String[] couponSkus = {skuCodes};
                    if (eligibleSkus.contains(couponSkus[0])) {
                        List<CartDataModel> filteredCart = cartDatabase.getCartItemsBySku(couponSkus[0]);
                        if (discountType.equals(DISCOUNT_TYPE)) {
                            totalPrice = Double.parseDouble(discountValue) * filteredCart.size();
                            finalAmount = String.valueOf(totalPrice);
                        } else {
                            for (int i = 0; i < filteredCart.size(); i++) {
                                double itemPrice = Double.parseDouble(filteredCart.get(i).getAmount());
                                double percentageAmount = Double.parseDouble(discountValue) / 100;
                                totalPrice += percentageAmount * itemPrice;
                            }
                            finalAmount = String.valueOf(totalPrice);
                        }
                    }
                }
                showCouponApplied(response, finalAmount, showSnackbar);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared success step for every coupon type. It shows the discount rows, sets the applied flag
     * the pay button checks, sets couponDiscountApplied before updatePriceDetails reads it, and
     * stores the response in "couponDetails" last.
     */
    public final void showCouponApplied(String response, String discountAmount, boolean showSnackbar) {
        hideProgressBar();

        // Parsed first, so an empty or non-numeric amount throws NumberFormatException out of this
        // method before any view or preference changes.
        double couponDiscount = Double.parseDouble(discountAmount);
        discountLayout.setVisibility(View.VISIBLE);

        availableCouponsCard.setVisibility(View.VISIBLE);
        applyCouponCard.setVisibility(View.GONE);

        SharedPreferenceMethods.setBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED, true);

        try {
            JSONObject couponJson = new JSONObject(response);

            // The dialog appears only while "shouldShowDialog" is set, that is after applyCoupon;
            // replays after the dialog was dismissed find it false.
            if (SharedPreferenceMethods.getBoolean(CartActivity.this, "shouldShowDialog")) {
                MessageDialog messageDialog = new MessageDialog(CartActivity.this, getResources().getString(R.string.coupon_success),
                        null, getResources().getString(R.string.congratulations));
                messageDialog.show();
                messageDialog.setButtonText(getString(R.string.activate));
                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SharedPreferenceMethods.setBoolean(CartActivity.this, "shouldShowDialog", false);
                        messageDialog.dismiss();
                    }
                });
            }

            String couponCode = couponJson.getString("cpcode");
            Constants.COUPON_CODE = couponCode;
            couponCodeText.setText(couponCode);

            DecimalFormat df = new DecimalFormat("#.##", Constants.symbols);
            couponDiscountText.setText(currencySymbol + df.format(couponDiscount));

            double payableAmount1 = cartSubtotal - couponDiscount;
            DecimalFormat dfs = new DecimalFormat("#.##", Constants.symbols);
            String payableAmountIntFormat = dfs.format(payableAmount1);
            payableAmount = Double.parseDouble(payableAmountIntFormat);
            couponDiscountApplied = couponDiscount;

            updatePriceDetails();

            couponDiscountValue = String.valueOf(couponDiscount);
            // Callers pass false when replaying a stored coupon from updateCartTotals, so those
            // passes are not tracked as new successes.
            if (showSnackbar) {
                trackCouponSuccess(response);
            }

            couponDiscountApplied = couponDiscount;
            SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "couponDetails", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes everything from cartItems after a change. nonCouponAmount and noEligibleProducts
     * must be reset here because updateCartTotals only adds to the first and only ever clears the
     * second. Needs cartAdapter, which onCreate creates only when the cart has rows.
     */
    public void refreshCart() {
        cartAdapter.notifyDataSetChanged();


        // Puts the stored coupon's cpcode back in the text field before the replay below. Deleting
        // a coupon removes the preference first, so the field is left alone in that case.
        if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails").equals("")) {
            try {
                JSONObject couponJson = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails"));
                couponCodeText.setText(couponJson.getString("cpcode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        nonCouponAmount = 0.0d;
        noEligibleProducts = true;
        updateCartTotals(cartItems);
        updatePriceDetails();
        trackCartView();
    }

    /**
     * Reached when the coupon's SKUs match no eligible row. The snackbar names the first SKU's
     * product, and its Ok button adds that SKU through AddtoCartListener. The stored coupon JSON
     * is left in place, and the failure is reported to MoEngageEventTracker and to Firebase as an
     * "mca_set" failure.
     */
    public final void showCouponFailure(String couponSkuCodes, String couponDetails) {
        couponDiscountApplied = 0.0d;
        String productName = "";
        String[] couponSkus;
        if (couponSkuCodes.contains(",")) {
            couponSkus = couponSkuCodes.split(",");
            for (int i = 0; i < couponSkus.length; i++) {
                productName += ", " + StaticMethods.getSkuProducts(CartActivity.this, couponSkus[i]);
            }
        } else {
            couponSkus = new String[]{
                    couponSkuCodes
            };
            productName = StaticMethods.getSkuProducts(CartActivity.this, couponSkus[0]);
        }

        applyCouponCard.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.GONE);
        availableCouponsCard.setVisibility(View.GONE);

        SharedPreferenceMethods.removeBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED);

        // Only the first listed SKU is used, so a coupon for "A,B" offers to add A.
        String firstSku = couponSkus[0];
        try {

            final String productNameFinal = String.format(getResources().getString(R.string.coupon_freeproduct_offervalue_error),
                    StaticMethods.getSkuProducts(CartActivity.this, firstSku));
            Snackbar snackBar = Snackbar.make(rootLayout, productNameFinal, Snackbar.LENGTH_INDEFINITE);
            snackBar.setBackgroundTint(ContextCompat.getColor(CartActivity.this, R.color.darkred));
            snackBar.setAction("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddtoCartListener addtoCartListener = new AddtoCartListener();
                    addtoCartListener.AddtoCartListener(CartActivity.this, CartActivity.this, paymentButton, firstSku, "", true);
                }
            });
            TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            snackBar.show();
        } catch (Exception ignored) {
        }

        String cartItemCount = Integer.toString(cartItems.size());
        String itemsJson = buildCartItemMaps().toString();
        try {
            JSONObject couponJson = new JSONObject(couponDetails);
            if (couponJson.has("cpcode")) {
                couponName = couponJson.getString("cpcode");
            }
        } catch (Exception ignored) {
        }
        MoEngageEventTracker.couponFailureEvent(CartActivity.this, Double.toString(payableAmount),
                cartItemCount, "Failure", couponDetails, itemsJson, couponName);
        MoEngageEventTracker.couponFailureEvent(CartActivity.this, Double.toString(payableAmount), cartItemCount,
                "Failure", couponDetails, couponName, itemsJson);

        trackCouponEvent(couponDetails, "mca_set", "Failure");
    }

    public double totalDiscount = 0.0d;

    /**
     * Sums the four per-row discounts, fills the price labels, classifies rows, and sets
     * cartSubtotal, totalDiscount and an interim payableAmount. It then replays the stored coupon
     * through handleCouponResponse or, with none stored, calls updatePriceDetails directly.
     */
    public final void updateCartTotals(List<CartDataModel> cartItems) {
        if (cartItems.size() > 0) {
            double mrpTotal = 0.0d;
            double defaultDiscountTotal = 0.0d;
            double appDiscountTotal = 0.0d;
            double subscriptionDiscountTotal = 0.0d;
            double couponDiscountTotal = 0.0d;
            // Both sets are rebuilt on each pass, so SKUs of removed rows drop out. They stay null
            // until the first non-empty pass, and handleCouponResponse and isMinAmountMet depend
            // on that pass having run.
            cartSkus = new HashSet<>();
            eligibleSkus = new HashSet<>();
            eligibleCartItems.clear();

            for (int i = 0; i < cartItems.size(); i++) {
                double basePrice = Double.parseDouble(cartItems.get(i).getBasePrice());
                double defaultDiscount = Double.parseDouble(cartItems.get(i).getDefaultDiscount());
                double appDiscount = Double.parseDouble(cartItems.get(i).getAppDiscount());
                double subscriptionDiscount = Double.parseDouble(cartItems.get(i).getSubscriptionDiscount());
                double couponDiscount = Double.parseDouble(cartItems.get(i).getCouponDiscount());
                defaultDiscountTotal = defaultDiscountTotal + defaultDiscount;
                appDiscountTotal = appDiscountTotal + appDiscount;
                subscriptionDiscountTotal = subscriptionDiscountTotal + subscriptionDiscount;
                couponDiscountTotal = couponDiscountTotal + couponDiscount;
                String sku = cartItems.get(i).getProductSku();
                mrpTotal = mrpTotal + basePrice;


                // Consultations and PCOL/PPOL items are not eligible for coupons
                if (sku.equals("PCOL") || cartItems.get(i).getProductSku().equals("PPOL")
                        || !cartItems.get(i).getConsultationData().equals("")) {
                    // Such a row's net amount goes to nonCouponAmount; a PCOL row with base 300
                    // and discounts 50 adds 250. Any other row clears noEligibleProducts and joins
                    // the eligible list and set.
                    double nonCouponItemAmount = basePrice - (defaultDiscount + appDiscount + subscriptionDiscount + couponDiscount);
                    nonCouponAmount = nonCouponItemAmount + nonCouponAmount;
                } else {
                    noEligibleProducts = false;
                    eligibleCartItems.add(cartItems.get(i));
                    eligibleSkus.add(cartItems.get(i).getProductSku());
                }

                // Set on every row but identical for all: "$" for foreign users, otherwise the
                // rupee symbol. The currency code is "INR" in both cases.
                currencySymbol = StaticMethods.isForeignUser(this) ? "$" : Constants.str_rupees_symbol;
                currencyCode = "INR";
                cartSkus.add(cartItems.get(i).getProductSku());
            }
            String formattedNumber = new DecimalFormat("#.##", Constants.symbols).format(mrpTotal);
            double formattedVal = Double.parseDouble(formattedNumber);
            reportText.setText(currencySymbol + formattedVal);

            String defaultDiscountFormatted = new DecimalFormat("#.##", Constants.symbols).format(defaultDiscountTotal);
            double defaultDiscountVal = Double.parseDouble(defaultDiscountFormatted);
            promotionalText.setText(currencySymbol + defaultDiscountVal);


            String appDiscountFormatted = new DecimalFormat("#.##", Constants.symbols).format(appDiscountTotal);
            double appDiscountVal = Double.parseDouble(appDiscountFormatted);
            specialText.setText(currencySymbol + appDiscountVal);

            String subscriptionFormatted = new DecimalFormat("#.##", Constants.symbols).format(subscriptionDiscountTotal);
            double subscriptionVal = Double.parseDouble(subscriptionFormatted);
            subscriptionText.setText(currencySymbol + subscriptionVal);

            String couponFormatted = new DecimalFormat("#.##", Constants.symbols).format(couponDiscountTotal);
            double couponVal = Double.parseDouble(couponFormatted);
            todayDiscountText.setText(currencySymbol + couponVal);

            // Example: rows with base 500 (discounts 100) and base 300 (discounts 50) give
            // mrpTotal 800, totalDiscount 150 and a net of 650, which becomes cartSubtotal.
            double amountAfterDiscount = (defaultDiscountTotal + appDiscountTotal + subscriptionDiscountTotal + couponDiscountTotal);
            double netPayableAmount = mrpTotal - amountAfterDiscount;

            totalDiscount = amountAfterDiscount;

            String df = new DecimalFormat("#.##", Constants.symbols).format(netPayableAmount);
            // Interim total shown: net minus cashbackUsed, then GST. updatePriceDetails or
            // showCouponApplied replaces it below when they run.
            double dis = (Double.parseDouble(df)) - cashbackUsed;

            double finalPayable2 = dis;

            if (gstRequired) {
                gstAmountText.setText(currencySymbol + StaticMethods.getGstAmountOfPrice(finalPayable2));
                finalPayable2 = StaticMethods.getGstAddedAmount(finalPayable2);
            }

            totalText.setText(currencySymbol + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable2))));
            totalToPayText.setText(currencySymbol + (Double.parseDouble(new DecimalFormat("#.##", Constants.symbols).format(finalPayable2))));

            payableAmount = finalPayable2;

            cartSubtotal = netPayableAmount;
            // A stored coupon is replayed through the full validation without success tracking.
            // With no eligible rows its UI is hidden but the preference is kept, and payableAmount
            // stays at the interim value computed above.
            if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails").equals("")) {

                if (!noEligibleProducts) {
                    handleCouponResponse(SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails"), false);

                } else {
                    availableCouponsCard.setVisibility(View.GONE);
                    applyCouponCard.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.GONE);
                }
            } else {
                updatePriceDetails();
            }
        } else {
            // Empty cart: the content is hidden, the amounts zeroed and the stored coupon dropped,
            // so the coupon is not replayed if rows are added later.
            noEntryLayout.setVisibility(View.VISIBLE);
            paymentBlockLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);

            couponDiscountApplied = 0.0d;
            payableAmount = 0.0d;

            SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
        }
    }

    /**
     * Shared failure step: hides the progress bar, resets the coupon rows and the applied flag,
     * and zeroes couponDiscountApplied. The text field is cleared only when couponDetails parses
     * as JSON, so the web-coupon path, which passes "", keeps the entered code.
     */
    public final void showCouponError(String message, int errorCode, final String action, String couponDetails) {
        hideProgressBar();

        applyCouponCard.setVisibility(View.VISIBLE);
        SharedPreferenceMethods.removeBoolean(CartActivity.this, Constants.IS_COUPON_APPLIED);
        discountLayout.setVisibility(View.GONE);
        availableCouponsCard.setVisibility(View.GONE);

        couponDiscountApplied = 0.0d;

        try {
            JSONObject couponDetailsJson = new JSONObject(couponDetails);
            couponCodeText.setText("");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The invalid and minimum-amount codes also drop couponData and the stored JSON, and show
        // nothing for an empty message. Any other code, such as ERROR_FREE_PRODUCT, keeps the
        // stored JSON and gives the snackbar an Ok action that adds the SKU in action to the cart.
        if (errorCode == ERROR_INVALID_COUPON || errorCode == ERROR_MIN_AMOUNT) {
            couponData = "";
            SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
            if (!message.equals("")) {
                Snackbar snackBar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE);
                snackBar.setBackgroundTint(ContextCompat.getColor(CartActivity.this, R.color.darkred));
                snackBar.setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
                textView.setMaxLines(5);
                snackBar.show();
            }
        } else {
            Snackbar snackBar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE);
            snackBar.setBackgroundTint(ContextCompat.getColor(CartActivity.this, R.color.darkred));
            snackBar.setAction("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddtoCartListener addtoCartListener = new AddtoCartListener();
                    addtoCartListener.AddtoCartListener(CartActivity.this, CartActivity.this, paymentButton, action, "", true);
                }
            });
            TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            snackBar.show();
        }
    }

    /**
     * Resets the discount, the stored coupon and the text field, then shows the single-product
     * message. It leaves the coupon rows, the applied flag and the progress bar as they are.
     */
    public final void showSingleProductCouponError() {
        couponDiscountApplied = 0.0d;
        SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
        couponCodeText.setText("");
        Snackbar snackBar = Snackbar.make(rootLayout, getResources().getString(R.string.cart_coupon_error_single_product),
                Snackbar.LENGTH_INDEFINITE);
        snackBar.setBackgroundTint(ContextCompat.getColor(CartActivity.this, R.color.darkred));
        snackBar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        snackBar.show();
    }

    public Set<String> cartSkus = null;
    public Set<String> eligibleSkus = null;

    /**
     * Adds the stored amounts of the rows the coupon covers: every eligible row for "ALL",
     * otherwise the rows of each listed SKU found in eligibleSkus. The total must be strictly
     * greater than the minimum, so a minimum of 500 with covered rows totalling 500 returns false;
     * with no eligible rows it also returns false.
     */
    public boolean isMinAmountMet(String couponSkuCodes, String couponMinAmount) {
        boolean minAmountMet = false;
        final double[] totalCoupon = {0.0};
        String[] couponSkus = null;
        if (eligibleCartItems.size() > 0) {
            List<CartDataModel> filteredCart = eligibleCartItems;
            if (couponSkuCodes.equals("ALL")) {
                for (int i = 0; i < filteredCart.size(); i++) {
                    double itemPrice = Double.parseDouble(filteredCart.get(i).getAmount());
                    totalCoupon[0] = totalCoupon[0] + itemPrice;
                }
            } else {
                if (couponSkuCodes.contains(",")) {
                    couponSkus = couponSkuCodes.split(",");
                } else {
                    couponSkus = new String[]{couponSkuCodes};
                }
                for (int i = 0; i < couponSkus.length; i++) {
                    if (eligibleSkus.contains(couponSkus[i])) {
                        List<CartDataModel> couponCart = cartDatabase.getCartItemsBySku(couponSkus[i]);
                        for (int j = 0; j < couponCart.size(); j++) {
                            double itemPrice = Double.parseDouble(couponCart.get(j).getAmount());
                            totalCoupon[0] = totalCoupon[0] + itemPrice;
                        }
                    }
                }
            }
            if (Double.parseDouble(couponMinAmount) < totalCoupon[0]) {
                minAmountMet = true;
            }
        }
        return minAmountMet;
    }

    public final void handleCouponResponse(final String response, final boolean showSnackbar) {
        // Stored before validation so later replays and the pay button can see it; each rejecting
        // path that uses the invalid or minimum-amount code removes it again.
        couponData = response;
        SharedPreferenceMethods.setToSharedPreference(CartActivity.this, "couponDetails", response);

        try {
            final JSONObject couponDetails = new JSONObject(response);
            // Checks run in order: an "error" key, a false "status" (its errormsg is shown), the
            // validity date, a non-positive "qty", then the "device" field choosing the app, store
            // or web path. A missing key or bad value lands in the catch below.
            if (couponDetails.has("error")) {
                showCouponError(getResources().getString(R.string.coupon_invalid_error), ERROR_INVALID_COUPON, "", response);
            } else if (couponDetails.has("status") && !couponDetails.getBoolean("status")) {
                showCouponError(couponDetails.getString("errormsg").toString(), ERROR_INVALID_COUPON, "", response);
            } else {
                // Both dates are parsed with Constants.USER_DATE_FORMAT; a validity_till in any
                // other format throws ParseException and ends in the catch.
                SimpleDateFormat formatter = new SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH);
                Date todayDate = formatter.parse(StaticMethods.getDate());
                Date validity_date = formatter.parse(couponDetails.getString("validity_till"));
                if (todayDate.before(validity_date)) {
                    showCouponError(getResources().getString(R.string.coupon_error), ERROR_INVALID_COUPON, "", response);
                } else if (couponDetails.has("qty") && Long.parseLong(couponDetails.getString("qty")) <= 0) {
                    showCouponError(getResources().getString(R.string.coupon_invalid_error), ERROR_INVALID_COUPON, "", response);
                } else if (couponDetails.has("device") && (couponDetails.getString("device").equals("app") || couponDetails.getString("device").equals("ALL"))) {
                    // Requires a "sku" field and at least one eligible SKU. The loop stops at the
                    // first coupon SKU found in eligibleSkus, leaving skuIneligible true; if no
                    // SKU matches, it ends false.
                    if (couponDetails.has("sku") && eligibleSkus.size() > 0) {
                        String[] couponSkus = {};
                        if (couponDetails.getString("sku").contains(",")) {
                            couponSkus = couponDetails.getString("sku").split(",");
                        } else {
                            couponSkus = new String[]{couponDetails.getString("sku")};
                        }
                        for (String couponSku : couponSkus) {
                            if (eligibleSkus.contains(couponSku)) {
                                skuIneligible = true;
                                break;
                            } else {
                                skuIneligible = false;
                            }
                        }
                        // An "ALL" coupon goes to the apply paths even without a SKU match.
                        if (skuIneligible || couponDetails.getString("sku").equals("ALL")) {
                            if (couponDetails.has("dtype") && couponDetails.getString("dtype").equals("Cart")) {
                                // Cart-level coupons ("dtype" "Cart") compare the converted
                                // minamount with the coupon-eligible total, and equality passes: a
                                // 500 minimum is met with exactly 500 eligible.
                                if (couponDetails.has("minamount") &&
                                        ((Double.parseDouble(StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("minamount"))) <= (cartSubtotal - nonCouponAmount)))) {
                                    if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(FREE_PRODUCT_TYPE)) {
                                        applyFreeProductCoupon(response, showSnackbar);
                                    } else if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(DISCOUNT_TYPE)) {
                                        applyDiscountCoupon(response, DISCOUNT_TYPE, showSnackbar);
                                    } else if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(PERCENTAGE_TYPE)) {
                                        applyDiscountCoupon(response, PERCENTAGE_TYPE, showSnackbar);
                                    }
                                } else {
                                    showCouponError(String.format(getResources().getString(R.string.coupon_min_amount),
                                            StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("minamount"))),
                                            ERROR_MIN_AMOUNT, "", response);
                                }
                            } else {
                                // In the product branch, free-product coupons skip the minimum
                                // check; other product coupons must pass isMinAmountMet.
                                if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(FREE_PRODUCT_TYPE)) {
                                    applyFreeProductCoupon(response, showSnackbar);
                                } else {
                                    if (couponDetails.has("minamount") &&
                                            isMinAmountMet(couponDetails.getString("sku"), StaticMethods.getPaymentAmount(CartActivity.this,
                                                    couponDetails.getString("minamount")))) {

                                        if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(DISCOUNT_TYPE)) {
                                            applyProductDiscountCoupon(response, DISCOUNT_TYPE, showSnackbar);
                                        } else if (couponDetails.has("ctype") && couponDetails.getString("ctype").equals(PERCENTAGE_TYPE)) {
                                            applyProductDiscountCoupon(response, PERCENTAGE_TYPE, showSnackbar);
                                        }
                                    } else {
                                        String errorMessage = buildMinAmountMessage(couponDetails.getString("sku"),
                                                StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("minamount")));

                                        showCouponError(errorMessage, ERROR_MIN_AMOUNT, "", response);
                                    }
                                }
                            }
                        } else {
                            // No coupon SKU is in the cart. If the cart-level minimum is met, the
                            // user is told which product the coupon needs, or gets the
                            // single-product message when Constants.cmltProduct is present;
                            // otherwise the minimum-amount message is shown.
                            if (couponDetails.has("minamount") &&
                                    ((Double.parseDouble(StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("minamount"))) <= (cartSubtotal - nonCouponAmount)))) {
                                if (eligibleSkus.contains(Constants.cmltProduct)) {
                                    showSingleProductCouponError();
                                } else {
                                    showCouponFailure(couponDetails.getString("sku"), response);
                                }
                            } else {
                                showCouponError(String.format(getResources().getString(R.string.coupon_min_amount),
                                        StaticMethods.getPaymentAmount(CartActivity.this, couponDetails.getString("minamount"))),
                                        ERROR_MIN_AMOUNT, "", response);
                            }
                        }
                    } else {
                        // With no eligible rows the message says the coupon can't be applied;
                        // otherwise the network-error string is shown.
                        if (noEligibleProducts) {
                            showCouponError("Coupon can't be applied for these products", ERROR_INVALID_COUPON, "", response);
                        } else {
                            showCouponError(getResources().getString(R.string.network_error), ERROR_INVALID_COUPON, "", response);
                        }
                    }
                } else if (couponDetails.has("device") && couponDetails.getString("device").equals("play")) {
                    hideProgressBar();
                    // Only these store SKUs open the subscription dialog, whose buttons are
                    // handled by CancelDialogListener and BuyNowClickListener with the SKU. Any
                    // other store coupon is handled as not matching the cart.
                    if ((couponDetails.has("sku") && (couponDetails.getString("sku").equals("dailypredictions_1month") || couponDetails.getString("sku").equals("dailypredictions_6month")
                            || couponDetails.getString("sku").equals("dailypredictions_1year") || couponDetails.getString("sku").equals("zopper_10days")
                            || couponDetails.getString("sku").equals("zopper_15days") || couponDetails.getString("sku").equals("zopper_20days") ||
                            couponDetails.getString("sku").equals("zopper_30days")))) {
                        final String storeId = couponDetails.getString("sku");
                        final Dialog dialog = new Dialog(CartActivity.this);
                        dialog.setContentView(R.layout.dialog_coupon_subscription);
                        Button btnCancel = dialog.findViewById(R.id.btncancel);
                        btnCancel.setOnClickListener(new CancelDialogListener(CartActivity.this, dialog));
                        Button btnBuyNow = dialog.findViewById(R.id.btnbuynow);
                        btnBuyNow.setOnClickListener(new BuyNowClickListener(CartActivity.this, storeId, dialog));
                        dialog.show();
                    } else {
                        if (eligibleSkus.contains(Constants.cmltProduct)) {
                            showSingleProductCouponError();
                        } else {
                            showCouponFailure(couponDetails.getString("sku"), response);
                        }
                    }
                    // Store coupons are always removed from the preference, so later total updates
                    // never replay them.
                    SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");

                } else if (couponDetails.has("device") && couponDetails.getString("device").equals("web")) {
                    // Web coupons: the coupon rows are reset and the stored JSON removed through
                    // the invalid-coupon code, then the coupon's url opens in UrlPaymentDialog,
                    // with DialogDismissListener handling its dismissal.
                    final String dynamicUrl = couponDetails.getString("url");
                    showCouponError("", ERROR_INVALID_COUPON, "", "");
                    UrlPaymentDialog urlPaymentDialog = new UrlPaymentDialog(this, "", null, dynamicUrl);

                    urlPaymentDialog.show();

                    getResources().getString(R.string.ok);

                    urlPaymentDialog.successMessage = getString(R.string.succeesful_payment);
                    urlPaymentDialog.setOnDismissListener(new DialogDismissListener(this));
                } else {
                    showCouponError(getResources().getString(R.string.coupon_invalid_error), ERROR_INVALID_COUPON, "", response);
                }
            }
        } catch (final Exception e) {
            // Any failure in the chain, including malformed JSON, a missing key or a bad number,
            // drops the discount and the stored coupon.
            e.printStackTrace();
            couponDiscountApplied = 0.0d;
            SharedPreferenceMethods.removeSharedPreference(CartActivity.this, "couponDetails");
        }
    }

    /**
     * Chooses the minimum-amount message: the generic one for "ALL" or for lists of four or more
     * SKUs, the product-specific one otherwise. For "A,B" the names are joined as ",Name A,Name B"
     * and substring(1) drops the leading comma.
     */
    public final String buildMinAmountMessage(String couponSkuCodes, String couponMinAmount) {
        String message;
        if (couponSkuCodes.equals("ALL")) {
            message = String.format(getResources().getString(R.string.coupon_min_amount),
                    couponMinAmount);
        } else if (couponSkuCodes.contains(",")) {
            String[] couponSkus = couponSkuCodes.split(",");
            if (couponSkus.length < 4) {
                String productName = "";
                for (int i = 0; i < couponSkus.length; i++) {
                    productName += "," + StaticMethods.getSkuProducts(CartActivity.this, couponSkus[i]);
                }
                message = String.format(getResources().getString(R.string.coupon_product_min_amount),
                        productName.substring(1), couponMinAmount);
            } else {
                message = String.format(getResources().getString(R.string.coupon_min_amount),
                        couponMinAmount);
            }
        } else {
            String productName = StaticMethods.getSkuProducts(CartActivity.this, couponSkuCodes);
            message = String.format(getResources().getString(R.string.coupon_product_min_amount),
                    productName, couponMinAmount);
        }
        return message;
    }

    public String pendingCouponCode;
    /**
     * These codes are compared only in showCouponError: ERROR_INVALID_COUPON and ERROR_MIN_AMOUNT
     * clear the stored coupon, and ERROR_FREE_PRODUCT gets the add-to-cart action.
     */
    public int ERROR_INVALID_COUPON = 404;
    public int ERROR_MIN_AMOUNT = 505;
    public String skuLanguageJson;
    public int ERROR_FREE_PRODUCT = 504;
    /**
     * Passed to startActivityForResult for CouponActivity and matched again in onActivityResult.
     */
    public int COUPON_REQUEST_CODE = 1;

    /**
     * An empty message shows nothing. The snackbar stays until its Ok action is pressed; the empty
     * listener is what makes the button appear, and Snackbar dismisses itself on an action click.
     * Up to five lines of text are shown.
     */
    public final void showSnackbar(String message) {
        if (!message.equals("")) {
            Snackbar snackBar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE);
            snackBar.setBackgroundTint(ContextCompat.getColor(CartActivity.this, R.color.darkred));
            snackBar.setAction("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            snackBar.show();
        }
    }

    /**
     * Reports a cart visit to MoEngageEventTracker and to Firebase as "mca_visit". It reads
     * cartItems.size(), so cartItems must be set, and the Firebase currency is "INR" even when the
     * symbol shown is "$".
     */
    public final void trackCartView() {
        String cartItemCount = Integer.toString(cartItems.size());

        String itemsJson = buildCartItemMaps().toString();

        MoEngageEventTracker.trackCartView(CartActivity.this, itemsJson,
                Double.toString(payableAmount), cartItemCount, couponData);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, itemsJson);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "Cart Activity");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, payableAmount);
        bundle.putString(FirebaseAnalytics.Param.COUPON, Integer.toString(cartItems.size()));
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, StaticMethods.getUserName(this));
        firebaseTracker.trackEvents(CartActivity.this, "mca_visit", bundle);
    }

    /**
     * logicType ("Success" or "Failure" from the callers here) goes in the TRANSACTION_ID
     * parameter and the coupon JSON in AFFILIATION.
     */
    public final void trackCouponEvent(String couponDetails, String eventType, String logicType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, couponDetails);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, logicType);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, payableAmount);
        bundle.putString(FirebaseAnalytics.Param.COUPON, Integer.toString(cartItems.size()));
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, StaticMethods.getUserName(this));
        firebaseTracker.trackEvents(CartActivity.this, eventType, bundle);
    }

    /**
     * Refreshes couponName from the coupon JSON before sending, so the name reported here, and
     * saved later at payment, matches this coupon.
     */
    public final void trackCouponSuccess(String couponDetails) {
        String cartItemCount = Integer.toString(cartItems.size());
        String itemsJson = buildCartItemMaps().toString();
        try {
            JSONObject couponJson = new JSONObject(couponDetails);
            if (couponJson.has("cpcode")) {
                couponName = couponJson.getString("cpcode");
            }
        } catch (Exception ignored) {
        }
        String payableAmountStr = Double.toString(payableAmount);
        String couponDiscountStr = couponDiscountValue;
        MoEngageEventTracker.couponSuccessEvent(CartActivity.this, payableAmountStr, cartItemCount, "Success",
                couponDetails, itemsJson, couponName, couponDiscountStr);
        trackCouponEvent(couponDetails, "mca_set", "Success");
    }

    /**
     * Writes the coupon, cashback and GST shares into the rows before payment. The coupon discount
     * is split evenly: the JSON's offervalue becomes couponDiscountValue divided by the number of
     * covered rows, so 150 over three rows gives 50 each. The database methods also receive the
     * subtotal, the subtotal after the coupon, GST on that amount minus cashback, and
     * nonCouponAmount.
     */
    public void applyCashbackToCoupon() {
        try {
            // GST on the undiscounted subtotal; only the branch with neither a coupon nor cashback
            // uses it.
            double gstAmount = StaticMethods.getGstAmountOfPrice(cartSubtotal);

            if (!SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails").equals("")) {
                JSONObject couponObject = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(CartActivity.this, "couponDetails"));
                if (cartItems.size() > 0) {
                    if (couponObject.getString("sku").equals("ALL")) {
                        couponObject.put("offervalue", String.valueOf(Double.parseDouble(couponDiscountValue) / cartItems.size()));
                        // Subtotal after the coupon, e.g. 650 - 150 = 500; its GST is computed
                        // after also taking off the cashback.
                        double couponDiscountCart = cartSubtotal - Double.parseDouble(couponDiscountValue);
                        double gstAmountOfCartTotal = StaticMethods.getGstAmountOfPrice(couponDiscountCart - cashbackApplied);
                        cartDatabase.applyCouponToAll(couponObject.toString(), cashbackApplied, cartSubtotal, couponDiscountCart, gstRequired, gstAmountOfCartTotal, nonCouponAmount);
                    } else {
                        if (couponObject.getString("sku").contains(",")) {
                            String couponSkuCodes = couponObject.getString("sku");
                            String[] couponSkus = couponSkuCodes.split(",");
                            List<CartDataModel> cartItems;
                            ArrayList<String> productIds = new ArrayList<>();
                            for (String couponSku : couponSkus) {
                                if (eligibleSkus.contains(couponSku)) {
                                    cartItems = cartDatabase.getCartItemsBySku(couponSku);
                                    for (int j = 0; j < cartItems.size(); j++) {
                                        productIds.add(cartItems.get(j).getProductId());
                                    }
                                }
                            }
                            // Returning early keeps the split from dividing by zero covered rows,
                            // which in double arithmetic would give Infinity.
                            if (productIds.isEmpty()) return;
                            String couponOfferAmount = String.valueOf(Double.parseDouble(couponDiscountValue) / productIds.size());
                            double couponDiscountCart = cartSubtotal - Double.parseDouble(couponDiscountValue);
                            couponObject.put("offervalue", couponOfferAmount);
                            double gstAmountOfCartTotal = StaticMethods.getGstAmountOfPrice(couponDiscountCart - cashbackApplied);
                            cartDatabase.applyCouponToProducts(couponObject.toString(), productIds, cashbackApplied, cartSubtotal, couponDiscountCart, gstRequired, gstAmountOfCartTotal, nonCouponAmount);
                        } else {
                            String couponSkuCodes = couponObject.getString("sku");
                            String[] couponSkus = {couponSkuCodes};
                            if (eligibleSkus.contains(couponSkus[0])) {
                                List<CartDataModel> cartItems = cartDatabase.getCartItemsBySku(couponSkus[0]);
                                ArrayList<String> productIds = new ArrayList<>();
                                for (int j = 0; j < cartItems.size(); j++) {
                                    productIds.add(cartItems.get(j).getProductId());
                                }
                                String couponOfferAmount = String.valueOf(Double.parseDouble(couponDiscountValue) / productIds.size());
                                double couponDiscountCart = cartSubtotal - Double.parseDouble(couponDiscountValue);
                                double gstAmountOfCartTotal = StaticMethods.getGstAmountOfPrice(couponDiscountCart - cashbackApplied);
                                couponObject.put("offervalue", couponOfferAmount);
                                cartDatabase.applyCouponToProducts(couponObject.toString(), productIds, cashbackApplied, cartSubtotal, couponDiscountCart, gstRequired, gstAmountOfCartTotal, nonCouponAmount);
                            }
                        }
                    }
                }
            } else {
                // Without a coupon, cashback is written with applyCredit; with no cashback but GST
                // required, only the tax computed at the top from cartSubtotal is written, through
                // updateCartTax.
                if (cashbackApplied > 0.0) {
                    double gstAmountOfCartTotal = StaticMethods.getGstAmountOfPrice(cartSubtotal - cashbackApplied);
                    cartDatabase.applyCredit(cashbackApplied, cartSubtotal, gstRequired, gstAmountOfCartTotal, nonCouponAmount);

                } else if (gstRequired) {
                    cartDatabase.updateCartTax(cartSubtotal, gstAmount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
