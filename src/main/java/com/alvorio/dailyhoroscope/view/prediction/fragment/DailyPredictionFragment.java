package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.StringListMapType;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing the daily prediction sections, each with a lock, reward and subscribe control.
 * The static fields (hostActivity, instance, loadingDialog, overlayLayout, purchaseStatusText) are
 * read by the static helpers below, so those helpers throw if called before the fields are set.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    public static androidx.appcompat.app.AppCompatActivity hostActivity;
    public static DailyPredictionFragment instance;
    public static ProgressDialog loadingDialog;
    public static String pageType = "";
    public static String pageData = "";
    public static TextView purchaseStatusText;
    public static LinearLayout overlayLayout;
    public static boolean isAllUnlocked;
    public TextView luckyColorText;
    public ImageView labelImage;
    public boolean isReward6Loaded;
    public TextView luckyGemText;
    public ImageView infoIcon;
    public boolean isReward7Loaded;
    public TextView luckyDirectionText;
    public LinearLayout contentLayout;
    public RewardedAd rewardedAd1;
    public TextView mantraBigText;
    public LinearLayout summaryLayout;
    public Button sunSignRewardButton;
    public RewardedAd rewardedAd2;
    public TextView mantraSmallText;
    public View sunSignLockView;
    public Button moonSignRewardButton;
    public RewardedAd moonSignRewardAd;
    public TextView compatibilityText;
    public View moonSignLockView;
    public Button muhurthaRewardButton;
    public RewardedAd numerologyRewardAd;
    public TextView numerologyGuidelineText;
    public View muhurthaLockView;
    public Button panchangaRewardButton;
    public RewardedAd mantraRewardAd;
    public TextView horoscopeText;
    public View panchangaLockView;
    public Button numerologyRewardButton;
    public RewardedAd muhurthaRewardAd;
    public TextView diaryPredictionText;
    public View numerologyLockView;
    public Button mantraRewardButton;
    public RewardedAd panchangaRewardAd;
    public TextView muhurthaSummaryText;
    public View mantraLockView;
    public Button dashaRewardButton;
    public TextView dasaText;
    public View dashaLockView;
    public TextView deityText;
    public View adMarkerView;
    public RatingBar ratingBar;
    public Button sunSignSubscribeButton;
    public View dividerView;
    public Button moonSignSubscribeButton;
    public RecyclerView muhurthaList;
    public String userName;
    public Button muhurthaSubscribeButton;
    public RecyclerView panchangaList;
    public String birthDate;
    public Button panchangaSubscribeButton;
    public TextView genderText;
    public String birthTime;
    public Button numerologySubscribeButton;
    public TextView femaleOptionText;
    public String birthPlace;
    public Button mantraSubscribeButton;
    public TextView maleOptionText;
    public String gender;
    public Button dashaSubscribeButton;
    public TextView descriptionText;
    public LatLng latLng;
    public TextView abhijitText;
    public TextView birthTimeText;
    public View rootView;
    public TextView currentSunSignText;
    public TextView headerTitleText;
    public Context context;
    public TextView currentMoonSignText;
    public TextView errorText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView numerologyErrorText;
    public TextView applicableDateText;
    public AppDatabase database;
    public TextView monthText;
    public TextView loveMatchDetailText;
    public UserVarients userVarients;
    public AppCompatSpinner dateSpinner;
    public ImageView directionImage;
    public HandleAnonymousLogin handleAnonymousLogin;
    public AppCompatSpinner boySpinner;
    public ImageView abhijitIcon;
    public String orderId;
    public String profileId;
    public ImageView muhurthaIcon;
    public String languageCode;
    public Button retryButton;
    public ImageView dashaIcon;
    public String selectedSku;
    public Button shareButton;
    public ImageView panchangaErrorIcon;
    public YourTodayPresenter presenter;
    public CircleImageView profileImage;
    public ImageView moonSignErrorIcon;
    public String[] categories;
    public ProgressDialog progressDialog;
    public RelativeLayout sunSignLockLayout;
    public LinearLayout luckyLayout;
    public NestedScrollView scrollView;
    public RelativeLayout moonSignLockLayout;
    public LinearLayout abhijitLayout;
    public TextView dailyErrorText;
    public RelativeLayout muhurthaLockLayout;
    public TextView horoscopeDetailText;
    public SharedPreferences preferences;
    public TextView headerText;
    public RelativeLayout panchangaLockLayout;
    public TextView dailyDateText;
    public TextView locationText;
    public RelativeLayout numerologyLockLayout;
    public TextView applicableFromText;
    public TextView dateText;
    public RelativeLayout mantraLockLayout;
    public TextView applicableToText;
    public ArrayList<MuhurthaModel> muhurthaItems;
    public TextView messageText;
    public RelativeLayout dashaLockLayout;
    public TextView panchangaDateText;
    public ImageView sunSignImage;
    public LinearLayout sunSignContentLayout;
    public TextView muhurthaDateText;
    public ImageView moonSignImage;
    public LinearLayout moonSignContentLayout;
    public TextView moonSignDateText;
    public ViewPager viewPager;
    public TextView sunSignErrorText;
    public LinearLayout muhurthaContentLayout;
    public TextView sunSignDateText;
    public TextView sunSignDetailText;
    public LinearLayout panchangaContentLayout;
    public LinearLayout sunSignFooterLayout;
    public ApiDataProcess apiDataProcess;
    public TextView moonSignErrorText;
    public LinearLayout numerologyContentLayout;
    public LinearLayout moonSignFooterLayout;
    public LinearLayout cardLayout;
    public LinearLayout mantraContentLayout;
    public LinearLayout muhurthaFooterLayout;
    public TextView moonSignNameText;
    public LinearLayout dashaContentLayout;
    public LinearLayout panchangaFooterLayout;
    public TextView moonSignPredictionText;
    public LinearLayout numerologyFooterLayout;
    public LinearLayout ratingLayout;
    public LinearLayout mantraFooterLayout;
    public TextView muhurthaErrorText;
    public LinearLayout dashaFooterLayout;
    public TextView currentSookshmaText;
    public ImageView numerologyErrorIcon;
    public TextView dietyTodayText;
    public ImageView muhurthaErrorIcon;
    public boolean isReward2Loaded;
    public TextView panchangaErrorText;
    public ImageView sunSignErrorIcon;
    public boolean isReward3Loaded;
    public TextView effectsText;
    public ImageView mantraIcon;
    public boolean isReward4Loaded;
    public TextView luckyNumberText;
    public ImageView numerologyIcon;
    public boolean isReward5Loaded;
    /**
     * purchaseProduct skips the price lookup while this is 0 and fetches a price for any other
     * value.
     */
    public int currentStep = 0;
    /**
     * Locale.ENGLISH keeps the eight-digit year-month-day output in ASCII digits whatever the
     * device locale is. SimpleDateFormat keeps mutable state, so this shared instance should stay
     * on one thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public String cachedDate = "";
    public final String screenName;
    public final Timer timer;
    public String doshaName;
    public final String analyticsKey;
    public final String reportType;
    public boolean isAttached;
    public boolean isDialogPending;
    public final FirebaseTracker firebaseTracker;
    public final int sunSignRequestCode;
    public final int moonSignRequestCode;
    public final int muhurthaRequestCode;
    public final int panchangaRequestCode;
    public final int numerologyRequestCode;
    public final int mantraRequestCode;
    public final int dashaRequestCode;
    public final HashMap<String, Boolean> loadedSections;

    public DailyPredictionFragment() {
        this.screenName = "predictionTab";
        // A no-argument Handler binds to the looper of the constructing thread, so the fragment
        // must be created on a thread that has one, normally the main thread.
        this.timer = new Timer(new Handler());
        this.doshaName = "";
        this.analyticsKey = "";
        this.reportType = "";
        this.isAttached = false;
        this.isDialogPending = false;
        new ArrayList<>();
        this.firebaseTracker = new FirebaseTracker();
        this.sunSignRequestCode = 0;
        this.moonSignRequestCode = 0;
        this.muhurthaRequestCode = 0;
        this.panchangaRequestCode = 0;
        this.numerologyRequestCode = 0;
        this.mantraRequestCode = 0;
        this.dashaRequestCode = 0;
        this.loadedSections = new HashMap<>();
    }

    /**
     * Stores the values in static fields, so they persist across fragment instances. The returned
     * instance is whatever was last assigned and may be null.
     */
    public static synchronized DailyPredictionFragment configure(String type, String data) {

        pageType = type;
        pageData = data;
        return instance;
    }

    /**
     * Produces a one-element array, [{"error":"true","message":"API call not completed"}]. The
     * flag is the string "true", not a boolean, so readers must compare it as text.
     */
    public static String apiErrorResponse() throws JSONException {
        JSONObject errorObject = new JSONObject();
        errorObject.put("error", "true");
        errorObject.put("message", "API call not completed");
        JSONArray errorArray = new JSONArray();
        errorArray.put(errorObject);
        return errorArray.toString();
    }
    /**
     * Same shape as apiErrorResponse, with the message "Profile not set".
     */
    public static String profileNotSetResponse() throws JSONException {
        JSONObject errorObject = new JSONObject();
        errorObject.put("error", "true");
        errorObject.put("message", "Profile not set");
        JSONArray errorArray = new JSONArray();
        errorArray.put(errorObject);
        return errorArray.toString();
    }

    /**
     * Malformed JSON or a missing key both yield an empty string, so callers cannot tell the two
     * apart.
     */
    public static String extractSharableContent(String jsonString) {
        String sharableContent = "";
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("sharableContent")) {
                sharableContent = json.getString("sharableContent");
            }
        } catch (Exception e) {
            // Handle exception silently or log if needed
        }
        return sharableContent;
    }
    /**
     * Every precondition check is given a constant, so none of them can throw here.
     */
    public static zzc buildShareAction() {
        Bundle params = new Bundle();
        Preconditions.checkNotNull("Your Today");
        Preconditions.checkNotNull("https://www.app.example/");
        Preconditions.checkNotNull("Your Today", "setObject is required before calling build().");
        Preconditions.checkNotNull("https://www.app.example/", "setObject is required before calling build().");
        String urlString = "ShareAction";
        String name = "Your Today";
        String url = "https://www.app.example/";
        return new zzc(urlString, name, url, null, new zzb(), null, params);
    }

    /**
     * Three outcomes: the overlay is hidden, shown green for delivered reports, or shown purple
     * for reports in progress. A null status throws on the first equals call.
     */
    public static void updatePurchaseStatus(int count, String status) {
        String message = "";

        // A status of "{}" with no count does not match here and is handled in the branch below.
        if (status.equals("") && count <= 0) {
            overlayLayout.setVisibility(View.GONE);
        } else {
            String reportSku = SharedPreferenceMethods.getFromSharedPreference(hostActivity, "purchase_report_status_sku");

            // "{}" is treated like an empty status, so an empty JSON map never reaches the Gson
            // parse.
            if (status.equals("") || status.equals("{}")) {
                if (count > 0) {
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.green_500));

                    // A single delivered report is named through the SKU stored under
                    // purchase_report_status_sku. For more than one, only the count is shown.
                    if (count == 1) {
                        message = String.format(
                                hostActivity.getString(R.string.report_is_delivered),
                                StaticMethods.getSkuProducts(hostActivity, reportSku)
                        );
                    } else {
                        message = String.format(
                                hostActivity.getString(R.string.report_are_delivered),
                                String.valueOf(count)
                        );
                    }
                } else {
                    // Reached only when the status is "{}" and the count is not positive. The text
                    // is then cleared further down, because the message is still empty.
                    overlayLayout.setVisibility(View.GONE);
                    SharedPreferenceMethods.removeIntegerSharedPreference(hostActivity, "purchase_report_status_count");
                }
                // The stored status is cleared whenever it is empty or "{}", whatever the count.
                // The stored count is cleared only on the path above.
                SharedPreferenceMethods.removeSharedPreference(hostActivity, "purchase_report_status");

            } else {
                // The status is parsed as a map from key to a list of status strings. Malformed
                // JSON throws out of this method.
                com.google.common.reflect.d listMapType = new StringListMapType();
                HashMap<String, ArrayList<String>> statusMap = (HashMap<String, ArrayList<String>>)
                        new Gson().fromJson(status, TypeToken.get(listMapType.d));
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.purple_500));

                int totalCount = 0;
                String singleProcessingStatus = "";

                // An entry whose list contains "CMLT" counts once. Any other entry counts each
                // element, and an empty list adds nothing. For example,
                // {"a":["CMLT","X"],"b":["P","Q"]} gives 1 + 2 = 3.
                for (Map.Entry<String, ArrayList<String>> entry : statusMap.entrySet()) {
                    ArrayList<String> statusList = entry.getValue();
                    if (statusList.contains("CMLT")) {
                        totalCount++;
                    } else {
                        totalCount += statusList.size();
                    }

                    // A single label is picked only when the map has exactly one entry. Otherwise
                    // it stays empty, even if the total later comes out as 1.
                    if (statusMap.size() == 1 && (statusList.contains("CMLT") || statusList.size() == 1)) {
                        if (statusList.contains("CMLT")) {
                            singleProcessingStatus = "CMLT";
                        } else if (statusList.size() == 1) {
                            singleProcessingStatus = statusList.get(0);
                        }
                    }
                }

                // An empty map gives a total of 0, which falls into the plural message with "0".
                if (totalCount == 1) {
                    String skuLabel = StaticMethods.getSkuProducts(hostActivity, singleProcessingStatus);
                    message = String.format(hostActivity.getString(R.string.report_is_processed), skuLabel);
                } else {
                    message = String.format(hostActivity.getString(R.string.report_are_processed), String.valueOf(totalCount));
                }
            }

            purchaseStatusText.setText(message);
        }
    }

    /**
     * Zero-pads to at least length digits but never truncates: (7, 3) gives "007", and (1234, 3)
     * gives "1234".
     */
    public static String formatZeroPadded(int number, int length) {
        String format = "%0" + length + "d";
        return String.format(Locale.ENGLISH, format, number);
    }

    /**
     * Expects dstOffset, timeZoneId and timezone in the JSON. All three are read before any
     * CurrentLocation field is written, so a missing key leaves the whole location unchanged.
     */
    public static void applyLocationData(String jsonResponse, LatLng latLng, Context context) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            double dstOffset = json.getDouble("dstOffset");
            String timeZoneId = json.getString("timeZoneId");
            String timezone = json.getString("timezone");

            // The int cast truncates toward zero, and the absolute difference keeps only the
            // fractional part. Minutes are truncated, not rounded.
            int roundedLng = (int) latLng.longitude;
            int roundedLat = (int) latLng.latitude;
            int minutesLng = ((int) ((Math.abs(latLng.longitude) - Math.abs(roundedLng)) * 60));
            int minutesLat = ((int) ((Math.abs(latLng.latitude) - Math.abs(roundedLat)) * 60));

            String latitudeDirection = latLng.latitude < 0 ? "S" : "N";
            // A longitude of exactly 0 is labelled W, while a latitude of exactly 0 is labelled N.
            String longitudeDirection = latLng.longitude <= 0 ? "W" : "E";

            // Divides the offset by 3600, so 3600 is stored as "1.0" and 0 as "0.0".
            CurrentLocation.TimeCorrection = String.valueOf(dstOffset / 3600.0);
            CurrentLocation.TimeZone = timezone;
            CurrentLocation.TimeZoneId = timeZoneId;
            // Degrees and minutes followed by the hemisphere letter
            CurrentLocation.Longitude = formatZeroPadded(Math.abs(roundedLng), 3) + "." +
                    formatZeroPadded(Math.abs(minutesLng), 2) + longitudeDirection;
            CurrentLocation.Latitude = formatZeroPadded(Math.abs(roundedLat), 2) + "." +
                    formatZeroPadded(Math.abs(minutesLat), 2) + latitudeDirection;

            // getFromLocation blocks the calling thread while it looks up the address. The
            // coordinates and time zone are already stored, so a lookup failure affects only
            // Region.
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    // When no address comes back, Region keeps its previous value.
                    if (addresses.size() > 0) {
                        addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        CurrentLocation.Region = state;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the message and its icon in place of the content layout.
     */
    public static void showTextAndHideLayout(String message, TextView textView, LinearLayout layout, ImageView imageView) {
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    /**
     * Maps reward codes 1 to 7 onto the ad fields and ignores any other code. The matching
     * isRewardNLoaded flag is not set here.
     */
    public static void setRewardedAd(DailyPredictionFragment fragment, int rewardCode, RewardedAd ad) {
        switch (rewardCode) {
            case 1:
                fragment.rewardedAd1 = ad;
                break;
            case 2:
                fragment.rewardedAd2 = ad;
                break;
            case 3:
                fragment.moonSignRewardAd = ad;
                break;
            case 4:
                fragment.numerologyRewardAd = ad;
                break;
            case 5:
                fragment.mantraRewardAd = ad;
                break;
            case 6:
                fragment.muhurthaRewardAd = ad;
                break;
            case 7:
                fragment.panchangaRewardAd = ad;
                break;
        }
    }

    /**
     * Codes 2 to 7 also reset their loaded flag, while code 1 has no flag to reset. Unknown codes
     * are ignored.
     */
    public static void clearRewardedAd(DailyPredictionFragment fragment, int rewardCode) {
        switch (rewardCode) {
            case 1:
                fragment.rewardedAd1 = null;
                break;
            case 2:
                fragment.rewardedAd2 = null;
                fragment.isReward2Loaded = false;
                break;
            case 3:
                fragment.moonSignRewardAd = null;
                fragment.isReward3Loaded = false;
                break;
            case 4:
                fragment.numerologyRewardAd = null;
                fragment.isReward4Loaded = false;
                break;
            case 5:
                fragment.mantraRewardAd = null;
                fragment.isReward5Loaded = false;
                break;
            case 6:
                fragment.muhurthaRewardAd = null;
                fragment.isReward6Loaded = false;
                break;
            case 7:
                fragment.panchangaRewardAd = null;
                fragment.isReward7Loaded = false;
                break;
        }
    }
    /**
     * Builds a fading tooltip anchored to the toolbar and shows it.
     */
    public static void showTooltipBalloon(Context context, Toolbar toolbar, String tooltipText) {
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.l_2 = com.skydoves.balloon.b.TOP;
        builder.k = ArrowPositionRules.ALIGN_ANCHOR;
        builder.v = androidx.appcompat.content.res.a_2.c(25, context);
        builder.b_3 = androidx.appcompat.content.res.a_2.c(10, context);
        builder.d = androidx.appcompat.content.res.a_2.c(10, context);
        builder.c = androidx.appcompat.content.res.a_2.c(10, context);
        builder.e = androidx.appcompat.content.res.a_2.c(10, context);
        builder.f = androidx.appcompat.content.res.a_2.c(20, context);
        builder.g = androidx.appcompat.content.res.a_2.c(20, context);
        builder.p = tooltipText;
        builder.q = ContextCompat.getColor(context, R.color.black);
        builder.r = true;
        builder.s = 15.0f;
        builder.n = ContextCompat.getColor(context, R.color.cream);
        builder.A = BalloonAnimation.FADE;
        builder.i = androidx.appcompat.content.res.a_2.c(10, context);
        // Converts 4dp to pixels, so a density of 2.0 gives 8.0.
        builder.o = 4.0f * context.getResources().getDisplayMetrics().density;
        builder.u = 0.9f;
        builder.a = 1.0f;
        builder.h=false;

        // The animation was set to FADE just above, so this branch never runs from this method.
        if (builder.A == BalloonAnimation.CIRCULAR) {
            builder.C = false;
        }

        Balloon balloon = new Balloon(context, builder);
        // The toolbar must have at least two children. Otherwise the anchor is null and the post
        // call below throws.
        View icon = toolbar.getChildAt(1);

        if (!balloon.f && !balloon.g) {
            balloon.f = true;
            long autoDismissDuration = builder.y;
            if (autoDismissDuration != -1L) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new com.skydoves.balloon.d(balloon), autoDismissDuration);
            }
            icon.post(new com.skydoves.balloon.i(balloon, icon, balloon, icon));
        }
    }

    /**
     * Reads the static dialog once into a local. Any exception from dismissing it is printed, not
     * rethrown.
     */
    public static void dismissLoadingDialog() {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void hideButtons(Button firstButton, Button secondButton) {
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
    }

    /**
     * Step 0 builds the order locally and passes an empty response on. Later steps need the
     * network and a price lookup first.
     */
    public final void purchaseProduct(final String skuCode) {
        if (currentStep == 0) {
            // The first step goes on without a price lookup
            orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(context);
            languageCode = StaticMethods.getLanguageCode(context);
            selectedSku = skuCode;
            handleSubscriptionResponse("");
        } else if (StaticMethods.isNetworkAvailable(context)) {
            selectedSku = "";
            boolean isAuthenticated = FirebaseAuth.getInstance().f != null &&
                    FirebaseAuth.getInstance().f.T0();
            boolean isRegular = !isAuthenticated;
            selectedSku = skuCode;

            // Falls back to "Flat0" when the product has no coupon. skuCode and selectedSku are
            // equal at this point, so both lookups read the same product.
            String couponCode = StaticMethods.getProductCoupon(context, skuCode).equals("") ?
                    "Flat0" : StaticMethods.getProductCoupon(context, selectedSku);

            PriceApiResponseListener.PriceResponseCallback callback = new PriceApiResponseListener.PriceResponseCallback() {
                @Override
                public final void onSuccess(String response) {
                    handleSubscriptionResponse(response);
                    MoEngageEventTracker.setBuyNowActions(context, skuCode, "Subscribe Now");
                }
            };

            // isRegular is passed as the text "true" or "false", and is true only when there is no
            // current Firebase user or the check on that user fails.
            new PriceApiResponseListener(callback).getProductPriceResponse(
                    hostActivity,
                    selectedSku,
                    couponCode,
                    "Flat0",
                    String.valueOf(isRegular)
            );

        } else {
            // Depends on LauncherActivity's instance being set so that its parent layout can host
            // the retry prompt.
            StaticMethods.retry(context, LauncherActivity.Companion.getInstance().parentLayout);
        }
    }
}
