/*
 * Shows one blog post and turns it into purchase prompts. onCreate fills the highlight word list
 * and reads the banner product from remote config. It then takes the post either from the
 * launching intent's title and longtext extras or, when those are missing, from deep-link extras
 * that open a share sheet or fetch the post by id; both content routes end in showBlogContent.
 * Banner taps, the text callback given to b_2 and the purchase dialog all lead to buyProduct.
 * onActivityResult forwards place results to AddtoCartListener and finishes the Google account
 * link, while onResume and onPause pair the timer with the shared isResumed flag.
 */
package com.alvorio.dailyhoroscope.blog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.network.googleSyncListner;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.HandleBuyActions;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import f.g.a.b_2;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BlogDetailsPage extends AppCompatActivity {
    /**
     * Passed as the last argument of getBlogDetails when a post is fetched by deep link.
     */
    public static final int DEFAULT_INT = 0;
    public TextView titleText;
    public ImageView detailsImage;
    public String imageUrl;
    /**
     * Started in each onResume and stopped in each onPause, where the value from stopTime is
     * reported with the post title.
     */
    public Timer observer = new Timer(new Handler());
    /**
     * Starts as "" so showBlogContent and the action bar title can render it even if no route
     * assigns a title.
     */
    public String title = "";
    /**
     * The "" default is the value showBlogContent checks to skip rendering the body.
     */
    public String longText = "";
    /**
     * Replaced with a fresh list in onCreate before any content is shown, and later handed to b_2
     * by showBlogContent.
     */
    public ArrayList<String> highlightTags = new ArrayList<>(65);
    public TextView textViewNoData;
    public NestedScrollView parentScroll;
    public ImageView bannerImage;
    public ProgressBar progressBar;
    /**
     * Set from the remote config banner, then overwritten by every buyProduct call, so later flows
     * use the last product tried.
     */
    public String sku;
    public String bannerImageUrl;
    /**
     * Written by showPurchaseDialog and read when its buy-now button is tapped, so the tap uses
     * the price of the most recent dialog.
     */
    public String price = "";
    public String offerUrl;
    public TextView detailsText;
    /**
     * Both deep-link fields default to "" so the equals checks in onCreate work when the extras
     * are absent.
     */
    public String deeplinkAction = "";
    public String deeplinkData = "";
    public HandleAnonymousLogin mHandleAnonymousLogin;
    public CartDatabase localStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);
        localStore = CartDatabase.getInstance(getApplicationContext());
        titleText = (TextView) findViewById(R.id.titledetails);
        detailsImage = (ImageView) findViewById(R.id.imagedetails);
        textViewNoData = (TextView) findViewById(R.id.tv_no_data);
        detailsText = (TextView) findViewById(R.id.detailstext);
        parentScroll = (NestedScrollView) findViewById(R.id.nsv_parent);
        bannerImage = (ImageView) findViewById(R.id.bannerimgblogdetails);
        progressBar = (ProgressBar) findViewById(R.id.indeterminateBarblogdetails);
        mHandleAnonymousLogin = new HandleAnonymousLogin();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // showBlogContent sets the title through getSupportActionBar, so the toolbar must be
        // installed before either content route runs.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // Same close-and-animate behaviour as onBackPressed.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        });
        {
            // Built from string resources, so the words follow the active resource configuration;
            // it must be filled before showBlogContent, which passes it on.
            highlightTags = new ArrayList<>();
            highlightTags.add(getResources().getString(R.string.horoscope_hgt));
            highlightTags.add(getResources().getString(R.string.kundli));
            highlightTags.add(getResources().getString(R.string.future));
            highlightTags.add(getResources().getString(R.string.life));
            highlightTags.add(getResources().getString(R.string.favourable));
            highlightTags.add(getResources().getString(R.string.dasa));
            highlightTags.add(getResources().getString(R.string.prediction_hgt));
            highlightTags.add(getResources().getString(R.string.dosha));
            highlightTags.add(getResources().getString(R.string.parihara));
            highlightTags.add(getResources().getString(R.string.house));
            highlightTags.add(getResources().getString(R.string.construction));
            highlightTags.add(getResources().getString(R.string.direction));
            highlightTags.add(getResources().getString(R.string.match));
            highlightTags.add(getResources().getString(R.string.compatible));
            highlightTags.add(getResources().getString(R.string.love));
            highlightTags.add(getResources().getString(R.string.loved));
            highlightTags.add(getResources().getString(R.string.relation));
            highlightTags.add(getResources().getString(R.string.relationship));
            highlightTags.add(getResources().getString(R.string.career_hgt));
            highlightTags.add(getResources().getString(R.string.business_hgt));
            highlightTags.add(getResources().getString(R.string.job));
            highlightTags.add(getResources().getString(R.string.salary));
            highlightTags.add(getResources().getString(R.string.employment));
            highlightTags.add(getResources().getString(R.string.work));
            highlightTags.add(getResources().getString(R.string.income));
            highlightTags.add(getResources().getString(R.string.professionals));
            highlightTags.add(getResources().getString(R.string.profession));
            highlightTags.add(getResources().getString(R.string.wealth));
            highlightTags.add(getResources().getString(R.string.money));
            highlightTags.add(getResources().getString(R.string.fortune));
            highlightTags.add(getResources().getString(R.string.growth));
            highlightTags.add(getResources().getString(R.string.rich));
            highlightTags.add(getResources().getString(R.string.profit));
            highlightTags.add(getResources().getString(R.string.invest));
            highlightTags.add(getResources().getString(R.string.investors));
            highlightTags.add(getResources().getString(R.string.enterprise));
            highlightTags.add(getResources().getString(R.string.enterprising));
            highlightTags.add(getResources().getString(R.string.finance));
            highlightTags.add(getResources().getString(R.string.finances));
            highlightTags.add(getResources().getString(R.string.financial));
            highlightTags.add(getResources().getString(R.string.saturn));
            highlightTags.add(getResources().getString(R.string.shani));
            highlightTags.add(getResources().getString(R.string.jupiter));
            highlightTags.add(getResources().getString(R.string.guru));
            highlightTags.add(getResources().getString(R.string.rahu));
            highlightTags.add(getResources().getString(R.string.ketu));
            highlightTags.add(getResources().getString(R.string.numerology_hgt));
            highlightTags.add(getResources().getString(R.string.luck));
            highlightTags.add(getResources().getString(R.string.lucky));
            highlightTags.add(getResources().getString(R.string.muhurta));
            highlightTags.add(getResources().getString(R.string.month_hgt));
            highlightTags.add(getResources().getString(R.string.monthly));
            highlightTags.add(getResources().getString(R.string.spouse));
            highlightTags.add(getResources().getString(R.string.husband));
            highlightTags.add(getResources().getString(R.string.wife));
            highlightTags.add(getResources().getString(R.string.marriage_hgt));
            highlightTags.add(getResources().getString(R.string.raahu));
            highlightTags.add(getResources().getString(R.string.muhurtha_hgt));
            highlightTags.add(getResources().getString(R.string.numerology_link));
            highlightTags.add(getResources().getString(R.string.prediction_link));
            highlightTags.add(getResources().getString(R.string.raahu_link));
            highlightTags.add(getResources().getString(R.string.rahu_link));
            highlightTags.add(getResources().getString(R.string.married));
            highlightTags.add(getResources().getString(R.string.marry));
        }
        StaticMethods.setHighlightTags(getBaseContext());
        // The banner needs "sku", "imageUrl" and "offer_url" inside "blogBanner"; the first
        // missing key stops the later assignments, and the image loads only when all three were
        // read.
        JSONObject jsonObject = StaticMethods.getAppRemoteConfig();
        try {
            JSONObject blogobject = jsonObject.getJSONObject("blogBanner");
            sku = blogobject.getString("sku");
            bannerImageUrl = blogobject.getString("imageUrl");
            offerUrl = blogobject.getString("offer_url");
            Picasso.get().load(bannerImageUrl).into(getBannerImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Intent extras take priority: with both title and longtext present the post is shown
        // straight away and any deep-link extras are ignored.
        if (getIntent().hasExtra("title") && getIntent().hasExtra("longtext")) {
            if (this.getIntent().hasExtra("img")) {
                Bundle extras = getIntent().getExtras();
                imageUrl = String.valueOf(extras == null ? null : extras.getString("img"));
            }
            if (this.getIntent().hasExtra("title")) {
                Bundle extras = getIntent().getExtras();
                title = String.valueOf(extras == null ? null : extras.getString("title"));
            }
            if (this.getIntent().hasExtra("longtext")) {
                Bundle extras = getIntent().getExtras();
                longText = String.valueOf(extras == null ? null : extras.getString("longtext"));
            }
            showBlogContent();
        } else {
            // Deep-link route: only action "0" (share) and "3" (open by id) with non-empty data do
            // anything; other actions leave the page empty apart from the banner.
            Bundle b = getIntent().getExtras();
            if (b != null && b.containsKey("deepLinkAction")) {
                deeplinkAction = String.valueOf(b.getString("deepLinkAction"));
            }
            if (b != null && b.containsKey("deepLinkData")) {
                deeplinkData = String.valueOf(b.getString("deepLinkData"));
            }
            // For example data {SHARABLE_CONTENT key: "text"} opens a plain-text share chooser;
            // data without that key, or invalid JSON, yields "" and nothing opens.
            if (deeplinkAction.equals("0") && !deeplinkData.equals("")) {
                String shareableContent = getSharableContent(deeplinkData);
                if (!getSharableContent(deeplinkData).equals("")) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareableContent);
                    shareIntent.setType("text/plain");
                    // A null chooser title lets the system use its default heading.
                    startActivity(Intent.createChooser(shareIntent, null));
                }
            } else if (deeplinkAction.equals("3") && !deeplinkData.equals("")) {
                try {
                    JSONObject objectDeepLink = new JSONObject(deeplinkData);
                    // A missing or empty blog id ends the branch without changing any view.
                    if (objectDeepLink.has(Constants.STR_BLOG_ID) && !objectDeepLink.getString(Constants.STR_BLOG_ID).equals("")) {
                        String blogId = objectDeepLink.getString(Constants.STR_BLOG_ID);
                        // Offline, the scroll content is hidden and the no-data text shown instead
                        // of starting a fetch.
                        if (StaticMethods.isNetworkAvailable(this)) {
                            parentScroll.setVisibility(View.VISIBLE);
                            textViewNoData.setVisibility(View.GONE);
                            getProgressBar().setVisibility(View.VISIBLE);
                            // The progress bar shown above is hidden by either onObjectLoaded or
                            // onFailure.
                            new BlogApiListener(new BlogApiListener.OnBlogResponseListener() {
                                // A single post arrives through onObjectLoaded, so the list
                                // callback is left empty.
                                @Override
                                public void onListLoaded(ArrayList<DataModel> dataList) {
                                }

                                // The listener is called on the fetch thread, so the views are
                                // updated on the UI thread.
                                @Override
                                public void onObjectLoaded(DataModel dataModel) {
                                    runOnUiThread(() -> {
                                        hideProgressBar();
                                        // A missing title keeps the previous value, "" on a fresh
                                        // start.
                                        if (dataModel.getTitle() != null) {
                                            String titleContent = dataModel.getTitle();
                                            // Long titles are cut to 100 characters
                                            if (titleContent.length() <= 100) {
                                                title = titleContent;
                                            } else {
                                                title = titleContent.substring(0, 100) + "...";
                                            }
                                        }
                                        if (dataModel.getFullcontnet() != null) {
                                            longText = dataModel.getFullcontnet();
                                        }
                                        showBlogContent();
                                    });
                                }

                                @Override
                                public void onFailure(String errorString) {
                                    // On failure only the spinner goes away; title and body keep
                                    // whatever they held.
                                    runOnUiThread(() -> hideProgressBar());
                                }
                            }).getBlogDetails(
                                    this,
                                    1,
                                    blogId,
                                    DEFAULT_INT
                            );
                        } else {
                            parentScroll.setVisibility(View.GONE);
                            textViewNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // sku is read when the banner is tapped, so a tap uses the field's current value, not the
        // one loaded from config.
        getBannerImage().setOnClickListener(it -> buyProduct(
                sku,
                it
        ));
    }

    public final ImageView getBannerImage() {
        return bannerImage;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Builds the JSON shown in the purchase dialog: product details, bullet-point features,
     * the price after all discounts and the square product image.
     */
    public static final String getProductDetails(BlogDetailsPage page, String productJson) {
        JSONObject outputJson = new JSONObject();
        try {
            StringBuilder features = new StringBuilder();
            JSONObject json = new JSONObject(productJson);
            if (json.has("bulletPoints")) {
                JSONArray bulletPoints = json.getJSONArray("bulletPoints");
                for (int i = 0; i < bulletPoints.length(); i++) {
                    // trimIndent drops the blank first and last lines and the shared indent, so a
                    // one-line point "Free PDF" is appended as "Free PDF", right after the
                    // previous point.
                    features.append(StringsKt.trimIndent("\n    " + bulletPoints.getString(i) + "\n    "));
                }
            }
            JSONObject imagePath = new JSONObject(json.getString("imagePath"));
            // Worked example: price "500", discount "50", appDiscount "20", couponDiscount "30"
            // gives 500 - (70 + 30) = 400; a non-numeric value throws NumberFormatException, which
            // the JSONException handler below does not catch.
            int fullPrice = Integer.parseInt(json.getString("price"));
            int discount = Integer.parseInt(json.getString("discount")) + Integer.parseInt(json.getString("appDiscount"));
            String finalPrice = String.valueOf(fullPrice - (discount + Integer.parseInt(json.getString("couponDiscount"))));
            outputJson.put("productDetails", json.getString("productDetails"));
            outputJson.put("features", features);
            outputJson.put("price", finalPrice);
            outputJson.put("image", imagePath.get("square"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outputJson.toString();
    }

    /**
     * Entry point for every purchase action on this page; it records the sku before deciding
     * between sign-in and the cart.
     */
    public final void buyProduct(String sku, View view) {
        StaticMethods.pickCountryCode(getBaseContext());
        this.sku = sku;
        // Only an anonymous Firebase user is stopped here and offered Google sign-in; a
        // non-anonymous user or no user at all goes on to the cart flow.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser.isAnonymous()) {
                StaticMethods.dialogSignInGoogle(this, mHandleAnonymousLogin, "Blog");
                return;
            }
        }
        new AddtoCartListener().AddtoCartListener(
                this,
                this,
                view,
                this.sku,
                "",
                false
        );
    }

    /**
     * Shows product details and offers three actions: know more repeats buyProduct, cancel closes,
     * and buy now starts HandleBuyActions with the price parsed here.
     */
    public final void showPurchaseDialog(
            String sku,
            String purchaseItem,
            String productName
    ) {
        Dialog object_purchase = new Dialog(this);
        // Transparent background behind the dialog layout
        object_purchase.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        object_purchase.setContentView(R.layout.dialog_in_depth_horoscope_purchase);
        Button btnknowmore = (Button) object_purchase.findViewById(R.id.btnknowmore);
        Button btncancel = (Button) object_purchase.findViewById(R.id.btncancel);
        Button btnbuynow = (Button) object_purchase.findViewById(R.id.btnbuynow);
        TextView dialogText = (TextView) object_purchase.findViewById(R.id.dialog_title);
        TextView productDetailsTxt = (TextView) object_purchase.findViewById(R.id.productdetails);
        TextView productFeatures = (TextView) object_purchase.findViewById(R.id.productfeatures);
        ImageView productImage = (ImageView) object_purchase.findViewById(R.id.productimage);
        dialogText.setText(productName);
        try {
            // Reads the same keys that getProductDetails writes; if one is missing, the later
            // fields stay as the layout defines them and price keeps its previous value.
            JSONObject productDetailsJson = new JSONObject(purchaseItem);
            productDetailsTxt.setText(productDetailsJson.getString("productDetails"));
            productFeatures.setText(productDetailsJson.getString("features"));
            // Stored in the shared field because the buy-now listener reads it from there when
            // tapped.
            price = productDetailsJson.getString("price");
            Picasso.get().load(productDetailsJson.getString("image")).into(productImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is dismissed after buyProduct returns, so any sign-in dialog it opens appears
        // first.
        btnknowmore.setOnClickListener(v -> {
            buyProduct(sku, v);
            object_purchase.dismiss();
        });
        btncancel.setOnClickListener(v -> object_purchase.dismiss());
        btnbuynow.setOnClickListener(v -> {
            HandleBuyActions handleBuyActions = new HandleBuyActions(
                    sku,
                    this,
                    null,
                    price,
                    null,
                    null
            );
            handleBuyActions.performActions();
            object_purchase.dismiss();
        });
        object_purchase.show();
    }

    /**
     * Title and body are HTML and are rendered in legacy mode. An empty body skips the b_2 helper and
     * leaves the body view unchanged.
     */
    public final void showBlogContent() {
        // The image, title, body and action bar are all rebuilt from the fields on each call, so
        // the call after a deep-link fetch replaces the earlier content.
        Picasso.get().load(imageUrl).into(detailsImage);
        titleText.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (!longText.equals("")) {
            detailsText.setText(HtmlCompat.fromHtml(longText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // A new b_2 is created for detailsText on each non-empty body, receiving the highlight
            // list, true and the dark orange colour.
            b_2 linkifyHighlightedText = new b_2(
                    detailsText
            );
            linkifyHighlightedText.a(highlightTags);
            linkifyHighlightedText.c(true);
            linkifyHighlightedText.b(
                    ContextCompat.getColor(
                            getBaseContext(),
                            R.color.darkorange
                    )
            );
            // The callback ignores which text was clicked and always calls buyProduct with the
            // page's current sku.
            linkifyHighlightedText.d = clickedText -> buyProduct(sku, detailsText);
            linkifyHighlightedText.d();
        }
        getSupportActionBar().setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Safe to call repeatedly: the bar is only changed when it is still visible, and any error is
     * just logged.
     */
    public final void hideProgressBar() {
        try {
            if (getProgressBar().getVisibility() == View.VISIBLE) {
                getProgressBar().setVisibility(View.GONE);
            }
        } catch (Exception exceptions) {
            exceptions.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Google sign-in callbacks read this flag and dismiss their progress dialog only while
        // the activity is in the foreground.
        MyApplication.isResumed = false;
        // Reports the post title together with the value stopTime returns, once per pause.
        MoEngageEventTracker.setBlogActions(this, title, observer.stopTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer on each resume, so the next onPause reports the time since this call.
        observer.startTime();
        MyApplication.isResumed = true;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FirebaseAnalytics firebaseAnalyticsObject =
                FirebaseAnalytics.getInstance(this);
        try {
            if (requestCode == Constants.CURRENT_PLACE_REQUEST_CODE || requestCode == Constants.AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE) {
                AddtoCartListener.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                );
            } else if (requestCode == 9001 && data != null) {
                // Result of the Google sign-in started from the anonymous login dialog
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount account = result.getSignInAccount();
                    Bundle params = new Bundle();
                    params.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            "Anonymous converted to Google Account"
                    );
                    firebaseAnalyticsObject.logEvent(
                            "anonymous_to_google_converted",
                            params
                    );
                    // The progress dialog lives in a static field of StaticMethods so the
                    // GoogleSync callbacks below can dismiss the same instance.
                    if (StaticMethods.progressDialogGoogleLink == null) {
                        StaticMethods.showProgressDialogGoogleLink(this);
                    }
                    // If the shared dialog is not on screen, a new cancelable "please wait" dialog
                    // replaces it in the static field.
                    if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                        ProgressDialog sb = ProgressDialog.show(
                                this,
                                null,
                                this.getResources().getString(
                                        R.string.please_wait
                                ),
                                false,
                                true
                        );
                        sb.setCancelable(true);
                        sb.setCanceledOnTouchOutside(false);
                        sb.show();
                        StaticMethods.progressDialogGoogleLink = sb;
                    }
                    // On success the page closes; on error the failure event is logged with the
                    // same params as the conversion event above.
                    new GoogleSync(new googleSyncListner() {
                        @Override
                        public void onSuccess() {
                            if (StaticMethods.progressDialogGoogleLink.isShowing() && MyApplication.isResumed) {
                                StaticMethods.progressDialogGoogleLink.dismiss();
                            }
                            finish();
                        }

                        @Override
                        public void onError() {
                            if (StaticMethods.progressDialogGoogleLink.isShowing() && MyApplication.isResumed) {
                                StaticMethods.progressDialogGoogleLink.dismiss();
                            }
                            firebaseAnalyticsObject.logEvent("anonymous_login_linking_failed",
                                    params);
                        }
                    }, this).linkWithCredentials(account, StaticMethods.progressDialogGoogleLink);
                } else {
                    // A failed or empty sign-in result dismisses any showing link dialog and logs
                    // a linking failure with its own item name.
                    ProgressDialog progressDialogGoogleLink = StaticMethods.progressDialogGoogleLink;
                    if (progressDialogGoogleLink != null && progressDialogGoogleLink.isShowing() && MyApplication.isResumed) {
                        StaticMethods.progressDialogGoogleLink.dismiss();
                    }
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                    firebaseAnalyticsObject.logEvent("anonymous_login_linking_failed", params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SHARABLE_CONTENT value from the deep-link JSON, or "" when the text is not valid
     * JSON or lacks the key.
     */
    public final String getSharableContent(String deeplinkData) {
        try {
            JSONObject object_deeplink_data = new JSONObject(deeplinkData);
            if (object_deeplink_data.has(Constants.SHARABLE_CONTENT)) {
                return object_deeplink_data.getString(Constants.SHARABLE_CONTENT);
            }
        } catch (Exception e) {
        }
        return "";
    }
}
