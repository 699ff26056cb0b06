/*
 * Shows the details of one combo product and lets the user buy it. onCreate fills a
 * ComboDisplayModel and hands it to a ComboPresenter between showLoading calls; the data comes
 * either from a deep-link SKU looked up in the combo JSON cached in shared preferences or straight
 * from intent extras. The buy button sends a non-anonymous user straight to AddtoCartListener,
 * while an anonymous Firebase user is first offered Google sign-in. startGoogleSignIn and
 * onActivityResult share the static progress dialog in StaticMethods, and a successful sign-in
 * result (request code 9001) links the account through GoogleSync before the item is added to the
 * cart.
 */
package com.alvorio.dailyhoroscope.view.prediction.reports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.ComboFeaturesModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.core.main.models.ComboDisplayModel;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import app.core.main.ui.screens.combo.ComboPresenter;
import app.core.main.ui.screens.combo.ToolbarBackListener;
import app.core.main.ui.screens.combo.data.ComboRepository;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound in onCreate, and onClick and the sign-in callback read productImage
 * and sku from them, so onCreate must have run before either is used.
 */
public class ComboListActivity extends BaseActivity implements View.OnClickListener {
    public ProgressBar progressBar;
    public ImageView productImage;
    public TextView titleView;
    public TextView languagesView;
    public TextView descriptionView;
    public ComboRepository comboRepository;
    public RecyclerView featuresRecyclerView;
    public ArrayList<String> comboSkus;
    /**
     * SKU passed to AddtoCartListener by both the buy button and the post-sign-in callback; it
     * starts as an empty string.
     */
    public String sku = "";
    public String couponCode = "", languageFilter = "", selectedLanguage = "", deepLinkSource = "", pendingSkuData = "";
    public Button buyNowButton;
    public ArrayList<ComboFeaturesModel> comboFeatures;
    /**
     * Replaced with a new instance on each startGoogleSignIn call.
     */
    public HandleAnonymousLogin anonymousLogin;

    /**
     * Sets the global Constants.userSignIn marker and builds a fresh progress dialog in the static
     * StaticMethods field that onActivityResult later checks. It then asks HandleAnonymousLogin to
     * fetch a Google account with that dialog. The back button can cancel the dialog, but a touch
     * outside cannot.
     */
    public void startGoogleSignIn() {
        Constants.userSignIn = "ComboFeatures";
        anonymousLogin = new HandleAnonymousLogin(this);
        StaticMethods.progressDialogGoogleLink = new ProgressDialog(ComboListActivity.this);
        StaticMethods.progressDialogGoogleLink.setCanceledOnTouchOutside(false);
        StaticMethods.progressDialogGoogleLink.setCancelable(true);
        StaticMethods.progressDialogGoogleLink.setMessage(getString(R.string.please_wait_google_sync));
        anonymousLogin.getGoogleAccount(ComboListActivity.this, StaticMethods.progressDialogGoogleLink);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ComboListActivity.this);
        if (requestCode == Constants.CURRENT_PLACE_REQUEST_CODE || requestCode == Constants.AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 9001) {

            // A null or unsuccessful result falls to the else branch, which hides the shared
            // dialog and logs a linking-failed event.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                mFirebaseAnalytics.logEvent("anonymous_to_google_converted", bundle);
                // Relies on showProgressDialogGoogleLink leaving the static field non-null, since
                // the next check dereferences it.
                if (StaticMethods.progressDialogGoogleLink == null) {
                    StaticMethods.showProgressDialogGoogleLink(ComboListActivity.this);
                }
                // If the dialog from startGoogleSignIn is not visible, for example because back
                // cancelled it, a new wait dialog is shown and stored in the shared field. That
                // way linkWithCredentials always receives a dialog that is on screen.
                if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                    ProgressDialog waitDialog = ProgressDialog.show(ComboListActivity.this, null, getResources().getString(R.string.please_wait), false, true);
                    waitDialog.setCancelable(true);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();
                    // linkWithCredentials dismisses the dialog it is given, on success and on failure.
                    StaticMethods.progressDialogGoogleLink = waitDialog;
                }
                // Only once the sync reports done does the callback add the product to the cart,
                // with the same arguments the buy button uses for a non-anonymous user.
                GoogleSync googleSync = new GoogleSync(new GoogleSync.SyncCallback() {
                    @Override
                    public void onSyncDone(String message) {
                        AddtoCartListener addtoCartListener = new AddtoCartListener();
                        addtoCartListener.AddtoCartListener(ComboListActivity.this, ComboListActivity.this, productImage, sku, "", false);
                    }
                }, ComboListActivity.this);
                googleSync.linkWithCredentials(googleSignInAccount, StaticMethods.progressDialogGoogleLink);
            } else {
                // Guards against a dialog that was never created or is already closed.
                if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                mFirebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnbuynow:
                if (StaticMethods.isNetworkAvailable(ComboListActivity.this)) {
                    // anonymous users are asked to sign in with Google before buying
                    if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                        Button btnsignin;
                        LinearLayout signinLayout;
                        final Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.dialog_signinwithgoogle);
                        btnsignin = (Button) dialog.findViewById(R.id.signinbtn);
                        signinLayout = (LinearLayout) dialog.findViewById(R.id.signin);
                        // Both the sign-in row and its button start sign-in and close the dialog,
                        // so a tap on either one works.
                        signinLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startGoogleSignIn();
                                dialog.dismiss();
                            }
                        });
                        btnsignin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startGoogleSignIn();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else {
                        // A non-anonymous user, or no Firebase user at all (getCurrentUser returns
                        // null), goes straight to the cart.
                        AddtoCartListener addtoCartListener = new AddtoCartListener();
                        addtoCartListener.AddtoCartListener(this, this, productImage, sku, "", false);
                    }
                } else {
                    StaticMethods.showCustomToast(ComboListActivity.this, buyNowButton, getResources().getString(R.string.snackbar_text));
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combo_list_activity);
        comboSkus = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressbar);
        productImage = findViewById(R.id.product_image);
        buyNowButton = findViewById(R.id.btnbuynow);
        descriptionView = findViewById(R.id.combo_description);
        titleView = findViewById(R.id.combotitle);
        languagesView = findViewById(R.id.combo_languages);
        featuresRecyclerView = findViewById(R.id.recyclerview);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.features));
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        buyNowButton.setOnClickListener(this);
        Intent intent = getIntent();
        // This local sku shadows the field of the same name; it is used only to build the display
        // model in the plain-extras branch.
        String sku = "";
        ComboDisplayModel comboDisplayModel;
        final ComboPresenter comboPresenter = new ComboPresenter(this);
        comboPresenter.showLoading(true);
        Bundle bundle = intent.getExtras();
        String combosku = "";
        // With no extras at all, neither branch runs and the screen stays empty.
        if (bundle != null) {
            String combosetdetails;
            String title, description;
            // The deep-link branch needs both extras and a non-null link string. If any of these
            // is missing, the plain-extras branch runs instead.
            if (intent.hasExtra(Constants.STR_CATEGORY_ID) && intent.hasExtra(Constants.STR_DEEP_LINK_DATA) && (bundle.getString(Constants.STR_DEEP_LINK_DATA) != null)) {
                String deepLinkData = intent.getExtras().getString(Constants.STR_DEEP_LINK_DATA);
                // An empty link string skips everything below, so nothing is displayed.
                if (deepLinkData != null && !deepLinkData.equals("")) {
                    try {
                        JSONObject dataJson = new JSONObject(deepLinkData);
                        if (dataJson.has(Constants.SKU)) {
                            combosku = dataJson.getString(Constants.SKU);
                        }
                    } catch (Exception ex) {
                        combosku = "";
                    }
                    if (!combosku.equals("")) {
                        // Product details come from the combo JSON cached in shared preferences;
                        // if that cache is empty, the loader is hidden and nothing is shown.
                        String comboValue = SharedPreferenceMethods.getFromSharedPreference(this, Constants.COMBO_JSON_DATA);
                        if (!comboValue.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(comboValue);
                                // the reports screen keeps the combo list as {"products": {sku: product}}
                                jsonObject = jsonObject.optJSONObject("products") != null ? jsonObject.getJSONObject("products") : jsonObject;
                                // Keys are SKUs. The loop scans for the one matching the deep link
                                // and stops at the first match; if none matches, nothing is
                                // displayed.
                                Iterator<String> iterator2 = jsonObject.keys();
                                while (iterator2.hasNext()) {
                                    ArrayList<String> availablelangs1 = new ArrayList<>();
                                    String productSku = iterator2.next();
                                    if (productSku.equals(combosku)) {
                                        JSONObject object = jsonObject.getJSONObject(productSku);
                                        // getString and getJSONObject throw JSONException when
                                        // name, description, price, discount, imagePath or its
                                        // wide entry is missing. The catch below then hides the
                                        // loader and displays nothing.
                                        title = object.getString("name");
                                        description = object.getString("description");
                                        String price = object.getString("price");
                                        String discount = object.getString("discount");
                                        // appDiscount and couponDiscount are optional and default
                                        // to "0".
                                        String appDiscount = "0";
                                        if (object.has("appDiscount")) {
                                            appDiscount = object.getString("appDiscount");
                                        }
                                        String couponDiscount = "0";
                                        if (object.has("couponDiscount")) {
                                            couponDiscount = object.getString("couponDiscount");
                                        }
                                        JSONObject image = object.getJSONObject("imagePath");
                                        String imageUrl = image.getString("wide");
                                        if (object.has("availablelangs")) {
                                            // availablelangs is a comma-separated string, so
                                            // "English,Hindi" gives two entries. Spaces around
                                            // commas stay part of the names, so "English, Hindi"
                                            // yields " Hindi".
                                            String[] languages = object.getString("availablelangs").split(",");
                                            for (int position = 0; position < languages.length; position++) {
                                                availablelangs1.add(languages[position]);
                                                languages[position].contains("Hindi");
                                            }
                                        }
                                        // prdset is optional and becomes an empty string when
                                        // absent.
                                        if (object.has("prdset")) {
                                            combosetdetails = object.getString("prdset");

                                        } else {
                                            combosetdetails = "";
                                        }
                                        ArrayList<ComboFeaturesModel> featuresArray = new ArrayList<>();
                                        ProductEntry productEntry = new ProductEntry(title, description, discount, appDiscount, couponDiscount, productSku, price, imageUrl, ComboListActivity.this, availablelangs1, combosetdetails);
                                        // Records the price for this SKU through the shared helper
                                        // before anything is displayed.
                                        StaticMethods.setProductPrice(productSku, price);
                                        // The shown values are read back from the ProductEntry
                                        // rather than the raw JSON, so whatever its constructor
                                        // stores is what appears.
                                        title = productEntry.title;
                                        description = productEntry.subTitle;
                                        String image_url = productEntry.imageUrl;
                                        combosetdetails = productEntry.comboDetails;
                                        ArrayList<String> languages = productEntry.languages;
                                        String languagestext = "";
                                        // Each language is prefixed with ", ", so [English, Hindi]
                                        // becomes ", English, Hindi" with a leading separator. An
                                        // empty list gives "".
                                        for (int position1 = 0; position1 < languages.size(); position1++) {

                                            languagestext += ", " + (languages.get(position1));

                                        }
                                        comboDisplayModel = new ComboDisplayModel(productSku, title, description, languagestext, combosetdetails, image_url, languages);

                                        comboPresenter.displayCombo(comboDisplayModel);
                                        break;
                                    }
                                }

                            } catch (JSONException jsonException) {
                                comboPresenter.showLoading(false);
                            }
                        } else {
                            comboPresenter.showLoading(false);
                        }
                    }
                }
            } else {
                // Plain-extras path: every field is taken as the caller sent it, with no parsing
                // or cache lookup.
                sku = bundle.getString("sku");
                title = bundle.getString("title");
                description = bundle.getString("description");
                String imageUrl = bundle.getString("imageUrl");
                combosetdetails = bundle.getString("combosetdetails");
                ArrayList<String> availablelangs = new ArrayList<>();
                availablelangs = bundle.getStringArrayList("availablelanguages");
                String languagestext = "";
                // The caller must supply availablelanguages, since size() is called on the list
                // without a null check.
                for (int position = 0; position < availablelangs.size(); position++) {
                    languagestext = languagestext + ", " + (availablelangs.get(position));
                }
                comboDisplayModel = new ComboDisplayModel(sku, title, description, languagestext, combosetdetails, imageUrl, availablelangs);
                comboPresenter.displayCombo(comboDisplayModel);
            }
        }
        // Runs on every path, so the presenter's loading state is switched off when onCreate
        // returns, even after displayCombo has been called.
        comboPresenter.showLoading(false);
    }
}
