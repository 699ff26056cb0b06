package com.alvorio.dailyhoroscope.view.prediction.fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.model.LuckyColorModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    public ProgressDialog   progressDialog;
    public static androidx.appcompat.app.AppCompatActivity activity;
    public ApiDataProcess    apiDataProcess;
    public Context           context;
    public String            cachedDate;
    public Button            purchaseButton;

    public TextView          dailyErrorText;
    public ImageView         iconView;
    public TextView          descriptionView;

    public LinearLayout      dailyContentLayout;
    public TextView          headerTextX;
    public TextView          muhurthaEmptyText;

    public TextView          moonSignNameText;
    public TextView          currentSunSignText;
    public TextView          headerView;
    public TextView          moonSignPredictionText;
    public ImageView         moonSignImage;

    public ViewPager         viewPager;
    public TextView          luckyColor3Text;
    public TextView          luckyColor2Text;

    public NestedScrollView  scrollView;
    public LinearLayout      contentLayout3;
    public TextView          abhijitStatusText;

    public final int         requestCode;
    public SharedPreferences preferences;
    public final Timer timer;
    public int currentStep = 0;
    public boolean isAttached;
    public YourTodayPresenter presenter;
    public String    loginCredentialD;
    public UserVarients userVariants;
    public AppDatabase database;
    public final String analyticsKey;

    /**
     * Maps a key from "1" to "9" to up to three colour names, their drawables and a rotation
     * angle. Any other key returns empty names, zero resources and a 0 angle. A null key throws on
     * hashCode.
     */
    public final LuckyColorModel getLuckyColorModel(String key) {
        String literal = "";
        String literal2 = "";
        String literal3 = "";
        float rotationAngle = 0.0f;
        int drawableResId = 0;
        int drawableResId2 = 0;
        int drawableResId3 = 0;
        String resourceString;
        // Each case also calls equals, so a different string with a matching hash falls through to
        // the defaults.
        switch (key.hashCode()) {
            case 49:
                if (key.equals("1")) {
                    resourceString = getResources().getString(R.string.PINK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.ORANGE);
                    literal2 = resourceString;
                    rotationAngle = 45f;
                    drawableResId3 = R.drawable.lucky_pink;
                    drawableResId2 = R.drawable.lucky_orange;
                }
                break;
            case 50:
                if (key.equals("2")) {
                    resourceString = getResources().getString(R.string.WHITE);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.CREAM);
                    literal2 = resourceString;
                    resourceString = getResources().getString(R.string.BLUE);
                    literal3 = resourceString;
                    rotationAngle = 270f;
                    drawableResId3 = R.drawable.lucky_white;
                    drawableResId2 = R.drawable.lucky_cream;
                    drawableResId = R.drawable.lucky_blue;
                }
                break;
            case 51:
                if (key.equals("3")) {
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal2 = resourceString;
                    rotationAngle = 0f;
                    drawableResId3 = R.drawable.lucky_yellow;
                    drawableResId2 = R.drawable.lucky_green;
                }
                break;
            case 52:
                if (key.equals("4")) {
                    resourceString = getResources().getString(R.string.MILKY);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GRAY);
                    literal2 = resourceString;
                    rotationAngle = 45f;
                    drawableResId3 = R.drawable.lucky_milky;
                    drawableResId2 = R.drawable.lucky_grey;
                }
                break;
            case 53:
                if (key.equals("5")) {
                    resourceString = getResources().getString(R.string.GREEN);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.BLACK);
                    literal2 = resourceString;
                    rotationAngle = 315f;
                    drawableResId3 = R.drawable.lucky_green;
                    drawableResId2 = R.drawable.lucky_black;
                }
                break;
            case 54:
                if (key.equals("6")) {
                    resourceString = getResources().getString(R.string.WHITE);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.BLUE);
                    literal2 = resourceString;
                    rotationAngle = 90f;
                    drawableResId3 = R.drawable.lucky_white;
                    drawableResId2 = R.drawable.lucky_blue;
                }
                break;
            case 55:
                if (key.equals("7")) {
                    resourceString = getResources().getString(R.string.PINK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal2 = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal3 = resourceString;
                    rotationAngle = 270f;
                    drawableResId3 = R.drawable.lucky_pink;
                    drawableResId2 = R.drawable.lucky_yellow;
                    drawableResId = R.drawable.lucky_green;
                }
                break;
            case 56:
                if (key.equals("8")) {
                    resourceString = getResources().getString(R.string.BLACK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal2 = resourceString;
                    rotationAngle = 225f;
                    drawableResId3 = R.drawable.lucky_black;
                    drawableResId2 = R.drawable.lucky_green;
                }
                break;
            case 57:
                if (key.equals("9")) {
                    resourceString = getResources().getString(R.string.RED);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal2 = resourceString;
                    rotationAngle = 135f;
                    drawableResId3 = R.drawable.lucky_red;
                    drawableResId2 = R.drawable.lucky_yellow;
                }
                break;
            default:
                break;
        }
        // The constructor order is first, second, third name, then first, second, third drawable.
        // Only keys "2" and "7" fill the third slot; for the rest it stays "" and 0.
        return new LuckyColorModel(literal, literal2, literal3, drawableResId3, drawableResId2, drawableResId, rotationAngle);
    }

    /**
     * Returns a JSON array string for the given prediction type. Its entries have "date",
     * "Prediction" and "isPurchased", or come from AppDatabase.errorPrediction. Several branches
     * also start refreshPredictions as a side effect.
     */
    public final String loadPredictions2(String predictionType) throws Exception {
        String predictionResult = "";
        switch (predictionType) {
            case "crj":
                // An empty stored value yields the empty-prediction JSON. Otherwise the stored
                // JSON is wrapped as a one-element array dated today, and malformed stored JSON
                // throws out of this method.
                if (SharedPreferenceMethods.getFromSharedPreference(context, "crjData").equals("")) {
                    String predictionJson = getEmptyPredictionJson();
                    predictionResult = predictionJson;
                } else {
                    JSONArray predictionArray = new JSONArray();
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("date",  apiDataProcess.getCurrentDate());
                    itemObject.put("Prediction", new JSONObject(SharedPreferenceMethods.getFromSharedPreference(context, "crjData")));
                    predictionArray.put(itemObject);
                    predictionResult = predictionArray.toString();
                }
                break;
            case "today_offer":
                // An empty "today_offers" array throws at index 0. The existing coupon is cleared
                // first, so only the first offer's sku and coupon remain stored, while the whole
                // array is returned.
                JSONArray offersArray = StaticMethods.getAppRemoteConfig().getJSONArray("today_offers");
                JSONObject firstOffer = offersArray.getJSONObject(0);
                StaticMethods.setclearProductCoupon(context);
                StaticMethods.setProductCoupon(context, firstOffer.getString("sku"), firstOffer.getString("couponcode"));
                predictionResult = offersArray.toString();
                break;
            case "sookshma_predictions":
                // A user id of 0 is treated the same as having no user.
                if (userVariants != null && userVariants.getUserId() != 0L) {
                    // When data is missing or the free report has not been updated, a refresh is
                    // started and a pending placeholder is returned at once. The refresh is not
                    // awaited.
                    if (database.isSookshmaDataMissing()) {
                        refreshPredictions();
                        predictionResult = getPendingPredictionJson();
                    } else if (!SharedPreferenceMethods.getBoolean(context, "isFreeReportUpdated")) {
                        refreshPredictions();
                        predictionResult = getPendingPredictionJson();
                    } else {
                        String[] sookshmaDates = getPredictionDates("sookshma_predictions");
                        SQLiteOpenHelper helper = database;
                        String dateString = sookshmaDates[0];
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                        JSONArray sookshmaArray = new JSONArray();
                        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM userSookshmaPrana", null);
                        boolean isPurchased = false;
                        // Row of the period that contains the requested date; the next row is the following period
                        int position = 0;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    try {
                                        Date startDate = dateTimeFormat.parse(cursor.getString(2));
                                        Date endDate = dateTimeFormat.parse(cursor.getString(3));
                                        // Only the first date from getPredictionDates is used. It
                                        // must be in "yyyy-MM-dd HH:mm:ss" form, otherwise every
                                        // row lands in the catch below.
                                        Date requestedDate = dateTimeFormat.parse(dateString);
                                        // The range is inclusive at both ends: a row matches when
                                        // start <= requested <= end.
                                        if (!startDate.after(requestedDate) && !endDate.before(requestedDate)) {
                                            JSONObject itemObject = new JSONObject();
                                            JSONObject predictionObject = new JSONObject(cursor.getString(4));
                                            // The inner "date" is reformatted from "yyyy-MM-dd
                                            // HH:mm:ss" to "yyyyMMdd". The outer "date" keeps the
                                            // full timestamp string.
                                            predictionObject.put("date", dayFormat.format(dateTimeFormat.parse(dateString)));
                                            itemObject.put("date", dateString);
                                            itemObject.put("Prediction", predictionObject);
                                            // The purchase flag is computed only on the matching
                                            // row. It is then reused for the following-period
                                            // entry.
                                            if (SharedPreferenceMethods.getBoolean(AppDatabase.appContext, "couponPurchaseActive")
                                                    || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, "subscriptionActive")) {
                                                isPurchased = true;
                                            }
                                            itemObject.put("isPurchased", isPurchased);
                                            sookshmaArray.put(itemObject);
                                            position = cursor.getPosition();
                                            // Stops at the first match, so when periods overlap
                                            // the earliest row in cursor order wins.
                                            break;
                                        }
                                    } catch (Exception e) {
                                        // A row whose dates or JSON fail to parse adds an error
                                        // entry and the loop moves on. Several bad rows therefore
                                        // leave several error entries.
                                        sookshmaArray.put(AppDatabase.errorPrediction());
                                    }
                                } while (cursor.moveToNext());
                            }
                        } else {
                            sookshmaArray.put(AppDatabase.errorPrediction());
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Guarantees index 0 exists when no row matched the requested date.
                        if (sookshmaArray.length() == 0) {
                            sookshmaArray.put(AppDatabase.errorPrediction());
                        }
                        try {
                            Cursor nextCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
                            if (nextCursor != null && nextCursor.getCount() > 0) {
                                AppConstants constants = AppConstants.INSTANCE;
                                // Fetches the row right after the matched period. Column 4 must
                                // hold prediction JSON with a "Start" key, which becomes the date
                                // of this second entry.
                                if (nextCursor.moveToPosition(position + 1)) {
                                    JSONObject itemObject = new JSONObject();
                                    JSONObject predictionObject = new JSONObject(nextCursor.getString(4));
                                    predictionObject.put("date", predictionObject.getString("Start"));
                                    itemObject.put("date", predictionObject.getString("Start"));
                                    itemObject.put("Prediction", predictionObject);
                                    itemObject.put("isPurchased", isPurchased);
                                    sookshmaArray.put(itemObject);
                                } else {
                                    sookshmaArray.put(AppDatabase.errorPrediction());
                                }
                            } else {
                                sookshmaArray.put(AppDatabase.errorPrediction());
                            }
                            if (nextCursor != null) {
                                nextCursor.close();
                            }
                        } catch (Exception e) {
                            // If reading the following period failed, pad the array to two entries
                            // so the index 1 check below does not throw. Because of the earlier
                            // check the array already holds at least one entry here.
                            AppConstants constants = AppConstants.INSTANCE;
                            if (sookshmaArray.length() == 1) {
                                sookshmaArray.put(AppDatabase.errorPrediction());
                            }
                        }
                        predictionResult = sookshmaArray.toString();
                        JSONArray predictionArray = new JSONArray(predictionResult);
                        // Either slot holding an error triggers a background refresh, but the
                        // current array is still returned as is. The checks above ensure index 1
                        // exists.
                        if (predictionArray.getJSONObject(0).has("error") || predictionArray.getJSONObject(1).has("error")) {
                            refreshPredictions();
                        }
                    }
                } else {
                    String loggedOutPrediction = getEmptyPredictionJson();
                    predictionResult = loggedOutPrediction;
                }
                break;
            default:
                UserVarients userData = userVariants;
                if (userData != null && userData.getUserId() != 0L) {
                    Cursor cursor = database.getReadableDatabase().rawQuery("SELECT count(*) FROM userDailyHoroscope", null);
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    // An empty daily table starts a refresh and returns the pending placeholder
                    // instead of reading rows.
                    if (count <= 0) {
                        refreshPredictions();
                        return getPendingPredictionJson();
                    } else {
                        String[] dailyDates = getPredictionDates(predictionType);
                        String dailyPrediction = buildPredictionArray(dailyDates, predictionType);
                        return dailyPrediction;
                    }
                } else {
                    String dailyPrediction = getEmptyPredictionJson();
                    return dailyPrediction;
                }
        }
        return predictionResult;
    }

    public final String buildPredictionArray(String[] dates, String type) throws JSONException, ParseException {
        // Purchase is checked for dates[0] only, so an empty dates array throws. Any one of the
        // four sources is enough to mark every returned entry as purchased.
        boolean isPurchased = StaticMethods.isPredictionPurchaseActive(AppDatabase.appContext, type)
                || StaticMethods.isPredictionPurchased(AppDatabase.appContext, type, dates[0], 1)
                || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, "couponPurchaseActive")
                || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, "subscriptionActive");
        String json = "";

        JSONArray resultArray = new JSONArray();

        JSONObject itemObj = null;
        SQLiteDatabase db = database.getWritableDatabase();
        for (int i = 0; i < dates.length; i++) {
            Cursor cursor = db.rawQuery("SELECT * FROM userDailyHoroscope WHERE date = " + dates[i] +
                    " AND category = ?", new String[]{type});

            // A date with no row throws away everything collected so far and restarts the array
            // with a single error entry. Later dates are still appended after that entry.
            if (cursor == null || cursor.getCount() == 0) {
                resultArray = new JSONArray();
                resultArray.put(AppDatabase.errorPrediction());
            } else {
                if (cursor != null && cursor.moveToFirst()) {
                    String dbDate = dates[i];
                    itemObj = new JSONObject();
                    itemObj.put("date", dbDate);
                    itemObj.put("Prediction", new JSONObject(cursor.getString(4)));
                    itemObj.put("isPurchased", isPurchased);
                    resultArray.put(itemObj);
                } else {
                    resultArray = new JSONArray();
                    resultArray.put(AppDatabase.errorPrediction());
                }

            }

            if (cursor != null) {
                cursor.close();
            }
        }

        json = resultArray.toString();


        JSONArray finalArray = new JSONArray(json);
        // Reading index 1 requires at least two entries, so dates must have two or more elements;
        // with one date this throws JSONException. An error in either slot triggers a refresh, but
        // the current JSON is still returned.
        if (finalArray.getJSONObject(0).has("error") || finalArray.getJSONObject(1).has("error")) {
            refreshPredictions();
        }
        return json;
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility doubles as the visibility flag. showProgressWindow only shows a dialog
        // while this is true.
        this.isAttached = menuVisible;
    }

    @Override
    public final void showError() {
        StaticMethods.showCustomToast(activity, scrollView, context.getString(R.string.network_error));
    }

    @Override
    public final void showInDepthPurchaseDialog(String loginCredential, String productInfo, String title) {
        // The credential is kept because loadProductPrice and its Retry action read it later.
        this.loginCredentialD = loginCredential;
        Button knowMoreButton;
        Button cancelButton;
        Dialog purchaseDialog = new Dialog(context);
        knowMoreButton = (Button) androidx.fragment.app.p.b(0, purchaseDialog.getWindow(), purchaseDialog,
                R.layout.dialog_in_depth_horoscope_purchase, R.id.btnknowmore);
        cancelButton = (Button) purchaseDialog.findViewById(R.id.btncancel);
        Button buyNowButton = (Button) purchaseDialog.findViewById(R.id.btnbuynow);
        TextView dialogTitle = (TextView) purchaseDialog.findViewById(R.id.dialog_title);
        TextView productDetails = (TextView) purchaseDialog.findViewById(R.id.productdetails);
        TextView productFeatures = (TextView) purchaseDialog.findViewById(R.id.productfeatures);
        ImageView productImage = (ImageView) purchaseDialog.findViewById(R.id.productimage);
        dialogTitle.setText(title);
        try {
            JSONObject productJson = new JSONObject(productInfo);
            productDetails.setText(productJson.getString("productDetails"));
            productFeatures.setText(productJson.getString("features"));
            // The product price string is stored in cachedDate.
            cachedDate = productJson.getString("price");
            coil.g imageLoader = coil.a_2.a(context);
            coil.request.h.a_2 builder = new coil.request.h.a_2(context);
            String imageUrl = productJson.getString("image");
            builder.c = imageUrl;
            builder.b(productImage);
            coil.request.h request = builder.a();
            imageLoader.a(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        knowMoreButton.setOnClickListener(new FreeReportBuyClickListener(this, loginCredential, purchaseDialog));
        cancelButton.setOnClickListener(new DailyPredictionFragmentClassCancelClickListener(purchaseDialog, 0));
        buyNowButton.setOnClickListener(new InDepthBuyClickListener(this, loginCredential, purchaseDialog));
        purchaseDialog.show();
    }

    @Override
    public final void showProgressWindow(Context context) {
        boolean attached = this.isAttached;
        if (attached) {
            progressDialog = new ProgressDialog(context);
            // Back can cancel the dialog, but a touch outside it cannot.
            progressDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.please_wait), false, true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public final void loadProductPrice() {
        // At step 0 no price request is made, and an empty response is passed on directly.
        if (currentStep == 0) {
            handleSubscriptionResponse("");
            return;
        }

        // When offline, an indefinite snackbar is shown. Retry re-runs this whole method,
        // including the step check.
        if (!StaticMethods.isNetworkAvailable(context)) {
            Snackbar snackbar = Snackbar.make(viewPager, getResources().getString(R.string.snackbar_text),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DailyPredictionFragment.this.loadProductPrice();
                }
            });
            snackbar.show();
            return;
        }

        boolean isAnonymous = FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.T0();

        String billingFrequency;
        // The flag string sent is "false" when the check above holds and "true" otherwise.
        if (isAnonymous) {
            billingFrequency = "false";
        } else {
            billingFrequency = "true";
        }

        String couponCode = StaticMethods.getProductCoupon(context, loginCredentialD);
        // An empty stored coupon falls back to "Flat0", the same value passed as the fixed fourth
        // argument.
        if (couponCode.equals("")) {
            couponCode = "Flat0";
        }


        PriceApiResponseListener listener = new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public final void onSuccess(String response) {
                DailyPredictionFragment.this.handleSubscriptionResponse(response);
            }
        });

        listener.getProductPriceResponse(activity, loginCredentialD, couponCode, "Flat0", billingFrequency);
    }


    public final void onPurchaseClick(String sku, String source, String productType) {
        try {
            // Only subscription products are tracked, but the click is handled for every type. A
            // null productType or any failure is caught and only printed.
            if (productType.equals("subs")) {
                MoEngageEventTracker.setButtonClickActions(context, source, "Your today", "Subscription screen", sku);
            }
            handlePredictionClick(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
