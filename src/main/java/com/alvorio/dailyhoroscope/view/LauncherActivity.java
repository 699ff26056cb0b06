/*
 * Runs the app's home screen: a swipeable pager of horoscope, report, consultancy and blog pages
 * with tabs, a navigation drawer, a bottom bar, and a five-button circular menu that springs out
 * of the centre floating button. onCreate sets the page positions in Constants through
 * loadTabOrder before it builds the pager adapter, lays out the circular menu, then passes
 * notification extras to routeCategory, which either selects a page or starts another screen;
 * onNewIntent sends later starts through the same routing. onResume refreshes the drawer header,
 * remote config, the purchase count and a saved profile-switch page choice, while onStart and
 * onStop register and drop the Play in-app update listener. Sign-in results reaching
 * onActivityResult go to the fragment named by Constants.userSignIn, or are linked to the Google
 * account here. The static instance field and the static header, filter and error views let other
 * classes reach this screen without holding a reference.
 */
package com.alvorio.dailyhoroscope.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bumptech.glide.Glide;
import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.data.utilities.ConnectionStateMonitor;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.MessagingSubscriptionsHandler;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails;
import com.alvorio.dailyhoroscope.view.consultancy.activity.ConsultancyDialogFragment;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.FeaturesActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.LanguageActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;
import com.alvorio.dailyhoroscope.view.prediction.reports.ComboListActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.moengage.widgets.NudgeView;
import com.squareup.picasso.Picasso;

import f.a.a.b_2;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.databinding.LauncherBinding;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LanguageClickTrackCoroutineKt;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherRateUsTracker;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PurchaseHistoryTrackCoroutineKt;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherSettingsClickTracker;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherShareClickLambda;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SupportNavigationAction;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.AppBarOffsetListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ButtonSizeAnimatorListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ButtonXAnimatorListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ButtonYAnimatorListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.InstallStateListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.NotificationUnsubscribeListener;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.RemoteConfigInitListener;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportFragment;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.module.findastro.FindAstroFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the drawer's item listener, the install-referrer listener, the ViewPagerStatusInterface
 * that turns pager swiping on and off, and the ActivityHost whose onSignInRequired starts Google
 * sign-in; clicks on the centre button and on the circular menu buttons come to onClick.
 */
public class LauncherActivity extends com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionHiltActivityBase
        implements NavigationView.OnNavigationItemSelectedListener, b_2.d_2,
        InstallReferrerStateListener , ViewPagerStatusInterface,ActivityHost {

    /**
     * Drawer header views, taken from header view 0 in onCreate and rewritten by
     * refreshUserProfile on every resume; being static, they hold the views of the most recently
     * created home.
     */
    public static TextView headerTitle, headerSubtitle;
    public static ImageView headerImage;
    /**
     * Default profile, reloaded by refreshUserProfile; when it is null or has user id 0 the header
     * shows the default picture and no profile is tracked.
     */
    public static UserVarients currentUser;
    /**
     * Filter button, also handed to filterDialog in onCreate; routeCategory shows it for category
     * 27, and its taps go to FilterFabClickListener.
     */
    public static FloatingActionButton filterFab;
    /**
     * onCreate also assigns this view to retryTextView, retryView and statusTextView, so all four
     * names refer to one view.
     */
    public static TextView internetErrorView;
    /**
     * Launch counter mirrored from the OPEN_COUNT key of the AppSettings preferences: onResume
     * reads it into this field, and AnalyticsInitTask adds one and writes it back.
     */
    public static int openCount = 0;
    /**
     * Set by routeCategory to whether the start's INTENTFROM extra equals CART, and reset when
     * that extra is absent; while true, back opens CartActivity instead of changing page or
     * leaving.
     */
    public static boolean fromCartIntent = false;
    /**
     * When reloadPending is true, the next onResume clears it and runs ProfileCheckTask again,
     * refreshing the lock image.
     */
    public static boolean readyFlag = true,reloadPending = false;
    /**
     * The live home screen, for the fragments, adapters and helpers that reach it statically.
     */
    public static LauncherActivity instance;
    /**
     * Gives the same static instance as getInstance, through an object, for callers that use a
     * companion-style accessor.
     */
    public static final Companion Companion = new Companion();
    /**
     * rootLayout is the drawer layout and parentLayout the coordinator layout that also holds the
     * circular menu buttons.
     */
    public View rootLayout, parentLayout;
    public LauncherBinding binding;
    /** The renamed version's tab buttons; the clear-selection tap (LauncherClickListener) resets them. */
    public View[] tabButtons = new View[0];
    public int selectedTabIndex = 0;
    /** The consultation sign-in dialog; its callbacks come back here as the ActivityHost. */
    public ConsultancyDialogFragment consultancyDialog = new ConsultancyDialogFragment();
    /** Index last picked in a launcher spinner (SpinnerSelectionListener). */
    public int selectedPosition = 0;
    /** Where the current sign-in started (e.g. NAVIGATION_DRAWER_SIGNIN), read once the sync is done. */
    public String navigationSource = "";
    /**
     * All three point at internetErrorView once onCreate has run.
     */
    public TextView retryTextView, retryView, statusTextView;
    public int currentScreen = 0;
    public boolean isAppBarExpanded = true;
    /**
     * Its update() re-applies the page-selection behaviour for whichever page is showing.
     */
    public final Navigation navigation = new Navigation();
    /**
     * Created in onCreate and set to null in onDestroy; onConfigurationChanged re-shows it when it
     * is attached.
     */
    public FilterDialog filterDialog;
    /**
     * Reassigned from FirebaseRemoteConfig.getInstance() on each resume before the fetch.
     */
    public FirebaseRemoteConfig remoteConfig;
    public NavigationView navigationView;
    public Tracker tracker;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public DrawerLayout drawerLayout;
    public FrameLayout frameContainer;
    public ProgressBar progressBar;
    public ReviewManager reviewManager;
    /**
     * Target centres of the circular menu, one per button, computed in onCreate from the screen
     * size; index j here matches menuButtons[j], openDelays[j] and closeDelays[j].
     */
    public Point[] buttonPositions;
    /**
     * The circular menu buttons, built in onCreate with tag equal to their index; onClick switches
     * on that tag to pick the action.
     */
    public Button[] menuButtons;
    /**
     * buttonWidth is both the size a menu button grows to when the menu opens and the size it
     * shrinks from when it closes; buttonRadius is the radius of the circle used for
     * buttonPositions.
     */
    public int buttonWidth;
    public int buttonRadius;
    public FloatingActionButton bottomFab;
    /**
     * Set once the custom tabs service connects; the session is attached to customTabsPrefetcher
     * so tabs built from that builder use the warmed-up browser.
     */
    public CustomTabsClient customTabsClient;
    public CustomTabsSession customTabsSession;
    public CustomTabsIntent.Builder customTabsPrefetcher;
    /**
     * Built and connected only on a first launch; onInstallReferrerSetupFinished reads the
     * referrer through it and ends the connection.
     */
    public InstallReferrerClient installReferrerClient;
    public AppBarLayout appBar;
    /**
     * Created anew in every onStart, so it is null before the first start; onStop checks for that
     * before unregistering.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Photo address of the Firebase user; while null, refreshUserProfile shows a drawable chosen
     * by gender instead.
     */
    public Uri photoUri;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Its first item stands for either Offers or Purchase history; onResume sets its title and
     * icon from purchaseCount.
     */
    public BottomNavigationView bottomNav;
    public CoordinatorLayout bottomBarLayout;
    public ImageView addProductImage;
    /**
     * Number of rows in the purchase_history table as counted in onResume; above zero, the first
     * bottom item opens purchase history instead of starting add-to-cart.
     */
    public int purchaseCount = 0;
    public int pendingCount = 0;
    public FirebaseTracker firebaseTracker = new FirebaseTracker();
    /**
     * Length in milliseconds of each circular menu animator, and also the delay after which
     * hideMenuButton sets a button to GONE.
     */
    public int animationDuration = 800;
    /**
     * menuCenterX and menuCenterY are the point the menu grows from, recomputed on each open;
     * menuOpen is 1 while the menu is out and 0 otherwise.
     */
    public int menuCenterX = 0, menuCenterY = 0, menuOpen = 0;
    /**
     * Number of circular menu buttons; the label setup in onCreate and the switch in onClick
     * handle indexes 0 to 4.
     */
    public int buttonCount = 5;
    /**
     * Added in onCreate to every button's angle as an offset that Math.cos and Math.sin read in
     * radians, turning the whole ring.
     */
    public int startAngle = 11;
    /**
     * Per-button start delays in milliseconds: button 4 opens first with no delay and closes last
     * after 160 ms, while button 2 opens last after 160 ms and closes first.
     */
    public int[] openDelays = new int[]{80, 120, 160, 40, 0};
    public int[] closeDelays = new int[]{80, 40, 0, 120, 160};
    /**
     * Filled by parseComboProducts, which appends to it; each lookup that reads it stops at the
     * first product whose sku matches Constants.cmltProduct.
     */
    public ArrayList<ProductEntry> products = new ArrayList<ProductEntry>();
    public FilterDialog dialogCache = new FilterDialog();

    /**
     * Handles bottom bar taps; returning true for every item lets the tapped item show as
     * selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // An open circular menu is folded back first, so a bottom tap does not leave
                    // menu buttons floating over the next page or screen.
                    if (frameContainer.isShown()) {
                        frameContainer.setVisibility(View.INVISIBLE);
                        for (int index = 0; index < menuButtons.length; index++) {
                            hideMenuButton(menuButtons[index], index);
                        }

                        menuOpen = 0;
                    }

                    // Captured before any page change so tracking records the page the tap came
                    // from.
                    int position = viewPager.getCurrentItem();

                    switch (item.getItemId()) {

                        case R.id.nav_offers:
                            // With a recorded purchase the item opens purchase history; with none
                            // it asks the LauncherPagerAdapter set in onCreate to start
                            // add-to-cart and tracks Constants.cmltProduct with its stored price
                            // and quantity 1.
                            if (purchaseCount > 0) {
                                MoEngageEventTracker.trackBottomBarClick(LauncherActivity.this, "Purchase History", false, false, position);
                                String[] tagspurchase = new String[]{"purchase_history","click"};
                                firebaseTracker.track(LauncherActivity.this,"mca_purchaseHistory_click",tagspurchase);
                                startActivity(new Intent(LauncherActivity.this, PurchaseHistory.class));
                                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                            } else {
                                ((LauncherPagerAdapter) viewPager.getAdapter()).startAddToCart();
                                String cmltPrice = StaticMethods.getProductPrice(Constants.cmltProduct);
                                String[] tags = new String[]{"lock_icon_click", Constants.cmltProduct, cmltPrice, "1"};
                                firebaseTracker.track(LauncherActivity.this, "add_to_cart", tags);
                                MoEngageEventTracker.trackBottomBarClick(LauncherActivity.this, "Unlock Full Astrology", false, false, position);
                            }

                            break;

                        case R.id.nav_compatibility:
                            startActivity(new Intent(LauncherActivity.this, CompatabilityProfileSelection.class));
                            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                            MoEngageEventTracker.trackBottomBarClick(LauncherActivity.this, "Compatibility", false, false, position);
                            break;
                        // Returns the pager to its first page.
                        case R.id.nav_blank:
                            viewPager.setCurrentItem(0);
                            break;
                        case R.id.nav_features:
                            MoEngageEventTracker.trackBottomBarClick(LauncherActivity.this, "Features", false, false, position);
                            String[] tagsFeature = new String[]{"all_bundles_click"};
                            firebaseTracker.track(LauncherActivity.this, "all_bundles_click", tagsFeature);
                            // After 100 ms the combo catalogue saved under COMBO_JSON_DATA is
                            // parsed and ComboListActivity opens for the first product whose sku
                            // equals Constants.cmltProduct, with its title, image, set details,
                            // languages and description; if none matches, nothing opens.
                            new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        String jsonComboProductsArray = SharedPreferenceMethods.getFromSharedPreference(LauncherActivity.this, Constants.COMBO_JSON_DATA);
                                                        parseComboProducts(LauncherActivity.this, jsonComboProductsArray);
                                                        for (int i = 0; i < products.size(); i++) {
                                                            if (products.get(i).sku.equals(Constants.cmltProduct)) {
                                                                try {
                                                                    Intent i1 = new Intent(LauncherActivity.this, ComboListActivity.class);
                                                                    i1.putExtra("sku", products.get(i).sku);
                                                                    i1.putExtra("title", products.get(i).title);
                                                                    i1.putExtra("imageUrl", products.get(i).imageUrl);
                                                                    i1.putExtra("combosetdetails", products.get(i).comboDetails);
                                                                    i1.putExtra("availablelanguages", products.get(i).languages);
                                                                    i1.putExtra("description", products.get(i).subTitle);
                                                                    startActivity(i1);

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                    , 100);

                            break;
                        case R.id.nav_blog:
                            // The blog page index comes from loadTabOrder.
                            viewPager.setCurrentItem(Constants.blogPos);
                            MoEngageEventTracker.trackBottomBarClick(LauncherActivity.this, "Blog", false, false, position);
                            break;
                        default:
                    }

                    return true;
                }
            };

    /**
     * Registered on the update manager by checkForUpdate and unregistered in onStop; it calls back
     * onUpdateDownloaded.
     */
    public InstallStateUpdatedListener updateListener = new InstallStateListener(this);

    /**
     * Reads assets through getResources() rather than from the base context's asset manager.
     */
    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * Keys (of "products" when the list is wrapped in it) are SKUs. Each value needs name, description, price, discount and
     * imagePath.wide. appDiscount and couponDiscount default to "0", and prdset defaults to "". A
     * missing required field throws JSONException, which ends the loop and keeps the products
     * added before it.
     */
    public static void parseComboProducts(LauncherActivity activity, String json) {
        try {
            // A malformed string throws here and adds no products.
            JSONObject obj = new JSONObject(json);
            // the reports screen keeps the combo list as {"products": {sku: product}}
            obj = obj.optJSONObject("products") != null ? obj.getJSONObject("products") : obj;

            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                // A fresh language list for each product, so no two entries share one.
                ArrayList<String> availableLaguages = new ArrayList<>();
                String key = keys.next();

                // A value that is not a JSON object throws, ending the loop as a missing field
                // does.
                JSONObject reading = obj.getJSONObject(key);

                String name = reading.getString("name");
                String description = reading.getString("description");
                String price = reading.getString("price");
                String discount = reading.getString("discount");
                String appDiscount = "0";
                if (reading.has("appDiscount")) {
                    appDiscount = reading.getString("appDiscount");
                }
                String couponCodeApplyDiscount = "0";
                if (reading.has("couponDiscount")) {
                    couponCodeApplyDiscount = reading.getString("couponDiscount");
                }

                String sku = key;
                JSONObject images = reading.getJSONObject("imagePath");
                String imageUrl = images.getString("wide");

                if (reading.has("availablelangs")) {
                    String languages = reading.getString("availablelangs");
                    // availablelangs is a comma-separated string kept as given: "mr,hi" becomes
                    // [mr, hi], while "mr, hi" keeps the leading space in " hi".
                    String langs[] = languages.split(",");
                    for (int i = 0; i < langs.length; i++) {
                        availableLaguages.add(langs[i]);
                    }
                }

                String comboSetDetails = "";
                if (reading.has("prdset")) {
                    comboSetDetails = reading.getString("prdset");
                }

                ProductEntry productEntry = new ProductEntry(name, description, discount, appDiscount, couponCodeApplyDiscount, sku, price, imageUrl, null, availableLaguages, comboSetDetails);
                // Records each price under its sku in StaticMethods; navListener reads the price
                // of Constants.cmltProduct back through getProductPrice when it tracks
                // add-to-cart.
                StaticMethods.setProductPrice(key, price);
                activity.products.add(productEntry);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Place-picker results belong to the add-to-cart flow and go to its static listener.
        if (requestCode == Constants.AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE || requestCode == Constants.CURRENT_PLACE_REQUEST_CODE) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 9001 && data != null && resultCode == RESULT_OK) {

            // For request 9001 with RESULT_OK and data, Constants.userSignIn, set where the
            // sign-in started, picks the receiver: Your Today and muhurtha both go to
            // DailyPredictionFragment, and the premium, combo and transit report sources all go to
            // the fragment on the reports page of the pager.
            if (Constants.userSignIn.equals("TodayContent") || Constants.userSignIn.equals("TodayContentHighlight")) {
                DailyPredictionFragment.configure("","").onActivityResult(requestCode, resultCode, data);
            }
            else if (Constants.userSignIn.equals(Constants.in_depth)) {
                IndepthHoroscopeFragment.getInstance("").onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.career)) {
                CareerFragment.getInstance().onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.wealth)) {
                HoroscopeWebFragment.getInstance().onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.couplesHoroscope)) {
                CoupleHoroscopeFragment.configure("","").onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.muhurtha)) {
                DailyPredictionFragment.configure("","").onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.premiumReport)) {
                ((LauncherPagerAdapter) viewPager.getAdapter()).getFragmentAt(Constants.reportsPos).onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.comboReport)) {
                ((LauncherPagerAdapter) viewPager.getAdapter()).getFragmentAt(Constants.reportsPos).onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.transitReport)) {
                ((LauncherPagerAdapter) viewPager.getAdapter()).getFragmentAt(Constants.reportsPos).onActivityResult(requestCode, resultCode, data);
            } else if (Constants.userSignIn.equals(Constants.findastroreg) || Constants.userSignIn.equals(Constants.findastrologin)) {
                // Find-astro registration and login sign-ins are linked here rather than in a
                // fragment.
                handleGoogleLinkResult(requestCode, data);
            } else if (Constants.userSignIn.equals(Constants.homePage)) {
                // A home-page sign-in links the Google account here; a source matching none of
                // these branches leaves the result unhandled.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    // Google Sign-In was successful, authenticate with Firebase
                    GoogleSignInAccount account = result.getSignInAccount();

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                    firebaseAnalytics.logEvent("anonymous_to_google_converted", bundle);

                    // A shared progress dialog is shown on this screen, unless one is already showing,
                    // so the sync can dismiss it.
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.showProgressDialogGoogleLink(this);
                    }

                    // When the sync finishes, a confirmation dialog is shown over this screen.
                    GoogleSync g = new GoogleSync(new GoogleSync.SyncListener() {
                        @Override
                        public void onSyncComplete(String message) {
                            new GoogleSyncSuccessDialog(LauncherActivity.this, LauncherActivity.this).show();
                        }
                    }, this);
                    g.linkWithCredentials(account, StaticMethods.progressDialogGoogleLink);
                } else {
                    // A failed sign-in closes any progress dialog still showing and logs the
                    // failure.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.progressDialogGoogleLink.dismiss();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                    firebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle);
                }
            }
        } else if (requestCode == 11) {
            // Results for request 11 can start the update check again; RESULT_FIRST_USER restarts
            // it with no further condition.
            if (resultCode == RESULT_CANCELED) {
                if (appUpdateManager.getAppUpdateInfo().equals(1)) {
                    checkForUpdate();
                }
            } else if (resultCode == RESULT_FIRST_USER) {
                checkForUpdate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dropping the saved tab position first means a later onResume will not jump to page 1.
        getSharedPreferences("PagerPosition", MODE_PRIVATE).edit().remove("tabPosition").apply();
        // Back is consumed in this order: an open drawer, a cart return, web page history, the
        // consultancy page, any other page, and only then leaving the app.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A start routed from the cart returns to CartActivity; fromCartIntent keeps its value
            // until a later routed start resets it, so each back here opens the cart.
            if (fromCartIntent) {
                startActivity(new Intent(LauncherActivity.this, CartActivity.class));
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            } else {
                if (CurrentSelectedStaticVariables.userRewarded != null) {
                    CurrentSelectedStaticVariables.userRewarded.clear();
                }
                Fragment curFragment = null;
                LauncherPagerAdapter adapter = (LauncherPagerAdapter) viewPager.getAdapter();
                curFragment = adapter.getFragmentAt(viewPager.getCurrentItem());
                // On the in-depth, career and wealth pages, back first steps through that
                // fragment's web view history.
                if (curFragment instanceof IndepthHoroscopeFragment && IndepthHoroscopeFragment.getInstance("").getWebView().canGoBack()) {
                    IndepthHoroscopeFragment.getInstance("").getWebView().goBack();
                } else if (curFragment instanceof CareerFragment && CareerFragment.getInstance().getWebView().canGoBack()) {
                    CareerFragment.getInstance().getWebView().goBack();
                } else if (curFragment instanceof HoroscopeWebFragment && HoroscopeWebFragment.getInstance().getWebView().canGoBack()) {
                    HoroscopeWebFragment.getInstance().getWebView().goBack();
                } else if (viewPager.getCurrentItem() == Constants.consultancyPos) {
                    if (ConsultancyFragment.selectedTab == 0) {
                        viewPager.setCurrentItem(0);
                    } else {
                        curFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro);
                        if (curFragment instanceof FindAstroFragment) {
                            try {
                                FindAstroFragment.getInstance("","").handleBackPress();
                            } catch (Exception e) {
                                viewPager.setCurrentItem(0);
                            }
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                } else if (viewPager.getCurrentItem() != 0) {
                    // Going back to page 0 from any other page also forgets the coupon saved from
                    // a deep link.
                    viewPager.setCurrentItem(0);
                    SharedPreferenceMethods.removeSharedPreference(LauncherActivity.this, "deepLinkCoupon");
                } else {
                    // Back on page 0 with nothing else to undo leaves the app.
                    onBackPressedExecution();
                }
            }


        }

    }

    /**
     * Closes every activity in this task, then drops the debugNotification topic subscription; the
     * listener receives the unsubscribe result after the screen has gone.
     */
    private void onBackPressedExecution() {
        ActivityCompat.finishAffinity(LauncherActivity.this);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("debugNotification").addOnCompleteListener(new NotificationUnsubscribeListener(LauncherActivity.this, "debugNotification"));
        finish();
        super.onBackPressed();
    }

    /**
     * Handles the centre button, which opens or closes the circular menu, and the five menu
     * buttons, whose tag picks a page or screen before the menu folds back.
     */
    @Override
    public void onClick(View v) {

        boolean clickLogged = false;
        if (v.getId() == R.id.bottomfab) {
            MoEngageEventTracker.trackBottomBarClick(this, "Fab button", false, true, viewPager.getCurrentItem());
            if (menuOpen == 0) {
                // The menu grows from a point 50 px right of and below the centre button's
                // position: a button at (500, 1600) gives a centre of (550, 1650).
                menuCenterX = (int) v.getX() + 50;
                menuCenterY = (int) v.getY() + 50;

                // Every button starts at the centre and visible, so the animations below move them
                // outward from one point.
                for (int j = 0; j < menuButtons.length; j++) {
                    menuButtons[j].setX(menuCenterX);
                    menuButtons[j].setY(menuCenterY);
                    menuButtons[j].setVisibility(View.VISIBLE);
                }

                for (int j = 0; j < menuButtons.length; j++) {
                    final Button bt = menuButtons[j];
                    AnimatorSet circleMenuAnimations = new AnimatorSet();
                    // Each button slides from the centre plus half its layout width to its target
                    // x, moves from menuCenterY / 2 + 5 (830 for a centre y of 1650) to its target
                    // y, and grows from 5 px to buttonWidth, the three running together after
                    // openDelays[j].
                    ValueAnimator buttonXAnim = ValueAnimator.ofFloat(menuCenterX + bt.getLayoutParams().width / 2, buttonPositions[j].x);
                    buttonXAnim.addUpdateListener(new ButtonXAnimatorListener(bt));
                    buttonXAnim.setDuration(animationDuration);
                    ValueAnimator buttonYAnim = ValueAnimator.ofFloat(menuCenterY / 2 + 5, buttonPositions[j].y);
                    buttonYAnim.addUpdateListener(new ButtonYAnimatorListener(bt));

                    buttonYAnim.setDuration(animationDuration);
                    ValueAnimator buttonSizeAnim = ValueAnimator.ofInt(5, buttonWidth);
                    buttonSizeAnim.addUpdateListener(new ButtonSizeAnimatorListener(bt));
                    buttonSizeAnim.setDuration(animationDuration);

                    circleMenuAnimations.play(buttonXAnim).with(buttonYAnim).with(buttonSizeAnim);
                    circleMenuAnimations.setStartDelay(openDelays[j]);
                    circleMenuAnimations.start();
                }
                // The overlay made visible here catches taps outside the buttons through
                // TabFabClickListener.
                menuOpen = 1;
                frameContainer.setVisibility(View.VISIBLE);

            } else { //close circular menu

                // Closing folds each button back with its own close delay and hides the overlay at
                // once.
                for (int j = 0; j < menuButtons.length; j++) {
                    Button bt = menuButtons[j];
                    hideMenuButton(bt, j);
                }

                menuOpen = 0;

                frameContainer.setVisibility(View.GONE);
            }
            // Marks the centre button as handled so its click is not read as a menu button's tag
            // below.
            clickLogged = true;
        }

        if (!clickLogged) {
            int currentPosition = viewPager.getCurrentItem();
            // Only views registered here with an integer tag reach this cast: the menu buttons,
            // tagged 0 to 4 in onCreate.
            switch ((int) v.getTag()) {
                case 0:
                    viewPager.setCurrentItem(Constants.inDepthPos);
                    frameContainer.setVisibility(View.GONE);
                    MoEngageEventTracker.trackBottomBarClick(this, "In-depth", true, false, currentPosition);
                    break;
                case 1:
                    viewPager.setCurrentItem(Constants.careerPos);
                    frameContainer.setVisibility(View.GONE);
                    MoEngageEventTracker.trackBottomBarClick(this, "Career", true, false, currentPosition);
                    break;
                case 2:
                    // Button 2 does the same delayed combo lookup as the Features bottom item.
                    new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                String jsonComboProductsArray = SharedPreferenceMethods.getFromSharedPreference(LauncherActivity.this, Constants.COMBO_JSON_DATA);
                                                parseComboProducts(LauncherActivity.this, jsonComboProductsArray);
                                                for (int i = 0; i < products.size(); i++) {
                                                    if (products.get(i).sku.equals(Constants.cmltProduct)) {
                                                        try {
                                                            Intent i1 = new Intent(LauncherActivity.this, ComboListActivity.class);
                                                            i1.putExtra("sku", products.get(i).sku);
                                                            i1.putExtra("title", products.get(i).title);
                                                            i1.putExtra("imageUrl", products.get(i).imageUrl);
                                                            i1.putExtra("combosetdetails", products.get(i).comboDetails);
                                                            i1.putExtra("availablelanguages", products.get(i).languages);
                                                            i1.putExtra("description", products.get(i).subTitle);
                                                            startActivity(i1);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                            , 100);
                    frameContainer.setVisibility(View.GONE);
                    MoEngageEventTracker.trackBottomBarClick(this, "Unlock Astrology", true, false, currentPosition);
                    break;
                case 3:
                    viewPager.setCurrentItem(Constants.coupleReportPos);
                    frameContainer.setVisibility(View.GONE);
                    MoEngageEventTracker.trackBottomBarClick(this, "Couples", true, false, currentPosition);
                    break;
                case 4:
                    this.startActivity(new Intent(LauncherActivity.this, CompatabilityProfileSelection.class));
                    overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                    frameContainer.setVisibility(View.GONE);
                    MoEngageEventTracker.trackBottomBarClick(this, "Compatibility", true, false, currentPosition);
                    break;

            }
            // After any menu button the menu folds back and menuOpen returns to 0.
            for (int j = 0; j < menuButtons.length; j++) { //close circular menu
                Button bt = menuButtons[j];
                hideMenuButton(bt, j);
            }
            menuOpen = 0;
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {

        super.onConfigurationChanged(newconfig);

        // An attached filter dialog is dismissed and shown again under its own tag so it is laid
        // out for the new configuration.
        if (filterDialog.isAdded()) { //if the dialog is showing

            filterDialog.dismiss(); //dismiss

            filterDialog.show(getSupportFragmentManager(), filterDialog.getTag()); //show it again

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = LauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before anything below runs, so fragments and helpers created during setup find this
        // activity through getInstance.
        instance = this;

        // While DEFAULT_TAB_LOAD_STATUS is false, a launch that is the first or follows a counted
        // one adds one to DEFAULT_APP_OPEN_COUNT and puts the in-depth tab first, until the count
        // reaches the tab count; then the flag is set and the saved order is used. With 3 tabs,
        // launches one to three put in-depth first and the fourth sets the flag.
        int tabCount = StaticMethods.getTabCount();
        if (!SharedPreferenceMethods.getBoolean(this, Constants.DEFAULT_TAB_LOAD_STATUS) && (SharedPreferenceMethods.isFirstLaunch(this, Constants.IS_FIRST_TIME_LAUNCH) || SharedPreferenceMethods.getIntFromSharedPreference(LauncherActivity.this, Constants.DEFAULT_APP_OPEN_COUNT) > 0)) {
            if (tabCount > SharedPreferenceMethods.getIntFromSharedPreference(LauncherActivity.this, Constants.DEFAULT_APP_OPEN_COUNT)) {
                SharedPreferenceMethods.setIntToSharedPreference(LauncherActivity.this, Constants.DEFAULT_APP_OPEN_COUNT, SharedPreferenceMethods.getIntFromSharedPreference(LauncherActivity.this, Constants.DEFAULT_APP_OPEN_COUNT) + 1);
                loadTabOrder(true);
            } else {
                SharedPreferenceMethods.setBoolean(LauncherActivity.this, Constants.DEFAULT_TAB_LOAD_STATUS, true);
                loadTabOrder(false);
            }
        } else {
            loadTabOrder(false);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The progress bar is visible only while this method runs; it is hidden again before the
        // background work starts.
        progressBar.setVisibility(View.VISIBLE);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        frameContainer = (FrameLayout) findViewById(R.id.framecontainer);

        appBar = (AppBarLayout) findViewById(R.id.appBarLayout);
        bottomFab = (FloatingActionButton) findViewById(R.id.bottomfab);
        bottomBarLayout = (CoordinatorLayout) findViewById(R.id.cl_bottom_bar);
        addProductImage = findViewById(R.id.addprodimg);

        // Starts the pulse animation on the centre button.
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.heart_pulse);
        bottomFab.startAnimation(pulse);


        bottomNav = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        // A null tint keeps the bottom icons in their own colours, including the icon onResume
        // swaps in.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        float buttonHeight = getResources().getDimension(R.dimen.button_height);
        buttonWidth = (int) getResources().getDimension(R.dimen.button_width);
        buttonRadius = (int) getResources().getDimension(R.dimen.radius);

        final int menuRadius = buttonRadius;

        int minuHalfDegrees = startAngle;
        buttonPositions = new Point[buttonCount];
        Display display = getWindowManager().getDefaultDisplay();
        int point = display.getWidth() / 2;
        int point2 = display.getHeight() / 2;

        // Buttons sit on a circle of radius buttonRadius around the screen centre raised by 100
        // px, at angle 2πi/5 plus startAngle. With radius 300 on a 1080 x 1920 screen, button 0
        // (angle 11) lands near (541, 561), almost straight above the centre.
        for (int i = 0; i < buttonCount; i++) {
            int buttonX = (int) (menuRadius * Math.cos(2 * Math.PI * i / buttonCount + minuHalfDegrees)) + point;
            int buttonY = (int) (menuRadius * Math.sin(2 * Math.PI * i / buttonCount + minuHalfDegrees)) + point2 - 100;//for buttompadding(navigationtab layout)
            buttonPositions[i] = new Point(buttonX, buttonY);
        }

        // Sized from buttonPositions so the two arrays share indexes.
        menuButtons = new Button[buttonPositions.length];

        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i] = new Button(this);
            menuButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(5, 5)); //starting size, grown by the open animation
            menuButtons[i].setX(0);
            menuButtons[i].setY(0);
            menuButtons[i].setTag(i); //set the tag to be the button index
            menuButtons[i].setOnClickListener(this);
            menuButtons[i].setVisibility(View.INVISIBLE);
            menuButtons[i].setTextColor(Color.WHITE);
            menuButtons[i].setTextSize(11);
            // Each index gets its own label and circle background; the order matches the actions
            // in onClick's switch: in-depth, career, unlock, couples, compatibility.
            switch (i) {
                case 0:
                    menuButtons[i].setText(getResources().getString(R.string.txt_indepth));
                    menuButtons[i]
                            .setBackgroundResource(R.drawable.circle1);
                    break;
                case 1:
                    menuButtons[i].setText(getResources().getString(R.string.txt_career));
                    menuButtons[i].setBackgroundResource(R.drawable.circle2);
                    break;
                case 2:
                    menuButtons[i].setText(getResources().getString(R.string.txt_unlock));
                    menuButtons[i].setBackgroundResource(R.drawable.circle3);
                    break;

                case 3:
                    menuButtons[i].setText(getResources().getString(R.string.txt_couples_horoscope));
                    menuButtons[i].setBackgroundResource(R.drawable.circle4);
                    break;
                case 4:
                    menuButtons[i].setText(getResources().getString(R.string.txt_marriage_compatibility));
                    menuButtons[i].setBackgroundResource(R.drawable.circle5);
                    break;

            }

            // Buttons are added to the coordinator layout that is later stored as parentLayout.
            CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.co_layout);
            layout.addView(menuButtons[i]);
        }


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        internetErrorView = (TextView) findViewById(R.id.interneterror);
        rootLayout = drawerLayout;
        parentLayout = findViewById(R.id.co_layout);
        retryTextView = retryView = statusTextView = internetErrorView;
        // Header view 0 is the drawer header that holds the title, subtitle and picture views.
        View headerView = navigationView.getHeaderView(0);
        headerTitle = (TextView) headerView.findViewById(R.id.header_title);
        headerSubtitle = (TextView) headerView.findViewById(R.id.header_sub);
        RelativeLayout offerIconLayout = (RelativeLayout) findViewById(R.id.offer_icon_layout);
        headerImage = (ImageView) headerView.findViewById(R.id.imageView);

        AppCompatImageView s2 = (AppCompatImageView) findViewById(R.id.fab);
        filterFab = (FloatingActionButton) findViewById(R.id.fab_filter);

        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);


        // The application's default analytics tracker is kept for AnalyticsInitTask's campaign
        // report.
        MyApplication application = (MyApplication) getApplication();
        tracker = application.getDefaultTracker();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        bottomFab.setOnClickListener(this);
        // Taps on the overlay outside the menu buttons go to TabFabClickListener.
        frameContainer.setOnClickListener(new TabFabClickListener(this));

        s2.setOnClickListener(new ViewClickListener(this, s2));

        // Adds one on each creation to the count kept through
        // StaticMethods.getFromSharedPreference and setSharedPreference.
        StaticMethods.setSharedPreference(LauncherActivity.this, StaticMethods.getFromSharedPreference(this) + 1);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // syncState draws the drawer toggle to match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        if (navigationView != null) {
            // The first child of the navigation view is its menu list; only its scroll bar is
            // hidden.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // Built after loadTabOrder has set the Constants page positions that this class uses to
        // address pages.
        LauncherPagerAdapter adapter = new LauncherPagerAdapter(getSupportFragmentManager(), LauncherActivity.this);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Up to seven pages on each side of the current one are kept created rather than torn down
        // while the user swipes.
        viewPager.setOffscreenPageLimit(7);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // Campaign tracking, topic subscriptions and the open count run only when a Firebase user
        // is signed in.
        if (auth.getCurrentUser() != null) {

            AnalyticsInitTask at = new AnalyticsInitTask();

            at.execute();
        }
        try {
            // A start without the FROM extra asks for a store rating when a saved rating above 3
            // exists and the store rating is not yet recorded; any failure is printed and ignored.
            if (!getIntent().hasExtra("FROM")) {
                if (StaticMethods.getSaveRating(this).equals("true")) {
                    if (StaticMethods.getRatingValue(this) > 3) {
                        if (!StaticMethods.getSavePlaystoreRating(this)) {
                            StaticMethods.rateUsPlayStore(this, "Rating Now", "4");
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StaticMethods.getAdsId(this);

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));


        // The dialog keeps a reference to the filter button.
        filterDialog = new FilterDialog();

        filterDialog.filterFab = filterFab;

        filterFab.setOnClickListener(new FilterFabClickListener(this));
        progressBar.setVisibility(View.GONE);
        // Decides in the background whether the lock image stays visible.
        new ProfileCheckTask().execute();
        customTabsPrefetcher = new CustomTabsIntent.Builder();
        // Once the custom tabs service connects, the client is warmed up and a session with an
        // empty callback is attached to the prefetch builder; a disconnection changes nothing.
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                customTabsClient.warmup(0L);
                TabsCallback callback = new TabsCallback();
                customTabsSession = customTabsClient.newSession(callback);
                customTabsPrefetcher.setSession(customTabsSession);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

        };
        StaticMethods.checkProfileInPurchaseTable(this);

        try {
            // Only a first launch asks for the install referrer; IS_FIRST_LAUNCH is cleared only
            // after a referrer is read, so other outcomes try again on the next creation, and
            // setup errors are swallowed.
            if (SharedPreferenceMethods.isFirstLaunch(LauncherActivity.this, Constants.IS_FIRST_LAUNCH)) {
                installReferrerClient = InstallReferrerClient.newBuilder(this).build();
                installReferrerClient.startConnection(this);
            }
        } catch (Exception e) {

        }
        StaticMethods.setDefaultSettings(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Notification routing comes first; only a start with no category id falls back to a saved
        // profile-switch flag. The flags are tested career, wealth, Your Today, couples, and the
        // horoscope flag alone leads to the in-depth page.
        if (!routeCategory(extras, true) && (SharedPreferenceMethods.getBoolean((LauncherActivity.this), Constants.IS_HOROSCOPE_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean((LauncherActivity.this), Constants.IS_CAREER_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean((LauncherActivity.this), Constants.IS_WEALTH_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean((LauncherActivity.this), Constants.IS_COUPLES_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean((LauncherActivity.this), Constants.IS_YOURTODAY_PROFILE_SWITCH))) {

            if (SharedPreferenceMethods.getBoolean((LauncherActivity.this), (Constants.IS_CAREER_PROFILE_SWITCH))) {
                CareerFragment.getInstance();
                viewPager.setCurrentItem(Constants.careerPos);
            } else if (SharedPreferenceMethods.getBoolean((LauncherActivity.this), (Constants.IS_WEALTH_PROFILE_SWITCH))) {
                HoroscopeWebFragment.getInstance();
                viewPager.setCurrentItem(Constants.wealthPos);
            }else if (SharedPreferenceMethods.getBoolean((LauncherActivity.this), (Constants.IS_YOURTODAY_PROFILE_SWITCH))) {
                DailyPredictionFragment.configure("","");
                viewPager.setCurrentItem(Constants.yourTodayPos);
            }
            else if (SharedPreferenceMethods.getBoolean((LauncherActivity.this), (Constants.IS_COUPLES_PROFILE_SWITCH))) {
                CoupleHoroscopeFragment.configure("","");
                viewPager.setCurrentItem(Constants.coupleReportPos);
            } else {
                IndepthHoroscopeFragment.getInstance("");
                viewPager.setCurrentItem(Constants.inDepthPos);
            }
        }

        // The review manager gets the application context when one exists, otherwise the base
        // context.
        Context context = this.getBaseContext();
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        reviewManager = ReviewManagerFactory.create(context);
        // The review flow is requested at once; ReviewCompleteListener receives the result.
        Task<ReviewInfo> requestFlow = reviewManager.requestReviewFlow();
        requestFlow.addOnCompleteListener(new ReviewCompleteListener(LauncherActivity.this));
        final NudgeView nudgeView = (NudgeView)findViewById(R.id.nudge);
        // Glide is not handed an activity that has already been destroyed.
        if (!this.isDestroyed()) {
            Glide.with(this).load(R.drawable.lock).into(addProductImage);
        }

        // Tapping the lock image opens the plans of Constants.cmltProduct straight away, by the
        // same combo lookup the menu and bottom bar run after a delay.
        addProductImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String jsonComboProductsArray = SharedPreferenceMethods.getFromSharedPreference(LauncherActivity.this,Constants.COMBO_JSON_DATA);
                parseComboProducts(LauncherActivity.this, jsonComboProductsArray);
                for(int i =0 ; i<products.size();i++){
                    if(products.get(i).sku.equals(Constants.cmltProduct)){
                        try{
                            Intent i1 = new Intent(LauncherActivity.this, ComboListActivity.class);
                            i1.putExtra("sku",products.get(i).sku);
                            i1.putExtra("title",products.get(i).title);
                            i1.putExtra("imageUrl",products.get(i).imageUrl);
                            i1.putExtra("combosetdetails",products.get(i).comboDetails);
                            i1.putExtra("availablelanguages",products.get(i).languages);
                            i1.putExtra("description",products.get(i).subTitle);
                            startActivity(i1);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Routes a start that carries a notification category id, from onCreate and, once this singleTask
     * home is open, from onNewIntent. Pager categories select a tab and stay, unless Your Today must
     * read an action; the rest start another screen, after which a home that this start created
     * finishes. Returns whether the start carried one.
     */
    private boolean routeCategory(Bundle extras, boolean created) {
        // Any start whose extras hold the category key counts as routed, even when the id is
        // empty, so onCreate then skips the profile-switch choice.
        if (extras != null && extras.containsKey(Constants.STR_CATEGORY_ID)) {
            String mDeepLinkAction = "";
            String mDeepLinkData = "";
            String notificationCategoryId = extras.getString(Constants.STR_CATEGORY_ID);
            // Every routed start sets fromCartIntent: true only when INTENTFROM equals CART.
            if (extras.containsKey("INTENTFROM")) {
                fromCartIntent = extras.getString("INTENTFROM").equals("CART");
            } else {
                fromCartIntent = false;
            }
            if (extras.containsKey("deepLinkAction") && extras.getString("deepLinkAction") != null)
                mDeepLinkAction = extras.getString("deepLinkAction");
            // Deep-link data that parses as JSON with a coupon field saves that coupon under
            // deepLinkCoupon, so {"coupon":"C1"} stores C1; data that does not parse is ignored.
            if (extras.containsKey("deepLinkData") && extras.getString("deepLinkData") != null) {
                mDeepLinkData = extras.getString("deepLinkData");
                if (mDeepLinkData != null) {
                    try {
                        JSONObject obj = new JSONObject(mDeepLinkData);
                        if (obj.has("coupon")) {
                            SharedPreferenceMethods.setToSharedPreference(LauncherActivity.this, "deepLinkCoupon", obj.getString("coupon"));
                        }
                    } catch (Exception e) {

                    }
                }
            }

            if (notificationCategoryId != null && !notificationCategoryId.equals("")) {
                switch (notificationCategoryId) {
                    // Category 0 logs both a click and a consumed event, then opens reports page 0
                    // at the list position given, or at 0.
                    case "0": {
                        String[] tags = new String[]{"fcm", "click", "", "promotion"};
                        firebaseTracker.track(this, "mca_notification", tags);

                        String[] tagsConsumed = new String[]{"fcm", "consumed", "", "promotion"};
                        firebaseTracker.track(this, "mca_notification", tagsConsumed);

                        // The list position extra is parsed as an int; a non-numeric value throws
                        // NumberFormatException out of this method.
                        if (extras.containsKey(Constants.STR_LIST_POSITION)) {
                            ReportFragment.Companion.selectPage(0, Integer.parseInt(extras.getString(Constants.STR_LIST_POSITION)), mDeepLinkAction, mDeepLinkData);
                        } else {
                            ReportFragment.Companion.selectPage(0, 0, mDeepLinkAction, mDeepLinkData);
                        }
                        viewPager.setCurrentItem(Constants.reportsPos);
                        break;
                    }
                    case "1":
                    case "4":
                        // With an action, Your Today is configured first; when an open home is
                        // replaced this returns at once, as the new home reads the action itself.
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            DailyPredictionFragment.configure(mDeepLinkAction, mDeepLinkData);
                            if (renewOpenHome(created)) return true;
                        }
                        viewPager.setCurrentItem(Constants.yourTodayPos);
                        // Only category 4 is tracked as a daily notification.
                        if (notificationCategoryId.equals("4")) {
                            String[] tags = new String[]{"app", "click", "", "daily_notification"};
                            firebaseTracker.track(this, "mca_notification", tags);

                            String[] tagsConsumed = new String[]{"app", "consumed", "", "daily_notification"};
                            firebaseTracker.track(this, "mca_notification", tagsConsumed);
                        }
                        break;
                    case "5":
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            // Blog actions go to BlogHandler with 0 here and with 1 for category
                            // 26; without an action only the page changes.
                            BlogHandler.getInstance(mDeepLinkAction, mDeepLinkData, 0);
                        }
                        viewPager.setCurrentItem(Constants.blogPos);
                        break;
                    case "7":
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            // Category 7 configures consultancy with 0 only when an action is
                            // present; category 27 always does, with 1, and also shows the filter
                            // button.
                            ConsultancyFragment.configure(mDeepLinkAction, mDeepLinkData, 0);
                        }
                        viewPager.setCurrentItem(Constants.consultancyPos);
                        break;
                    case "17":
                        // Category 17 passes the action, even when empty, to the in-depth
                        // fragment.
                        IndepthHoroscopeFragment.getInstance(mDeepLinkAction);
                        viewPager.setCurrentItem(Constants.inDepthPos);
                        break;
                    case "18":
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            CoupleHoroscopeFragment.configure(mDeepLinkAction, mDeepLinkData);
                        }
                        viewPager.setCurrentItem(Constants.coupleReportPos);
                        break;
                    case "19":
                        CareerFragment.getInstance();
                        viewPager.setCurrentItem(Constants.careerPos);
                        break;
                    case "20":
                        HoroscopeWebFragment.getInstance();
                        viewPager.setCurrentItem(Constants.wealthPos);
                        break;
                    case "21":
                        if (extras.containsKey(Constants.STR_LIST_POSITION)) {
                            // Categories 21 and 22 open reports pages 1 and 2 the same way
                            // category 0 opens page 0.
                            ReportFragment.Companion.selectPage(1, Integer.parseInt(extras.getString(Constants.STR_LIST_POSITION)), mDeepLinkAction, mDeepLinkData);
                        } else {
                            ReportFragment.Companion.selectPage(1, 0, mDeepLinkAction, mDeepLinkData);
                        }
                        viewPager.setCurrentItem(Constants.reportsPos);
                        break;
                    case "22":
                        if (extras.containsKey(Constants.STR_LIST_POSITION)) {
                            ReportFragment.Companion.selectPage(2, Integer.parseInt(extras.getString(Constants.STR_LIST_POSITION)), mDeepLinkAction, mDeepLinkData);
                        } else {
                            ReportFragment.Companion.selectPage(2, 0, mDeepLinkAction, mDeepLinkData);
                        }
                        viewPager.setCurrentItem(Constants.reportsPos);
                        break;
                    case "23":
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            DailyPredictionFragment.configure(mDeepLinkAction, mDeepLinkData);
                            if (renewOpenHome(created)) return true;
                        }
                        // Category 23 selects index 8 directly rather than a position from
                        // Constants.
                        viewPager.setCurrentItem(8);
                        break;
                    case "26":
                        if (mDeepLinkAction != null && !mDeepLinkAction.equals("")) {
                            BlogHandler.getInstance(mDeepLinkAction, mDeepLinkData, 1);
                        }
                        viewPager.setCurrentItem(Constants.blogPos);
                        break;
                    case "27":
                        ConsultancyFragment.configure(mDeepLinkAction, mDeepLinkData, 1);
                        viewPager.setCurrentItem(Constants.consultancyPos);
                        filterFab.show();
                        break;
                    case "100":
                        // Category 100 only returns to the first page.
                        viewPager.setCurrentItem(0);
                        break;
                    default:
                        // Every other category starts another screen, passing the deep-link action
                        // and data as extras.
                        switch (notificationCategoryId) {
                            case "2":
                                Intent i1 = new Intent(this, PurchaseHistory.class);
                                i1.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i1.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i1);

                                break;
                            case "8":
                                Intent i11 = new Intent(this, LanguageActivity.class);
                                i11.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i11.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i11);

                                break;
                            case "9":
                                Intent i9 = new Intent(this, UserListAll.class);
                                i9.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i9.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i9);

                                break;
                            case "10":
                                Intent i10 = new Intent(this, AstrologerDetails.class);
                                i10.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i10.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i10);

                                break;
                            case "11":
                                Intent i8 = new Intent(this, StartConsultation.class);
                                i8.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i8.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i8);

                                break;
                            case "14":
                                // Category 14 opens the combo list when the data's IS_COMBO field
                                // is true and the features screen otherwise, including for data
                                // that does not parse; both copy every extra of the current
                                // intent, which onNewIntent has already replaced.
                                if (mDeepLinkData != null) {
                                    try {
                                        JSONObject obj = new JSONObject(mDeepLinkData);
                                        if (obj.has(Constants.IS_COMBO) && obj.getBoolean(Constants.IS_COMBO)) {
                                            startActivity(new Intent(this, ComboListActivity.class).putExtras(getIntent()));
                                            break;
                                        }
                                        startActivity(new Intent(this, FeaturesActivity.class).putExtras(getIntent()));
                                        break;
                                    } catch (Exception e) {
                                        startActivity(new Intent(this, FeaturesActivity.class).putExtras(getIntent()));
                                        break;
                                    }
                                }
                                startActivity(new Intent(this, FeaturesActivity.class).putExtras(getIntent()));
                                break;
                            case "15":
                                Intent i6 = new Intent(this, DownloadSampleActivity.class);
                                i6.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i6.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i6);

                                break;
                            case "16":
                            // Categories 16, 24 and 25 all open the cart.
                            case "24":
                            case "25":
                                Intent i5 = new Intent(this, CartActivity.class);
                                i5.putExtra(Constants.STR_DEEP_LINK_ACTION, mDeepLinkAction);
                                i5.putExtra(Constants.STR_DEEP_LINK_DATA, mDeepLinkData);
                                startActivity(i5);
                                break;
                            default:
                                // Other categories are read by Your Today from the intent of a new
                                // home (31 opens the plans).
                                renewOpenHome(created);
                                // Returning here skips the finish below, so a created home stays
                                // open for Your Today to read the category.
                                return true;

                        }
                        // A home that this start created finishes once the switch is done; one that
                        // was open stays under the new screen. The close animation override follows finish().
                        if (created) {
                            finish();
                            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                        }

                }
            }
            // Reached after a pager category, or after a screen start that finished a created
            // home.
            return true;
        }
        return false;
    }

    /**
     * Your Today reads a start's category and action only when its view is made. A home this start
     * created stays; an open one is replaced by a new one, as a plain start of this singleTask
     * activity would only reach it again. Returns whether it was replaced.
     */
    private boolean renewOpenHome(boolean created) {
        // A copy of the current intent, which onNewIntent has just set, starts in a cleared task,
        // which also removes this instance.
        if (!created) {
            startActivity(new Intent(getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        return !created;
    }

    /**
     * The toolbar shows the cart menu; its action_cart item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_cart_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the app-wide visibility flag that onResume sets and drops both dialog references.
        MyApplication.activityVisible = false;

        if (dialogCache != null)
            dialogCache = null;
        if (filterDialog != null)
            filterDialog = null;

    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only an OK response is handled: the referrer string is stored, the first-launch flag
        // cleared and the connection ended; any other code leaves the flag for another try on the
        // next creation.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    ReferrerDetails response = installReferrerClient.getInstallReferrer();
                    SharedPreferenceMethods.setToSharedPreference(LauncherActivity.this, Constants.INSTALL_REFERRER, response.getInstallReferrer());
                    SharedPreferenceMethods.setBoolean(LauncherActivity.this, Constants.IS_FIRST_LAUNCH, false);
                    installReferrerClient.endConnection();
                } catch (RemoteException e) {
                    // A RemoteException skips storing, so the first-launch flag stays set.
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    /**
     * Replacing the stored intent lets later getIntent() calls see the new extras, in onResume and
     * AnalyticsInitTask. A start that carries a category id is routed as in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);
        routeCategory(intent.getExtras(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The cart item is tracked as a toolbar lock click and opens the cart; other items go to
        // the superclass.
        if (id == R.id.action_cart) {
            String[] tags = new String[]{"toolBar", "lock_icon_click"};
            firebaseTracker.track(this, "mca_click", tags);
            Intent i = new Intent(LauncherActivity.this, CartActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Paired with onResume, which sets the flag back to true.
        MyApplication.activityVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Every permission result first configures the consultancy fragment with empty action and
        // data and 1.
        ConsultancyFragment.configure("","",1);
        switch (requestCode) {
            case 1: {
                // For request 1, a granted first permission places a call to
                // UrlConstants.CALL_URI, but only if some app can handle ACTION_CALL.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // check if there's an activity to handle the dial intent
                    PackageManager packageManager = getPackageManager();
                    Intent secretIntent = new Intent(Intent.ACTION_CALL);
                    secretIntent.setData(Uri.parse(UrlConstants.CALL_URI));
                    if (secretIntent.resolveActivity(packageManager) != null) {
                        startActivity(secretIntent);

                    }

                }

                return;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        MyApplication.activityVisible = true;
        // Header refresh errors, such as a profile whose gender is null, are printed and do not
        // stop the resume.
        try {
            refreshUserProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Copies the stored launch count into the static openCount.
            openCount = getApplicationContext().getSharedPreferences(
                    "AppSettings", Context.MODE_PRIVATE).getInt("OPEN_COUNT", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Settings built with their default values, and defaults from the remote_config_defaults
        // XML, are applied before fetching.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(config);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        try {
            // fetch(100) accepts a cached config up to 100 seconds old; the activity overload
            // detaches the listener when this activity stops.
            remoteConfig.fetch(100).addOnCompleteListener(this, new RemoteConfigInitListener(remoteConfig));
        } catch (Exception e) {

        }

        try {
            remoteConfig.fetch(100).addOnCompleteListener(this,
                    new RemoteConfigInitListener(remoteConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reloadPending) {
            reloadPending = false;
            new ProfileCheckTask().execute();
        }

        // Unlike onCreate, a saved profile-switch flag chooses the page on every resume, with the
        // same precedence.
        if (SharedPreferenceMethods.getBoolean(LauncherActivity.this, Constants.IS_HOROSCOPE_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean(LauncherActivity.this, Constants.IS_CAREER_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean(LauncherActivity.this, Constants.IS_WEALTH_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean(LauncherActivity.this, Constants.IS_COUPLES_PROFILE_SWITCH) || SharedPreferenceMethods.getBoolean(LauncherActivity.this, Constants.IS_YOURTODAY_PROFILE_SWITCH)) {

            if (SharedPreferenceMethods.getBoolean(LauncherActivity.this, (Constants.IS_CAREER_PROFILE_SWITCH))) {
                CareerFragment.getInstance();
                viewPager.setCurrentItem(Constants.careerPos);
            } else if (SharedPreferenceMethods.getBoolean(LauncherActivity.this, (Constants.IS_WEALTH_PROFILE_SWITCH))) {
                HoroscopeWebFragment.getInstance();
                viewPager.setCurrentItem(Constants.wealthPos);
            }
            else if (SharedPreferenceMethods.getBoolean(LauncherActivity.this, (Constants.IS_YOURTODAY_PROFILE_SWITCH))) {
                DailyPredictionFragment.configure("","");
                viewPager.setCurrentItem(Constants.yourTodayPos);
            }
            else if (SharedPreferenceMethods.getBoolean(LauncherActivity.this, (Constants.IS_COUPLES_PROFILE_SWITCH))) {
                CoupleHoroscopeFragment.configure("","");
                viewPager.setCurrentItem(Constants.coupleReportPos);
            } else {
                IndepthHoroscopeFragment.getInstance("");
                viewPager.setCurrentItem(Constants.inDepthPos);
            }
        }

        // A stored force update whose latestVersion is above 38 shows the force-update dialog with
        // the stored data, when that data is present and the activity is still alive.
        if (getSharedPreferences("InAppSettings", Context.MODE_PRIVATE).getBoolean("isForceUpdate", false)) {
            int latestVersionCode = getSharedPreferences("InAppSettings", Context.MODE_PRIVATE).getInt("latestVersion", 0);
            if (38 < latestVersionCode) {
                String forceUpdateData = getSharedPreferences("InAppSettings", Context.MODE_PRIVATE).getString("forceUpdateData", "");
                if (forceUpdateData != null && !forceUpdateData.equals("")) {
                    if (!this.isDestroyed()) {
                        showForceUpdateDialog(forceUpdateData);
                    }
                }

            }
        }


        try {
            // Network monitoring is enabled again on each resume.
            new ConnectionStateMonitor().enable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String status = extras.getString("flag");
            String userName = extras.getString("uName");
        }

        // Resets the opted profile and, when a service id is set, clears all four selected-service
        // fields.
        UserVarients.OPTED_PROFILE = 0;
        if (!CurrentSelectedStaticVariables.serviceId.equals("")) {
            CurrentSelectedStaticVariables.serviceId = "";
            CurrentSelectedStaticVariables.serviceName = "";
            CurrentSelectedStaticVariables.servicePrice = "";
            CurrentSelectedStaticVariables.serviceSku = "";
        }

        // A saved tabPosition of 1 reopens page 1 once; the key is removed in both cases.
        int position = getSharedPreferences("PagerPosition", MODE_PRIVATE).getInt("tabPosition", 0);
        if (position == 1) {
            viewPager.setCurrentItem(1);
        }
        getSharedPreferences("PagerPosition", MODE_PRIVATE).edit().remove("tabPosition").apply();

        // PAYMENT_FROM is removed each time this screen comes back.
        SharedPreferenceMethods.removeSharedPreference(this, Constants.PAYMENT_FROM);

        // The bottom bar is hidden on the in-depth, career and wealth pages and shown on the rest.
        if (viewPager.getCurrentItem() == Constants.inDepthPos || viewPager.getCurrentItem() == Constants.careerPos || viewPager.getCurrentItem() == Constants.wealthPos) {
            bottomBarLayout.setVisibility(View.GONE);
        } else {
            bottomBarLayout.setVisibility(View.VISIBLE);
        }

        // The order database is queried only while no purchase is known; once the count is above
        // zero it is kept. Two rows, for example, set purchaseCount to 2, the box icon and the
        // purchase history title.
        if (purchaseCount <= 0) {
            SQLiteDatabase db = OrderDatabase.getInstance(LauncherActivity.this).getReadableDatabase();

            int count = 0;
            Cursor resultsCursor = null;
            try {
                String query = "SELECT  * FROM purchase_history";
                resultsCursor = db.rawQuery(query, null);
                if (resultsCursor != null && resultsCursor.getCount() > 0) {
                    count = resultsCursor.getCount();
                }
            } catch (Exception e) {
                // A missing table or any query error counts as no purchases.
                count = 0;
            } finally {
                if (resultsCursor != null) {
                    resultsCursor.close();
                }
            }
            // The database is closed after each count.
            db.close();
            purchaseCount = count;
            MenuItem item = bottomNav.getMenu().getItem(0);
            int icon = (purchaseCount > 0) ? R.drawable.ic_box : R.drawable.ic_icon_offer;
            item.setTitle((purchaseCount > 0) ? getResources().getString(R.string.purchase_history) : getResources().getString(R.string.title_offers));
            item.setIcon(VectorDrawableCompat.create(getResources(), icon, null));

        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing the bundle after super has filled it means nothing, fragment state included, is
        // restored when the activity is recreated.
        savedInstanceState.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // A new manager is made each start, so the listener registered by checkForUpdate and the
        // one unregistered in onStop belong to the same manager.
        checkForUpdate();
    }

    /**
     * Asks Play for update info, handled by AppUpdateInfoListener on success, and registers the
     * install-state listener; it needs the appUpdateManager that onStart sets.
     */
    public final void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new AppUpdateInfoListener(this));

        appUpdateManager.registerListener(updateListener);

    }


    @Override
    public void onStop() {
        super.onStop();
        // When status updates are no longer needed, unregister the listener.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
    }


    @Override
    public void onResult(Object result) {

    }

    /** A sign-in started from the drawer has synced: confirms it as the home-page sign-in does. */
    public void showSignIn() {
        new GoogleSyncSuccessDialog(LauncherActivity.this, LauncherActivity.this).show();
    }

    @Override
    public void onSignInRequired() {
        // Starts Google sign-in tagged findastroreg, so its result reaches handleGoogleLinkResult
        // through onActivityResult.
        StaticMethods.dialogSignInGoogle(this, new HandleAnonymousLogin(), Constants.findastroreg);
    }

    /**
     * Reads the saved tab order. When {@code moveInDepthFirst} is set, the in-depth tab is moved to the
     * front and every tab that stood before it shifts back by one.
     */
    public void loadTabOrder(boolean moveInDepthFirst) {
        try {
            // Keys absent from the saved order leave the current Constants value; a malformed
            // order or a non-integer value is swallowed, keeping whatever was read before the
            // failure.
            JSONObject order = new JSONObject(StaticMethods.getDefaultTabOrder(this));
            if (order.has("yourToday")) {
                Constants.yourTodayPos = order.getInt("yourToday");
            }
            if (order.has("indepth")) {
                Constants.inDepthPos = order.getInt("indepth");
            }
            if (order.has("career")) {
                Constants.careerPos = order.getInt("career");
            }
            if (order.has("wealth")) {
                Constants.wealthPos = order.getInt("wealth");
            }
            if (order.has("coupleReport")) {
                Constants.coupleReportPos = order.getInt("coupleReport");
            }
            if (order.has("reports")) {
                Constants.reportsPos = order.getInt("reports");
            }
            if (order.has("consultancy")) {
                Constants.consultancyPos = order.getInt("consultancy");
            }
            if (order.has("blog")) {
                Constants.blogPos = order.getInt("blog");
            }
            // Example: yourToday 0, career 1, indepth 2, wealth 3 becomes yourToday 1, career 2,
            // wealth 3 and indepth 0.
            if (moveInDepthFirst) {
                if (Constants.inDepthPos > Constants.yourTodayPos) {
                    Constants.yourTodayPos++;
                }
                if (Constants.inDepthPos > Constants.careerPos) {
                    Constants.careerPos++;
                }
                if (Constants.inDepthPos > Constants.wealthPos) {
                    Constants.wealthPos++;
                }
                if (Constants.inDepthPos > Constants.coupleReportPos) {
                    Constants.coupleReportPos++;
                }
                if (Constants.inDepthPos > Constants.reportsPos) {
                    Constants.reportsPos++;
                }
                if (Constants.inDepthPos > Constants.consultancyPos) {
                    Constants.consultancyPos++;
                }
                if (Constants.inDepthPos > Constants.blogPos) {
                    Constants.blogPos++;
                }
                Constants.inDepthPos = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reverses the open animation for one button: it slides from its target x, less half its
     * current width, back to menuCenterX, moves from its target y to menuCenterY / 2 + 5 and
     * shrinks from buttonWidth to 5, after closeDelays[index].
     */
    public final void hideMenuButton(final Button bt, int index) {
        AnimatorSet circleMenuAnimations = new AnimatorSet();
        ValueAnimator buttonXAnim = ValueAnimator.ofFloat(buttonPositions[index].x - bt.getLayoutParams().width / 2, menuCenterX);
        buttonXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bt.setX((Float) animation.getAnimatedValue());
                bt.requestLayout();
            }
        });
        buttonXAnim.setDuration(animationDuration);
        ValueAnimator buttonYAnim = ValueAnimator.ofFloat(buttonPositions[index].y, menuCenterY / 2 + 5);
        buttonYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bt.setY((Float) animation.getAnimatedValue());
                bt.requestLayout();
            }
        });
        buttonYAnim.setDuration(animationDuration);
        ValueAnimator buttonSizeAnim = ValueAnimator.ofInt(buttonWidth, 5);
        buttonSizeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bt.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                bt.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                bt.requestLayout();
            }
        });
        buttonSizeAnim.setDuration(animationDuration);
        circleMenuAnimations.play(buttonXAnim).with(buttonYAnim).with(buttonSizeAnim);
        circleMenuAnimations.setStartDelay(closeDelays[index]);
        circleMenuAnimations.start();
        // The button is set to GONE animationDuration (800 ms) after this call, whatever its start
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bt.setVisibility(View.GONE);
            }
        }, animationDuration);
    }

    /**
     * Rebuilds the drawer header and tracking attributes from the default profile, and sends a
     * user with no registered profile to UserAddNew.
     */
    public final void refreshUserProfile() throws Exception {
        currentUser = StaticMethods.getDefaultUser(LauncherActivity.this);
        String emailId = StaticMethods.getEmailId(LauncherActivity.this);
        String userName = StaticMethods.getUserName(LauncherActivity.this);


        // A server user id together with a profile whose id is not zero counts as registered;
        // otherwise the guest greeting shows and UserAddNew opens, on every resume that finds
        // none.
        if (!(StaticMethods.GetServerUserId(LauncherActivity.this).equals("")) && currentUser != null && currentUser.getUserId() != 0) {

            if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getDisplayName() != null && !FirebaseAuth.getInstance().getCurrentUser().getDisplayName().equals("")) {
                // The Firebase display name replaces the stored name only when the stored name
                // equals the profile's own name.
                if (userName != null && userName.equals(currentUser.getUserName())) {
                    userName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                }
                // photoUri keeps its earlier value when the Firebase user has no display name.
                photoUri = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
            }

            headerTitle.setText(userName);
            headerSubtitle.setText(emailId);
        } else {
            headerTitle.setText(getResources().getString(R.string.hello_guest));
            Intent i = new Intent(LauncherActivity.this, UserAddNew.class);
            i.putExtra("from", "start");
            startActivity(i);
        }

        if (currentUser != null && currentUser.getUserId() != 0) {
            CurrentSelectedStaticVariables.selectedUser = currentUser;
            MoEngageEventTracker.setTrackingUserAttributes(currentUser, emailId, getApplicationContext());
            // The MoEngage unique id is set once; the moengageuserid flag then stops further
            // calls.
            if(!SharedPreferenceMethods.getBoolean(getApplicationContext(), "moengageuserid")) {
                MoEngageEventTracker.setUniqueId(this, StaticMethods.GetServerUserId(getApplicationContext()));
                SharedPreferenceMethods.setBoolean(getApplicationContext(), "moengageuserid", true);
            }
            // Without a photo the header shows boy_ac for Male and girl_ac for any other gender.
            if (photoUri == null)
                headerImage.setImageResource(currentUser.getUserGender().equals("Male") ? R.drawable.boy_ac : R.drawable.girl_ac);
            else {
                Picasso.get().load(photoUri.toString()).placeholder(R.drawable.boy_ac).into(headerImage);
            }
        } else {
            headerImage.setImageResource(R.drawable.boy_ac);
        }

        // The drawer listener is attached only here, so if an earlier step throws, this line is
        // skipped for that resume.
        navigationView.setNavigationItemSelectedListener(this);
    }


    public final void showUpdateSnackbar() {

        // Ask the user to restart the app to install the downloaded update.
        Snackbar snackbar =
                Snackbar.make(findViewById(R.id.drawer_layout),
                        "An update has just been downloaded",
                        Snackbar.LENGTH_INDEFINITE);

        // The snackbar stays until acted on; RESTART goes to SnackbarRestartListener.
        snackbar.setAction("RESTART", new SnackbarRestartListener(LauncherActivity.this));
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Links a find-astro Google sign-in to the current account.
     */
    public final void handleGoogleLinkResult(int requestCode, Intent data) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Request 9001 and a find-astro source are checked again, so a call with other values does
        // nothing.
        if (requestCode == 9001 && (Constants.userSignIn.equals(Constants.findastroreg) || Constants.userSignIn.equals(Constants.findastrologin))) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign-In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                firebaseAnalytics.logEvent("anonymous_to_google_converted", bundle);

                // A success without an account logs the conversion but starts no sync.
                if (account != null) {
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.showProgressDialogGoogleLink(this);
                    }

                    // GoogleLinkListener receives this sync's result, instead of the confirmation
                    // dialog used for home-page sign-in.
                    GoogleLinkListener gl = new GoogleLinkListener(LauncherActivity.this);
                    GoogleSync g = new GoogleSync(gl, this);
                    g.linkWithCredentials(account, StaticMethods.progressDialogGoogleLink);


                }
            } else {
                if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                firebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle);
            }
        }
    }

    /**
     * Returns the home most recently stored by onCreate; nothing in this class clears it.
     */
    public static LauncherActivity getInstance() {
        return instance;
    }

    /**
     * Same as the static getInstance.
     */
    public LauncherActivity getCurrent() {
        return instance;
    }

    /**
     * Called by InstallStateListener when a flexible update has been downloaded.
     */
    public void onUpdateDownloaded() {
        showUpdateSnackbar();
    }

    /**
     * Clears the selected state of one tab button.
     */
    public void resetTabButton(View button, int index) {
        button.setSelected(false);
    }

    /**
     * Drawer items open their screens, each tap tracked as a "Navigation Drawer" click; the drawer
     * closes after any item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes even for an item that is not handled, which returns false.
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.drawer_purchase_history) {
            PurchaseHistoryTrackCoroutineKt.purchaseHistoryTrack(this);
            startActivity(new Intent(this, PurchaseHistory.class));
        } else if (id == R.id.drawer_language) {
            LanguageClickTrackCoroutineKt.languageClickTrack(this);
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == R.id.drawer_settings) {
            new LauncherSettingsClickTracker(this).track();
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.drawer_support) {
            new SupportNavigationAction(this).invoke();
            startActivity(new Intent(this, GetSupportActivity.class));
        } else if (id == R.id.drawer_share) {
            new LauncherShareClickLambda(this).invoke();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text ends with a store listing address built from this package name.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_footer) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.txt_share)));
        } else if (id == R.id.drawer_rate_us) {
            new LauncherRateUsTracker(this).track();
            StaticMethods.rateUsPlayStore(this, "Rating Now", "4");
        } else {
            return false;
        }
        // Every handled item uses the same open and close transition.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        return true;
    }

    @Override
    public void setViewPagerStatus(Boolean canSwipe) {
        // Turns swiping on the pager on or off; a null value fails when unboxed.
        viewPager.setPagingEnabled(canSwipe);
    }

    /**
     * Empty callback handed to newSession; no custom tab events are acted on.
     */
    public class TabsCallback extends CustomTabsCallback {
    }

    /**
     * Brings the bottom bar and filter button in line with the page now shown.
     */
    public final class Navigation {
        public void update() {
            // Runs a new PageChangeListener's onPageSelected for the current page, the same path a
            // swipe takes.
            new PageChangeListener(LauncherActivity.this).onPageSelected(viewPager.getCurrentItem());
        }
    }

    public static final class Companion {
        public LauncherActivity getInstance() {
            return instance;
        }
    }

    /**
     * Runs once per creation when a Firebase user exists: reports campaign parameters from the
     * start URI, subscribes to the three update topics and the user's own subscriptions, and adds
     * one to the stored open count.
     */
    public class AnalyticsInitTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... args) {
            try {

                // A start URI, if any, is sent as a screen view whose campaign parameters come
                // from that URI.
                Uri data = getIntent().getData();
                if (data != null) {
                    String instanceId = data.toString();
                    tracker.send(new HitBuilders.ScreenViewBuilder()
                            .setCampaignParamsFromUrl(instanceId).build());
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            FirebaseMessaging.getInstance().subscribeToTopic("DailyHoroscopeUpdates");
            FirebaseMessaging.getInstance().subscribeToTopic("DailyHoroscopeMARUpdates");
            FirebaseMessaging.getInstance().subscribeToTopic("ProductUpdates");

            MessagingSubscriptionsHandler h = new MessagingSubscriptionsHandler();
            h.setSubscription(LauncherActivity.this);

            SharedPreferences settings = getApplicationContext().getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Reads, increments and writes OPEN_COUNT; a stored 4 becomes 5 in both the preference
            // and openCount.
            openCount = settings.getInt("OPEN_COUNT", 0) + 1;
            editor.putInt("OPEN_COUNT", openCount);
            editor.apply();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On the main thread, logs an event named after the package.
            firebaseAnalytics.logEvent(getPackageName(), null);
            firebaseAnalytics.logEvent(getPackageName(), null);
        }
    }

    /**
     * Loads the user ids in the cart database off the main thread, then decides on the main thread
     * whether the lock image shows.
     */
    public class ProfileCheckTask extends AsyncTask<Void, Void, Integer> {
        public List<String> userIds = new ArrayList<>();

        @Override
        protected Integer doInBackground(Void... s) {
            userIds = CartDatabase.getInstance(LauncherActivity.this).getUserIds();
            // Also reports the web view version to MoEngage from the background thread.
            MoEngageEventTracker.setTrackingWebviewDetails(StaticMethods.getWebviewVersion(), LauncherActivity.this);
            return userIds.size();
        }

        @Override
        protected void onPostExecute(Integer productsCount) {
            // With at least one id, the image hides when the default profile's id is among them
            // and shows otherwise, so ids [12, 40] with default 40 hide it; with none, its
            // visibility stays as it was.
            if (productsCount > 0) {
                if (userIds.contains(String.valueOf(StaticMethods.getDefaultUser(LauncherActivity.this).getUserId())))
                    addProductImage.setVisibility(View.GONE);
                else
                    addProductImage.setVisibility(View.VISIBLE);
            }

        }
    }
}
