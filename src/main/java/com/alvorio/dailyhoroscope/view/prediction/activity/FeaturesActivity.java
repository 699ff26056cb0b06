/*
 * Shows the features and available languages of one premium product, and lets the user download a
 * sample or start a purchase. The product is picked by a SKU that comes either from a deep-link
 * JSON extra or from plain intent extras. onCreate resolves the SKU, then setupClickListeners
 * starts loadFeatures, which posts a request whose reply goes to a FeaturesResponseHandler built
 * around this activity. The public fields features, availableLanguage and productJson are what
 * populateSections and the download button read. An anonymous Firebase user who taps buy is sent
 * through Google account linking, whose result in onActivityResult ends in the same add-to-cart
 * call a signed-in buy makes.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.SectionModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.auth.FirebaseAuth;

import app.horoscope.core.ui.prediction.activity.FeaturesResponseHandler;
import app.horoscope.core.ui.prediction.adapter.SectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class FeaturesActivity extends BaseActivity {
    /**
     * Static, so a value set by one instance stays visible to later ones until onCreate overwrites
     * it. It is sent as the sku request parameter and tracking value, and the value "SM" sends buy
     * taps to compatibility profile selection.
     */
    public static String sku = "";
    public LinearLayout contentLayout;
    /**
     * Holds the most recently created instance. It serves as the context for tracking, offline
     * retry and the add-to-cart call made after Google linking completes.
     */
    public static AppCompatActivity activityInstance;
    public ProgressBar progressBar;
    /**
     * Static and not set here; the download button passes it on to DownloadSampleActivity as the
     * "availablelanguages" extra.
     */
    public static ArrayList<String> availableLanguages;
    public List<SectionModel> sections;
    public RecyclerView sectionRecyclerView;
    public SectionAdapter sectionAdapter;
    public List<String> sectionFeatures;
    /**
     * sectionTitle and sectionSubtitle appear only on the first section; populateSections uses
     * empty strings for the languages section.
     */
    public String sectionTitle = "", sectionSubtitle = "", unusedText;
    public Button downloadButton, buyNowButton, productTitleButton;
    public List<String> features;
    /**
     * While this is null, a tap on the download button is tracked but opens nothing.
     */
    public JSONObject productJson;
    public AppCompatTextView noDataView;
    public String availableLanguage;
    /**
     * Filled from the "from" extra. The value "COMBOFEATURE" makes loadFeatures ask for combo
     * features instead of single-product features.
     */
    public String source = "";
    public String featureSku = "";
    public SwipeRefreshLayout swipeRefreshLayout;
    public HandleAnonymousLogin anonymousLogin;
    public FirebaseTracker tracker = new FirebaseTracker();
    /**
     * A non-empty value means the screen came from a deep link, so closing it opens
     * LauncherActivity first. Being static, it keeps an earlier deep link's value unless a new
     * deep link replaces it.
     */
    public static String deepLinkData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.features_activity);
        activityInstance = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);

        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.features));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view -> closeActivity());
        downloadButton = findViewById(R.id.btndownload);
        productTitleButton = findViewById(R.id.prod_title);
        noDataView = findViewById(R.id.tv_no_data);
        buyNowButton = findViewById(R.id.btnbuynow);
        sectionRecyclerView = findViewById(R.id.sectioned_recycler_view);
        contentLayout = findViewById(R.id.ll_features_content);
        progressBar = findViewById(R.id.features_progress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sectionRecyclerView.setLayoutManager(layoutManager);
        // A pull-down reruns the whole load, the same as a tap on the no-data view.
        swipeRefreshLayout.setOnRefreshListener(this::loadFeatures);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Deep-link path: the SKU is read from a JSON payload, not from a plain extra.
        if (bundle != null && intent.hasExtra(Constants.STR_DEEP_LINK_DATA) && bundle.getString(Constants.STR_DEEP_LINK_DATA) != null) {
            deepLinkData = intent.getExtras().getString(Constants.STR_DEEP_LINK_DATA);
            // An empty payload leaves nothing to show, so the user goes to the launcher and this
            // screen closes without setting up listeners.
            if (deepLinkData == null || deepLinkData.equals("")) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            } else {
                String deepLinkData_ = deepLinkData;
                try {
                    JSONObject jsonObject = new JSONObject(deepLinkData_);
                    // A payload without the SKU key, or one that fails to parse, leaves sku as "".
                    // The request is still sent with that empty value.
                    sku = (jsonObject.has(Constants.SKU)) ? jsonObject.getString(Constants.SKU) : "";
                } catch (Exception e) {
                    sku = "";
                }
                setupClickListeners();
            }
        } else {
            // Plain path: "from" and "featuresku" are read only when "from" is present, but the
            // sku extra is read either way.
            if (getIntent().hasExtra("from")) {
                source = bundle.getString("from");
                featureSku = bundle.getString("featuresku");
            }
            sku = bundle.getString("sku");
            setupClickListeners();
        }
    }

    /**
     * When online, it shows the content area and spinner, then posts the request. When offline, it
     * hides the content, shows the no-data view and hands the list to StaticMethods.retry. Callers
     * are setupClickListeners, swipe refresh and taps on the no-data view.
     */
    public final void loadFeatures() {
        if (StaticMethods.isNetworkAvailable(FeaturesActivity.this)) {
            noDataView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // The request type is sent as the MD5 of a fixed name, one name for combo products and
            // another for single products.
            if (source.equals("COMBOFEATURE")) {
                params.put("rt", StaticMethods.md5("PREMIUM_PRODUCT_COMBO_FEATURES"));
            } else {
                params.put("rt", StaticMethods.md5("PREMIUM_PRODUCT_FEATURES"));
            }
            params.put("sku", sku);
            FeaturesApiListener features = new FeaturesApiListener(new FeaturesResponseHandler(this), FeaturesActivity.this);
            features.setPostRequest(FeaturesActivity.this, params);
        } else {
            contentLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            StaticMethods.retry(activityInstance, sectionRecyclerView);
        }
    }

    /**
     * Builds the app-indexing view action that onStart passes to FirebaseUserActions.start and
     * onStop passes to end. Each call builds a new action from the same inputs.
     */
    public final Action createAppIndexAction() {
        String appName;
        Uri uri = Uri.parse("https://www.astro-app.example/");
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appName = "android-app://" + pInfo.packageName + "/https/www.astro-app.example/";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, an empty segment is appended instead.
            appName = "";
        }
        String _uri = uri.buildUpon().appendPath(appName).build().toString();
        Bundle bundle = new Bundle();
        Preconditions.checkNotNull("Features");
        Preconditions.checkNotNull(_uri);
        Preconditions.checkNotNull("Features", "setObject is required before calling build().");
        Preconditions.checkNotNull(_uri, "setObject is required before calling build().");
        return new zzc(
                "ViewAction", // Action Name
                "Features", // View name on app must match with activity class
                _uri,  // URL of the content
                null, new zzb(true), null, bundle);
    }

    /**
     * Shared exit for the toolbar arrow and the back key. After a deep-link entry it starts the
     * launcher so the user lands on home, and it removes the stored deepLinkCoupon preference. The
     * transition animation is set after finish.
     */
    public final void closeActivity() {
        if (!deepLinkData.equals("")) {
            startActivity(new Intent(this, LauncherActivity.class));
            SharedPreferenceMethods.removeSharedPreference(this, "deepLinkCoupon");
        }
        FeaturesActivity.this.finish();
        FeaturesActivity.this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Rebuilds the two sections from scratch. Section 0 copies every entry of features, in order,
     * with the stored title and subtitle. Section 1 holds only availableLanguage. features must be
     * non-null before this runs. A new adapter replaces the old one each time.
     */
    public final void populateSections() {
        sections = new ArrayList<>();
        String[] sectionNames = {"Features:", "Languages available:"};
        String title, subtitle;
        title = sectionTitle;
        subtitle = sectionSubtitle;

        for (int i = 0; i < 2; i++) {
            sectionFeatures = new ArrayList<>();
            if (i == 0) {
                for (int index = 0; index < features.size(); index++) {
                    sectionFeatures.add(features.get(index));

                }
            } else {
                sectionFeatures.add(availableLanguage);
                // Clearing here affects only section 1, because section 0 was already built with
                // the stored values.
                title = "";
                subtitle = "";
            }

            // initializing the section with sectionName and sectionItemList
            SectionModel section = new SectionModel(sectionNames[i], title, sectionFeatures, subtitle);
            // adding the section to our sections array
            sections.add(section);
        }
        sectionAdapter = new SectionAdapter(FeaturesActivity.this, sections);
        sectionRecyclerView.setAdapter(sectionAdapter);
    }

    /**
     * The payable price is price minus discount, appDiscount and couponDiscount, and each of them
     * counts as "0" when missing. It is stored for the current sku. Example: price "499.00",
     * discount "100", appDiscount "50.00" and no couponDiscount give 499 - (100 + 50 + 0) = 349.
     */
    public final void updateProductPrice(JSONObject priceObj) {
        String price, discount, couponDiscount, appDiscount;
        try {
            // replace strips every ".00", so "12.00" becomes "12". A value like "49.50" then fails
            // parseInt, and the catch below leaves the stored price unchanged.
            price = (priceObj.has("price") ? priceObj.getString("price") : "0").replace(".00", "");

            discount = (priceObj.has("discount") ? priceObj.getString("discount") : "0").replace(".00", "");

            appDiscount = (priceObj.has("appDiscount") ? priceObj.getString("appDiscount") : "0").replace(".00", "");

            couponDiscount = (priceObj.has("couponDiscount") ? priceObj.getString("couponDiscount") : "0").replace(".00", "");


            int finalAmount = Integer.parseInt(price) - (Integer.parseInt(discount) + Integer.parseInt(appDiscount) + Integer.parseInt(couponDiscount));
            String finalPrice = Integer.toString(finalAmount);
            StaticMethods.setProductPrice(sku, finalPrice);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Place-picker results go to AddtoCartListener's static handler instead of being handled
        // here.
        if (requestCode == Constants.CURRENT_PLACE_REQUEST_CODE || requestCode == Constants.AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 9001) {// Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, link the anonymous account with it
                GoogleSignInAccount account = result.getSignInAccount();
                Bundle gBundle = new Bundle();
                gBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                mFirebaseAnalytics.logEvent("anonymous_to_google_converted", gBundle);
                // The shared dialog is created if it is absent. If it is not showing, a separate
                // wait dialog is shown and replaces it as the shared one handed to
                // linkWithCredentials.
                if (StaticMethods.progressDialogGoogleLink == null)
                    StaticMethods.showProgressDialogGoogleLink(this);
                if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                    ProgressDialog pd = ProgressDialog.show(FeaturesActivity.this, null, getResources().getString(R.string.please_wait), false, true);
                    pd.setCancelable(true);
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                    StaticMethods.progressDialogGoogleLink = pd;
                }
                // When linking completes, the purchase resumes through the same add-to-cart call
                // the buy button makes for a signed-in user.
                GoogleSync googleSync = new GoogleSync(new GoogleSync.SyncListener() {
                    @Override
                    public void onSyncComplete(String response) {
                        AddtoCartListener listener = new AddtoCartListener();
                        listener.AddtoCartListener(activityInstance, activityInstance, buyNowButton, sku, "", false);
                    }
                }, this);
                googleSync.linkWithCredentials(account, StaticMethods.progressDialogGoogleLink);
            } else {
                // Google Sign In failed, update UI appropriately
                if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing())
                    StaticMethods.progressDialogGoogleLink.dismiss();
                // A failed sign-in is logged as its own event, separate from the success event
                // above.
                Bundle gBundle = new Bundle();
                gBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                mFirebaseAnalytics.logEvent("anonymous_login_linking_failed", gBundle);
            }
        }
    }

    /**
     * Stores a new progress dialog in StaticMethods.progressDialogGoogleLink and asks
     * HandleAnonymousLogin for the Google account. onActivityResult reads that same static dialog
     * when the sign-in result arrives. Constants.userSignIn is set to "Features" first.
     */
    public void startGoogleAccountLink() {
        Constants.userSignIn = "Features";
        anonymousLogin = new HandleAnonymousLogin(this);
        StaticMethods.progressDialogGoogleLink = new ProgressDialog(this);
        StaticMethods.progressDialogGoogleLink.setCanceledOnTouchOutside(false);
        StaticMethods.progressDialogGoogleLink.setCancelable(true);
        StaticMethods.progressDialogGoogleLink.setMessage(this.getString(R.string.please_wait_google_sync));
        anonymousLogin.getGoogleAccount(this, StaticMethods.progressDialogGoogleLink);
    }

    /**
     * Starts the first load, then wires the buttons. It needs the views that onCreate has already
     * looked up.
     */
    public final void setupClickListeners(){
        loadFeatures();
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = {"download_sample", "scr_features", sku};
                tracker.track(activityInstance, "mca_click", values);
                MoEngageEventTracker.setDownloadSampleActions(activityInstance,sku,"Clicked");
                if (productJson != null) {
                    if (StaticMethods.isNetworkAvailable(FeaturesActivity.this)) {
                        Intent intent = new Intent(FeaturesActivity.this, DownloadSampleActivity.class);
                        intent.putExtra("sku", sku);
                        intent.putExtra("getLanguages", productJson.toString());
                        intent.putExtra("availablelanguages", availableLanguages);
                        startActivity(intent);
                    } else {
                        StaticMethods.retry(FeaturesActivity.this, v);
                    }

                }
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = {"buy_now", "scr_features", sku};
                tracker.track(activityInstance, "mca_click", values);
                MoEngageEventTracker.setBuyNowActions(activityInstance,sku,"Clicked(Show Details)");
                // The "SM" product skips the purchase flow and opens compatibility profile
                // selection instead.
                if (sku.equals("SM")) {
                    Intent intent = new Intent(FeaturesActivity.this, CompatabilityProfileSelection.class);
                    startActivity(intent);
                } else {
                    String installFrom = tracker.getInstallSource(FeaturesActivity.this);
                    String[] values2 = {installFrom, "scr_features", sku};
                    tracker.track(FeaturesActivity.this, "mca_pay_attempt", values2);
                    if (StaticMethods.isNetworkAvailable(FeaturesActivity.this)) {

                        FirebaseAuth mAuth = FirebaseAuth.getInstance();
                        // Only an anonymous current user sees the Google sign-in dialog. With no
                        // user, or a non-anonymous one, the flow goes straight to add-to-cart.
                        if (mAuth.getCurrentUser() != null && mAuth.getCurrentUser().isAnonymous()) {
                            final Dialog dialog = new Dialog(FeaturesActivity.this);

                            dialog.setContentView(R.layout.dialog_signinwithgoogle);
                            final Button signinbtn = dialog.findViewById(R.id.signinbtn);
                            final LinearLayout signin = dialog.findViewById(R.id.signin);

                            signin.setOnClickListener(v1 -> {
                                startGoogleAccountLink();
                                dialog.dismiss();
                            });
                            // This button only closes the dialog; it does not start a purchase.
                            signinbtn.setOnClickListener(view1 -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            });

                            try {
                                // The dialog appears only while MyApplication.isActivityVisible is
                                // true. onResume sets that flag, and onPause and onDestroy clear
                                // it.
                                if (MyApplication.isActivityVisible){
                                    dialog.show();
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            AddtoCartListener listener = new AddtoCartListener();
                            listener.AddtoCartListener(FeaturesActivity.this, FeaturesActivity.this, buyNowButton,sku,"",false);
                        }

                    } else {
                        StaticMethods.retry(FeaturesActivity.this, v);
                    }
                }
            }
        });

        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeatures();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the end call in onStop.
        FirebaseUserActions.getInstance(this).start(createAppIndexAction());
    }

    @Override
    public void onStop() {
        FirebaseUserActions.getInstance(this).end(createAppIndexAction());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.isActivityVisible =false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.isActivityVisible =false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.isActivityVisible=true;
        // Logged on every resume, so coming back from another screen counts as another visit.
        String[] values = {"none", "scr_features", sku};
        tracker.track(activityInstance, "mca_visit", values);
    }
}
