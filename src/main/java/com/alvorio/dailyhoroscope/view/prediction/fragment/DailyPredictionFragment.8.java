package com.alvorio.dailyhoroscope.view.prediction.fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.NavigationClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener2;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.AccountDeletionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SwitchClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MixedClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionTabClickListener;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the daily prediction: loads the day's data, shows locked sections with purchase
 * buttons, and gates purchases on stored prediction rows.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {

    /**
     * Static, so every instance of this fragment shares one host activity and one loading dialog.
     */
    public static AppCompatActivity hostActivity;
    public static ProgressDialog loadingDialog;
    public static LinearLayout overlayLayout;
    public TextView currentMoonSignText;
    public TextView luckyColor3Text;
    public Button upgradeButton;
    public TextView luckyDirectionText;
    public Button subscribeButton;
    public Button renewButton;
    public Button panchangaUnlockButton;
    public Button numerologyUnlockButton;
    public TextView annualYearTodayText;
    public Button offerButton;
    public TextView muhurthaTodayText;
    public Button unlockButton;
    public TextView maintextView;
    public Button buttonSubscribe1;
    public Button buttonSection1;
    public Button buttonSection7;
    public Button buttonSection6;
    public TextView moonSignLabel;
    public Button buttonSubscribe2;
    public TextView sunSignLabel;
    public Button buttonSection4;
    public TextView birthTimeText;
    public Button buttonSection5;
    public TextView Abhijit_text;
    public TextView Abhijit_text1;
    public TextView abhijitStatusText;
    public TextView dateView;
    public Context context;
    public TextView maleOption;
    public SwipeRefreshLayout swipeRefresh;
    public TextView dateText1;
    public TextView femaleOption;
    public AppDatabase database;
    public TextView monthText2;
    public TextView genderText;
    public AppCompatSpinner boySpinner;
    public AppCompatSpinner dateSpinner;
    public String gender;
    public Button buttonSection2;
    public Button buttonSection3;
    public YourTodayPresenter presenter;
    public CircleImageView profileImage;
    public ImageView helpIcon;
    public ProgressDialog progressDialog;
    public RelativeLayout muhurthaLockLayout;
    public LinearLayout dailyContentLayout;
    public RelativeLayout numerologyLockLayout;
    public LinearLayout footerLayout;
    public RelativeLayout panchangaLockLayout;
    public TextView descriptionView;
    public RelativeLayout sookshmaLockLayout;
    public TextView dailyDateText;
    public TextView dietyTodayText;
    public TextView dateText;
    public TextView effectsText;
    public RelativeLayout luckyLockLayout;
    public RelativeLayout horoscopeLockLayout;
    public TextView monthText;
    public LinearLayout muhurthaContentLayout;
    public LinearLayout panchangaContentLayout;
    public TextView moonSignNameText;
    public LinearLayout bottomPanel;
    public ApiDataProcess apiDataProcess;
    public TextView headerText;
    public LinearLayout moonSignLockLayout;
    public LinearLayout optionsLayout;
    public TextView moonSignPredictionText;
    public LinearLayout abhijitSummaryLayout;
    public TextView currentSookshmaText;
    public LinearLayout orderListLayout;
    public TextView luckyNumberText;
    public TextView luckyColor2Text;
    public TextView sunSignErrorText;
    public TextView currentSunSignText;
    public TextView numerologyErrorText;
    /**
     * Pattern for dates like 20240131. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale, which matters because the result is also placed in SQL.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public final String analyticsKey;
    public final Timer timer;
    public final String currentMonth;
    public final String currentYear;
    /**
     * isAttached guards every dialog call, since showing a dialog for a detached fragment can
     * fail.
     */
    public boolean isAttached;
    public boolean isDialogPending;
    public final FirebaseTracker firebaseTracker;
    public final int requestCode;

    /**
     * Builds the shared loading dialog once and shows it if it is not already visible. It can be
     * cancelled with back but not by touching outside. Any failure while showing is swallowed.
     */
    public final void showLoadingDialog(AppCompatActivity activity) {
        try {
            if (isAttached) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage(activity.getString(R.string.please_wait));
                }
            }
            // Checked again on its own because the dialog may already exist from an earlier call.
            if (isAttached) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the rating sheet on chosen app-open counts until the "rating" preference is no longer
     * "false". Throws NumberFormatException if either remote-config interval is not an integer.
     */
    public final void checkAppRating() throws Exception {
        SharedPreferences sPLatest = context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE);
        String rating = sPLatest.getString("rating", "false");
        if (Objects.equals(rating, "false")) {
            int appOpenCount = SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count");
            int first_interval = Integer.parseInt(StaticMethods.getAppRemoteConfig().getString("ask_rating_interval"));
            int progressive_interval = Integer.parseInt(StaticMethods.getAppRemoteConfig().getString("ask_rating_progressive_interval"));

            // With first=5 and progressive=3 the sheet shows at counts 5, 6, 9, 12… A progressive
            // interval of 0 throws ArithmeticException once the count passes the first interval.
            if (appOpenCount == first_interval || (appOpenCount > first_interval && (appOpenCount % progressive_interval) == 0)) {
                Context context2 = context;
                BottomSheetDialog mBottomSheetDialog2 = new BottomSheetDialog(context2);
                mBottomSheetDialog2.setContentView(R.layout.rating_playstore);
                TextView caption = mBottomSheetDialog2.findViewById(R.id.caption);
                TextView header = mBottomSheetDialog2.findViewById(R.id.header);
                AppCompatButton maybe_later_btn = mBottomSheetDialog2.findViewById(R.id.may_be_later_btn);
                AppCompatButton ok_btn = mBottomSheetDialog2.findViewById(R.id.ok_btn);
                // These ids must exist in rating_playstore, or findViewById returns null and this
                // throws.
                header.setVisibility(View.GONE);
                caption.setText(R.string.ask_for_rating);
                maybe_later_btn.setText(R.string.str_later);

                maybe_later_btn.setOnClickListener(new RatingLaterClickListener(mBottomSheetDialog2));

                ok_btn.setOnClickListener(new RatingOkClickListener(this, mBottomSheetDialog2));
                // Not cancellable, so the sheet can only be closed through the two buttons.
                mBottomSheetDialog2.setCancelable(false);
                mBottomSheetDialog2.setCanceledOnTouchOutside(false);
                mBottomSheetDialog2.show();

                // The count is bumped only when the sheet is shown, so the same count does not
                // match again on the next call.
                SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", appOpenCount + 1);

            }
        }
    }

    public final void setButtonListeners() {
        unlockButton.setOnClickListener(new UnlockClickListener(this));

        subscribeButton.setOnClickListener(new SubscribeClickListener(this, 1));

        renewButton.setOnClickListener(new RenewClickListener(this));

        numerologyUnlockButton.setOnClickListener(new ActionClickListener(this, 1));

        panchangaUnlockButton.setOnClickListener(new PanchangaUnlockClickListener(this));

        upgradeButton.setOnClickListener(new UpgradeClickListener(this, 1));

        offerButton.setOnClickListener(new OfferClickListener(this));

        buttonSubscribe2.setOnClickListener(new SubscriptionClickListener(this, 1));

        buttonSection5.setOnClickListener(new ReportClickListener(this));

        buttonSection1.setOnClickListener(new CategoryClickListener(this, 1));

        buttonSection6.setOnClickListener(new PurchaseActionClickListener(this, 1));

        buttonSubscribe1.setOnClickListener(new PanchangaPurchaseClickListener(this));

        buttonSection7.setOnClickListener(new SookshmaPurchaseClickListener(this));

        buttonSection4.setOnClickListener(new DetailsClickListener(this));
    }

    /**
     * Fetches predictions only when the last fetch date differs from the current start date. A
     * repeat call on the same date does nothing.
     */
    public final void fetchPredictionData() {
        if (!CurrentSelectedStaticVariables.apiCallDate.equals(ApiDataProcess.getStartDate())) {
            isDialogPending = true;
            if (isAttached) {
                showLoadingDialog(hostActivity);
            }
            new ApiDataProcess(new ApiDataProcess.DataProcessListener() {
                @Override
                public void onDataProcessed() {
                    // Cleared in the callback so code elsewhere can tell a fetch is still running.
                    isDialogPending = false;
                    if (isAttached) {
                        dismissLoadingDialog();
                        // Dropped after dismissal so the next load builds a new dialog against the
                        // current host activity.
                        loadingDialog = null;
                    }
                }
            }, hostActivity, null).checkPredictionData(hostActivity, null);
        }
    }

    /**
     * Code 5 means no usable place result and 6 means the place API failed. Any other code is
     * treated as cancelled.
     */
    public final void showPlaceError(int placeErrorCode) {
        if (placeErrorCode == 5) {
            Toast.makeText(context,
                    getResources().getString(R.string.place_result_error),
                    Toast.LENGTH_SHORT).show();
        } else if (placeErrorCode == 6) {
            Toast.makeText(context,
                    getResources().getString(R.string.place_api_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,
                    getResources().getString(R.string.place_cancelled),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes only the instance progress dialog, not the shared loading dialog. Failures are only
     * logged.
     */
    @Override
    public final void dismissProgressWindow(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sharePrediction(String summary) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, summary);
        intent.setType("text/plain");
        // A null chooser title lets the system pick its default.
        startActivity(Intent.createChooser(intent, null));
        dismissLoadingDialog();
    }

    /**
     * Sends the purchase only if prediction data for the product is already stored. Otherwise it
     * shows the no-data error. Non in-app products skip the check.
     */
    public final void handlePredictionClick(String category) throws Exception {
        // Tracked before any check, so every attempt is counted, including ones that end in the
        // no-data error.
        firebaseTracker.track(hostActivity, FirebaseTracker.MCA_PURCHASE_ATTEMPT,
                new String[]{firebaseTracker.getInstallSource(hostActivity), "scr_predictions", category});

        boolean isDataPresent = false;
        // Sookshma needs a stored period after the one that holds the current date.
        if (category.equals("sookshma_predictions")) {
            SQLiteOpenHelper helper = database;
            String currentDate = apiDataProcess.getCurrentDate();
            // Find the end of the sookshma period that contains the current date
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
            String sookshmaEndDate = "";
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    try {
                        Date startDate = format.parse(cursor.getString(2));
                        Date endDate = format.parse(cursor.getString(3));
                        Date current = format.parse(currentDate);
                        // Bounds are inclusive: a period starting or ending exactly at the current
                        // time counts. If several rows match, the last one wins.
                        if (!startDate.after(current) && !endDate.before(current)) {
                            // Column 4 holds JSON whose "End" value must use the same yyyy-MM-dd
                            // HH:mm:ss pattern to parse below.
                            sookshmaEndDate = new JSONObject(cursor.getString(4)).getString("End");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Check that a period following the current one is stored
            Cursor nextCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
            if (nextCursor != null && nextCursor.getCount() > 0) {
                if (nextCursor.moveToFirst()) {
                    do {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        try {
                            Date startDate = format.parse(nextCursor.getString(2));
                            Date endDate = format.parse(nextCursor.getString(3));
                            // If no current period was found, the end date is empty. Parsing then
                            // throws on every row, and isDataPresent stays false.
                            Date periodEnd = format.parse(sookshmaEndDate);
                            if (!startDate.after(periodEnd) && !endDate.before(periodEnd)) {
                                // moveToPosition also moves the cursor. The loop's moveToNext
                                // continues from the probed row, and a false result leaves the
                                // cursor past the end, which ends the loop.
                                isDataPresent = nextCursor.moveToPosition(nextCursor.getPosition() + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (nextCursor.moveToNext());
                }
                if (!nextCursor.isClosed()) {
                    nextCursor.close();
                }
                if (isDataPresent) {
                    purchaseProduct(category);
                    return;
                }
            }
            // Reached when the table is empty, no later period exists, or no current period was
            // found.
            StaticMethods.noDataError(context, LauncherActivity.Companion.getInstance().rootLayout);
        } else if (StaticMethods.getInappProducts(hostActivity).contains(category)) {
            SQLiteOpenHelper helper = database;
            // Tomorrow is taken from the start date, not the device clock. getStartDate must
            // return yyyyMMdd or a ParseException leaves this method.
            String tomorrowDate = apiDataProcess.getDate(1, dateFormat.parse(ApiDataProcess.getStartDate()));
            // The date goes into the SQL text unquoted, so it is compared as a number, while the
            // category is bound as a parameter.
            Cursor cursor = helper.getReadableDatabase()
                    .rawQuery("SELECT * FROM userDailyHoroscope WHERE date = " + tomorrowDate + " AND category = ?",
                            new String[]{category});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                isDataPresent = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (isDataPresent) {
                purchaseProduct(category);
            } else {
                StaticMethods.noDataError(context, LauncherActivity.Companion.getInstance().rootLayout);
            }
        } else {
            // Products outside the in-app set need no stored data before purchase.
            purchaseProduct(category);
        }
    }

    /**
     * Wires click handlers and the initial gender styling. All view fields must already be bound
     * before this runs.
     */
    public final void setupViews(View rootView) {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline refresh does nothing, but the spinner is still stopped below so it never
                // stays stuck.
                if (StaticMethods.isNetworkAvailable(context)) {
                    try {
                        loadPredictions("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }
        });


        getResources().getStringArray(R.array.zodiac_array);

        // Any gender other than exactly "Male" gets the female styling.
        if (StaticMethods.getDefaultUser(context).getUserGender().equals("Male")) {
            maleOption.setBackground(getResources().getDrawable(R.drawable.bg_pink_left_curved));
            femaleOption.setBackground(getResources().getDrawable(R.drawable.linrightcurvedpurple));
            // The Male user sees her_sunsign_is, so the label refers to the other gender's sign.
            genderText.setText(R.string.her_sunsign_is);
        } else {
            femaleOption.setBackground(getResources().getDrawable(R.drawable.bg_pink_right_curved));
            maleOption.setBackground(getResources().getDrawable(R.drawable.linleftcurvedpurple));
            genderText.setText(R.string.his_sunsign_is);
        }

        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "Male";
                maleOption.setBackgroundResource(R.drawable.bg_pink_left_curved);
                femaleOption.setBackgroundResource(R.drawable.linrightcurvedpurple);
                genderText.setText(R.string.her_sunsign_is);
                try {
                    // Switching gender resets both spinners to their first item. Failures here are
                    // ignored.
                    boySpinner.setSelection(0);
                    dateSpinner.setSelection(0);
                } catch (Exception ignored) {
                }
            }
        });

        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "Female";
                maleOption.setBackgroundResource(R.drawable.linleftcurvedpurple);
                femaleOption.setBackgroundResource(R.drawable.linleftcurvedpink);
                genderText.setText(R.string.his_sunsign_is);
                try {
                    boySpinner.setSelection(0);
                    dateSpinner.setSelection(0);
                } catch (Exception ignored) {
                }
            }
        });

        moonSignLockLayout.setOnClickListener(new ActionClickListener(this, 0));

        moonSignLabel.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener(this, 2));

        optionsLayout.setOnClickListener(new MixedClickListener(this, 2));

        sunSignLabel.setOnClickListener(new SettingsClickListener(this, 1));

        birthTimeText.setOnClickListener(new AccountDeletionClickListener(this, 1));

        abhijitSummaryLayout.setOnClickListener(new SwitchClickListener(this, 1));

        Abhijit_text.setOnClickListener(new MultiActionClickListener2(this, 2));

        abhijitStatusText.setOnClickListener(new AbhijitClickListener(this, 1));

        buttonSection3.setOnClickListener(new LoveMatchClickListener(this, rootView));

        buttonSection2.setOnClickListener(new BuyClickListener(this));

        helpIcon.setOnClickListener(new PredictionActionClickListener(this, 1));

        AppConstants appConstants = AppConstants.INSTANCE;

        effectsText.setOnClickListener(new EffectsClickListener(this));

        dietyTodayText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.MultiClickListener(this, 2));

        moonSignNameText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.MoonSignClickListener(this, 1));

        headerText.setOnClickListener(new HeaderClickListener(this, 0));

        luckyNumberText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.LuckyNumberClickListener(this, 1));

        luckyColor2Text.setOnClickListener(new PredictionClickListener(this, 2));

        luckyColor3Text.setOnClickListener(new LuckyColorClickListener(this));

        luckyDirectionText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.SupportClickListener(this, 1));

        muhurthaTodayText.setOnClickListener(new MuhurthaClickListener(this));

        maintextView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ProfileClickListener(this, 1));

        Abhijit_text1.setOnClickListener(new PredictionTabClickListener(this, 1));

        dateView.setOnClickListener(new DateClickListener(this));

        dateText1.setOnClickListener(new NavigationClickListener(this, 1));

        monthText2.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityNavClickListener(this, 2));

        annualYearTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StaticMethods.isNetworkAvailable(context)) {
                    // Disabled so a second tap cannot open the picker twice. Nothing in this
                    // method enables it again.
                    annualYearTodayText.setEnabled(false);
                    Intent intent = new Intent(context, SolarPlacesActivity.class);
                    intent.putExtra("navFrom", "CurrentCity");
                    // 101 is the request code the result for this picker arrives under.
                    startActivityForResult(intent, 101);
                } else {
                    StaticMethods.retry(context, v);
                }
            }
        });

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrders();
            }
        });

        footerLayout.setOnClickListener(new ContainerClickListener(this));

        descriptionView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.DialogNavClickListener(this, 2));
    }

    @Override
    public final void getProductDetails(String product) {
        // The progress dialog opens before the request. dismissProgressWindow is what closes it.
        showProgressWindow(context);
        presenter.getProductFeatures(product);
    }

    /**
     * Builds the price breakdown dialog from the SKU JSON. Only JSONException is caught, so a
     * non-integer price field throws NumberFormatException to the caller.
     */
    public final void purchaseSku(String skuDetails, String product) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_purchase);
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            TextView basePriceView = dialog.findViewById(R.id.txtreportprice);
            TextView defaultDiscountView = dialog.findViewById(R.id.txtpromotional);
            TextView appDiscountView = dialog.findViewById(R.id.txtdiscount);
            TextView totalPriceView = dialog.findViewById(R.id.txtpayable);
            TextView couponView = dialog.findViewById(R.id.coupondiscount);
            LinearLayout couponLayout = dialog.findViewById(R.id.couponlayout);

            JSONObject productObject = new JSONObject(skuDetails);
            Set<String> inappProducts = StaticMethods.getInappProducts(context);
            String skuDescription = StaticMethods.getSkuProducts(context, product);
            String buyNow = context.getString(R.string.buy) + skuDescription;
            String buytomorrow = context.getString(R.string.buy_tomorrow) + "" + skuDescription;

            if (inappProducts.contains(product)) {
                // These in-app products get the "buy tomorrow" title, matching the tomorrow-dated
                // data check in handlePredictionClick.
                if (product.equals("mantra") || (product.equals("panchanga") || product.equals("numerology"))) {
                    dialogTitle.setText(buytomorrow);
                } else {
                    dialogTitle.setText(buyNow);
                }
            } else {
                dialogTitle.setText(buyNow);
            }

            String defaultDiscount = "-" + productObject.getString("defaultDiscount");
            String appDiscount = "-" + productObject.getString("appDiscount");
            basePriceView.setText(productObject.getString("basePrice"));
            defaultDiscountView.setText(defaultDiscount);
            appDiscountView.setText(appDiscount);

            // The coupon row is hidden only when couponDiscount is present and exactly "0". If the
            // key is missing, the next getString throws and no dialog is shown.
            if (productObject.has("couponDiscount") && productObject.getString("couponDiscount").equals("0")) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                couponView.setText("-" + productObject.getString("couponDiscount"));
            }

            // Payable = base minus the three discounts. For example, 500 - (100 + 50 + 0) = 350.
            // Nothing stops the result from going negative.
            int amount = Integer.parseInt(productObject.getString("basePrice")) - (Integer.parseInt(productObject.getString("defaultDiscount")) +
                    Integer.parseInt(productObject.getString("appDiscount")) + Integer.parseInt(productObject.getString("couponDiscount")));

            totalPriceView.setText(String.valueOf(amount));
            Button confirmButton = dialog.findViewById(R.id.btnpayment);
            // The listener gets the amount computed here, so the payment uses the same figure the
            // dialog shows.
            confirmButton.setOnClickListener(new PaymentClickListener(this, product, amount, dialog));

            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
