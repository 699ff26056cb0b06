/*
 * Runs the app's launch screen: it plays a staged fade-in animation, does start-up housekeeping in
 * shared preferences, reads any deep-link details from the launching intent, and then opens the
 * first real screen. Navigation happens only when three flags agree. splashTimerDone is set by the
 * animation chain, remoteConfigReady by RemoteConfigTask, and deepLinkPending by onResume.
 * Whichever of those points sees the other conditions met calls navigateToNextScreen, which
 * finishes this activity. onResume also starts RemoteConfigTask, and onNewIntent replaces the
 * intent so that onResume reads fresh extras.
 */
package com.alvorio.dailyhoroscope.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.blog.BlogDetailsPage;
import com.alvorio.dailyhoroscope.view.muhurtha.model.MuhurthaSettingsItem;
import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.ActivitySplashBinding;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.RemoteConfigInitListener;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SplashBaseActivity;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.service.LocaleManager;
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption;
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.FeaturesActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.LanguageActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;
import com.alvorio.dailyhoroscope.view.prediction.reports.ComboListActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class SplashActivity extends SplashBaseActivity {
    public ActivitySplashBinding binding;
    /**
     * These three flags gate navigation. The timer callback, RemoteConfigTask.onPostExecute and
     * the end of onResume each check the others before calling navigateToNextScreen.
     */
    public boolean splashTimerDone = false;
    public boolean remoteConfigReady = false;
    public boolean deepLinkPending = false;
    /**
     * "100" matches no case in navigateToNextScreen, so without a deep link the switch takes its
     * default branch.
     */
    public String categoryId = "100";
    public String listPosition = "0";
    public String deepLinkAction = "";
    public String deepLinkData = "";
    public Animation fadeInAnimation;
    public AppCompatTextView reportText, predictionText, consultText;
    /**
     * Static, and replaced on every attachBaseContext. onDestroy clears it, and
     * onConfigurationChanged uses it to reapply the stored locale.
     */
    public static LocaleManager localeManager;
    /**
     * The handler owns every runnable in the timer chain, so onDestroy can cancel them all with
     * one call.
     */
    private final Handler splashHandler = new Handler();

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app's chosen locale before the activity uses it, so
        // resources resolve in that language from the start.
        localeManager = new LocaleManager(newBase);
        super.attachBaseContext(localeManager.setLocale(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration baseConfiguration) {
        // The incoming configuration is overwritten with the locale-adjusted base configuration,
        // but its uiMode (which holds the night-mode bits) is saved and put back so the theme mode
        // is not lost.
        if (baseConfiguration != null) {
            int uiMode = baseConfiguration.uiMode;
            baseConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            baseConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(baseConfiguration);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeManager.setLocale(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppCompatTextView versionText = findViewById(R.id.tv_version);
        AppCompatTextView horoText = findViewById(R.id.tv_horo);

        reportText = findViewById(R.id.tv_report);
        predictionText = findViewById(R.id.tv_prediction);
        consultText = findViewById(R.id.tv_consul);

        horoText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        reportText.setSelected(true);
        predictionText.setSelected(true);
        horoText.setSelected(true);
        consultText.setSelected(true);

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);

        horoText.startAnimation(fadeInAnimation);

        versionText.setText("V 2.0.1.4-Mar");

        // Counts launches: a read-increment-write on the stored open count, once per onCreate.
        int appCount = SharedPreferenceMethods.getIntFromSharedPreference(SplashActivity.this, Constants.APP_OPEN_COUNT);
        appCount++;
        SharedPreferenceMethods.setIntToSharedPreference(SplashActivity.this, Constants.APP_OPEN_COUNT, appCount);
        try {
        @SuppressLint("SimpleDateFormat")
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // An empty stored time means no campaign is recorded. A time in the "dd/MM/yyyy HH:mm:ss"
        // form is parsed and pushed 48 hours forward. For example, a campaign stored at 10:00 is
        // removed once the clock passes 10:00 two days later. A parse failure falls to the empty
        // catch and leaves both keys untouched.
        if (!SharedPreferenceMethods.getFromSharedPreference(this, Constants.CAMPAIGN_TIME).equals("")) {
            Date date = df.parse(SharedPreferenceMethods.getFromSharedPreference(this, Constants.CAMPAIGN_TIME));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, 48);
            Date time2 = calendar.getTime();
            // Drop the stored campaign once it is older than 48 hours
            if (new Date().after(time2)) {
                SharedPreferenceMethods.removeSharedPreference(this, Constants.CAMPAIGN_NAME);
                SharedPreferenceMethods.removeSharedPreference(this, Constants.CAMPAIGN_TIME);
            }
        }
        } catch (Exception e) {}


        // The start-up seeding runs in SplashViewModel's init (SplashInitJob).
        new ViewModelProvider(this).get(SplashViewModel.class);

        // Only for active subscriptions: the status is rechecked, and if a network is available
        // and payment data was saved earlier, that JSON is read as a String-to-String map and sent
        // again.
        if (SharedPreferenceMethods.getBoolean(this, Constants.SUBSCRIPTION_ACTIVE)) {
            CouponCodeRedemption couponCodeRedemption = new CouponCodeRedemption(this);
            couponCodeRedemption.checkSubscriptionStatus();
            if (StaticMethods.isNetworkAvailable(this)) {
                if (StaticMethods.isNetworkAvailable(this) && !StaticMethods.getPaymentData(this).equals("")) {
                    HashMap<String, String> paymentData = new Gson().fromJson(StaticMethods.getPaymentData(this), new TypeToken<HashMap<String, String>>() {}.getType());
                    StaticMethods.sendPaymentData(this, paymentData);
                }
            }
        }
        // Muhurtha settings and item positions are seeded with fixed defaults only when nothing is
        // stored yet, so values the user has already changed are never overwritten here.
        if (StaticMethods.getSettingsFromPreferences(this) == null) {
            StaticMethods.saveSettingsToPreferences(this, new MuhurthaSettingsItem("0", "1", "Yes", "0", "0", "0", "365.25", "200", "50"));
        }
        if (StaticMethods.getSettingsItemPositions(this) == null) {
            StaticMethods.saveSettingsItemPositions(this, new MuhurthaSettingsItem(0, 0, 0, 0, 0, 0));
        }


        // Each step waits 500 ms, then highlights the next bar and text with the same fade-in.
        // Steps for v1, v2 and v3 and a final wait give 4 × 500 = 2000 ms after onCreate before
        // the timer counts as done.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.v1).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                reportText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                reportText.startAnimation(fadeInAnimation);

                splashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.v2).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        predictionText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        predictionText.startAnimation(fadeInAnimation);

                        splashHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.v3).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                consultText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                consultText.startAnimation(fadeInAnimation);

                                // The final step marks the timer done. It navigates only if remote
                                // config has already reported ready and no deep link is being
                                // read; otherwise whichever check runs later handles the
                                // navigation.
                                splashHandler.postDelayed(() -> {
                                    splashTimerDone = true;
                                    if (remoteConfigReady && !deepLinkPending) {
                                        navigateToNextScreen();
                                    }
                                }, 500);
                            }
                        }, 500);
                    }
                }, 500);
            }
        }, 500);
    }

    /**
     * Posts the user's server id and a hashed request-type token to the purchase-history endpoint.
     * Both callbacks are empty, so any effect of the response happens inside
     * PurchaseHistoryApiListener, not in this activity.
     */
    public final void requestPurchaseHistory() {
        HashMap<String, String> userDetailsHashMap = new HashMap<>();
        String userId = StaticMethods.GetServerUserId(this);

        userDetailsHashMap.put(Constants.USER_ID, userId);

        userDetailsHashMap.put(Constants.RT, StaticMethods.md5("PURCHASE_HISTORY"));

        new PurchaseHistoryApiListener(new PurchaseHistoryApiListener.PurchaseHistoryCallback() {

            @Override
            public void onSuccess(List<PurchaseModel> purchaseModelList) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, this).setPostRequest(this, userDetailsHashMap);
    }

    /**
     * Runs on a background thread. It sets default and settings values on the Firebase Remote
     * Config singleton and starts a fetch with a 100-second cache expiration, handing completion
     * to RemoteConfigInitListener.
     */
    public class RemoteConfigTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] voids) {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings;
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();

            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            long cacheExpiration = 100;

            // fetch only starts the request, so doInBackground returns at once. onPostExecute
            // therefore runs after the fetch is started, not after RemoteConfigInitListener
            // receives its result.
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(SplashActivity.this, new RemoteConfigInitListener(this, mFirebaseRemoteConfig));

            return "";
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, so it reads the other flags without racing the timer
            // callback.
            remoteConfigReady = true;
            if (splashTimerDone && !deepLinkPending) {
                navigateToNextScreen();
            }
        }
    }

    /**
     * Chooses the next screen and closes the splash. A user with a server id, a stored default
     * user with a non-zero id and a valid profile is routed by categoryId. Anyone else goes to the
     * web view for a plain link, or to UserAddNew with the deep-link extras.
     */
    public final void navigateToNextScreen() {
        Intent intent;
        Uri data = getIntent().getData();
        UserVarients userVarients = StaticMethods.getDefaultUser(SplashActivity.this);
        if (!StaticMethods.GetServerUserId(this).equals("") && (userVarients != null && userVarients.getUserId() != 0) && StaticMethods.isProfileValid(userVarients)) {

            // Purchase history is requested for signed users, unless "purchasehistorypref" is true
            // and "isUniqueConstraintRemoved" is also true.
            if (StaticMethods.isSignedUser()) {
                if (SharedPreferenceMethods.getBoolean(SplashActivity.this, "purchasehistorypref")) {
                    if (!SharedPreferenceMethods.getBoolean(SplashActivity.this, "isUniqueConstraintRemoved")) {
                        requestPurchaseHistory();
                    }
                } else {
                    requestPurchaseHistory();
                }
            }
            // Numeric category ids map to screens. Ids not listed, including the default "100",
            // fall to the default branch.
            switch (categoryId) {
                case "2":
                    intent = new Intent(this, PurchaseHistory.class);
                    break;
                case "5":
                    intent = new Intent(this, BlogDetailsPage.class);
                    break;
                case "8":
                    intent = new Intent(this, LanguageActivity.class);
                    break;
                case "9":
                    intent = new Intent(this, UserListAll.class);
                    break;
                case "10":
                    intent = new Intent(this, AstrologerDetails.class);
                    break;
                case "11":
                    intent = new Intent(this, StartConsultation.class);
                    break;
                case "15":
                    intent = new Intent(this, DownloadSampleActivity.class);
                    break;
                case "14":
                    // deepLinkData starts as "", and new JSONObject("") throws, so case "14" with
                    // no data goes to LauncherActivity through the catch. Data like
                    // {"coupon":"X","isCombo":true} first stores the coupon under
                    // "deepLinkCoupon", then picks the combo list, assuming IS_COMBO is that key.
                    if (deepLinkData != null) {
                        try {
                            JSONObject deepLinkDataJson = new JSONObject(deepLinkData);
                            if (deepLinkDataJson.has("coupon")) {
                                SharedPreferenceMethods.setToSharedPreference(SplashActivity.this, "deepLinkCoupon", deepLinkDataJson.getString("coupon"));
                            }
                            if (deepLinkDataJson.has(Constants.IS_COMBO) && deepLinkDataJson.getBoolean(Constants.IS_COMBO)) {
                                intent = new Intent(this, ComboListActivity.class);
                            } else {
                                intent = new Intent(this, FeaturesActivity.class);
                            }
                        } catch (Exception e) {
                            intent = new Intent(this, LauncherActivity.class);
                        }
                    } else {
                        intent = new Intent(this, LauncherActivity.class);
                    }
                    break;
                default:
                    // A link URI without a category_id parameter is shown as-is in the web view. A
                    // URI with one was already turned into categoryId by onResume, so it goes to
                    // the launcher with the list position.
                    if (data != null && !data.getQueryParameterNames().contains("category_id")) {
                        intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("URL", data.toString());
                    } else {
                        intent = new Intent(this, LauncherActivity.class);
                        intent.putExtra(Constants.STR_LIST_POSITION, listPosition);
                    }
                    break;
            }
            // These extras are added whichever screen was chosen, including the web view and the
            // purchase-history screens.
            intent.putExtra(Constants.STR_CATEGORY_ID, categoryId);
            intent.putExtra(Constants.STR_DEEP_LINK_ACTION, deepLinkAction);
            intent.putExtra(Constants.STR_DEEP_LINK_DATA, deepLinkData);
            startActivity(intent);
        } else {
            if (data != null && !data.getQueryParameterNames().contains("category_id")) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("URL", data.toString());
            } else {
                intent = new Intent(SplashActivity.this, UserAddNew.class);
                intent.putExtra("from", "start");
                intent.putExtra(Constants.STR_CATEGORY_ID, categoryId);
                intent.putExtra(Constants.STR_DEEP_LINK_ACTION, deepLinkAction);
                intent.putExtra(Constants.STR_DEEP_LINK_DATA, deepLinkData);
            }
            startActivity(intent);
        }
        // The splash is finished in both branches, so Back from the next screen does not return
        // here.
        finish();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any animation steps still queued, so no runnable touches views or navigates
        // after the activity is gone.
        splashHandler.removeCallbacksAndMessages(null);
        if (localeManager != null) {
            localeManager = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would still return the first launch intent and miss
        // the new deep link.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task starts on every resume, so the config fetch is repeated and remoteConfigReady
        // is set again each time.
        new RemoteConfigTask().execute();
        try {
            // Intent extras take priority, for example from a notification. The data URI is parsed
            // only when no category-id extra is present.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.STR_CATEGORY_ID)) {
                String categoryId = getIntent().getExtras().getString(Constants.STR_CATEGORY_ID);
                if (categoryId != null) {
                    deepLinkPending = true;
                    try {
                        this.categoryId = categoryId;
                        if (getIntent().getExtras().containsKey("position")) {
                            this.listPosition = getIntent().getExtras().getString("position");
                        }
                        if (getIntent().getExtras().containsKey("deepLinkAction")) {
                            this.deepLinkAction = getIntent().getExtras().getString("deepLinkAction");
                        }
                        if (getIntent().getExtras().containsKey("deepLinkData")) {
                            this.deepLinkData = getIntent().getExtras().getString("deepLinkData");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A URI counts as a deep link only if it has a deepLinkAction parameter and a
                // non-null category_id. Empty deepLinkAction or deepLinkData values keep the
                // existing field values.
                if (getIntent().getData() != null && getIntent().getData().getQueryParameterNames().contains("deepLinkAction")) {
                    Uri uri = getIntent().getData();
                    String categoryId = uri.getQueryParameter("category_id");
                    if (categoryId != null) {
                        deepLinkPending = true;
                        try {
                            this.categoryId = categoryId;
                            if (uri.getQueryParameterNames().contains("deepLinkAction") && uri.getQueryParameter("deepLinkAction") != null && !Objects.equals(uri.getQueryParameter("deepLinkAction"), "")) {
                                this.deepLinkAction = uri.getQueryParameter("deepLinkAction");
                            }
                            if (uri.getQueryParameterNames().contains("deepLinkData") && uri.getQueryParameter("deepLinkData") != null && !Objects.equals(uri.getQueryParameter("deepLinkData"), "")) {
                                deepLinkData = uri.getQueryParameter("deepLinkData");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the intent fails, this return skips the navigation check below, so
            // navigation is left to the timer or config callbacks. Those callbacks still require
            // deepLinkPending to be false.
            return;
        }

        try {
            // Field reading is done by this point, so the pending flag is cleared. That lets this
            // check, or a later timer or config callback, proceed with the categoryId, action and
            // data just stored.
            deepLinkPending = false;
            // If splash timer is already done and remote config ready, continue
            if (splashTimerDone && remoteConfigReady) {
                navigateToNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
