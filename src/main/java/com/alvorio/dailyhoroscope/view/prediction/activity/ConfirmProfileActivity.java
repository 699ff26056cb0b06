/*
 * Collects the profile, gender and report language for one product, then prices the product and
 * opens payment. onCreate loads the default profile and requests the product's features, and
 * LanguageListListener handles that reply; a tap on the profile name lists all stored profiles.
 * onConfirmClicked writes the chosen gender onto the profile, makes it the default and fetches the
 * price. A non-empty price map opens PaymentActivity, while an empty one ends in the network error
 * toast.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Before a report is bought: the profile it is for (default one, or picked from the list), its
 * gender and the report language (languages from the product's features); confirm leads to the
 * price and the payment screen. Extras: the report's bundle ("sku", "reportLanguage", ...).
 */
public class ConfirmProfileActivity extends BaseActivity {
    public static final String TAG = "ConfirmProfileActivity";
    /**
     * This field is static, so every instance of this screen shares the gender;
     * refreshSelectedUser sets it from the profile and onConfirmClicked copies it back onto the
     * profile.
     */
    public static String selectedGender = "";

    public AppCompatSpinner genderSpinner;
    public AppCompatSpinner languageSpinner;
    public ArrayAdapter<String> languageAdapter;
    public ArrayList<String> languages = new ArrayList<>();
    public View loadingView;
    public ProgressDialog progressLoader;
    public Bundle reportBundle;
    public Bundle reportDetails;
    public String reportCode = "";
    public String reportType = "";
    public String requestType = "";
    public String selectedSku = "";
    public String defaultSku = "";
    public String selectedSkuJson = "";
    public String skuProducts = "";
    public HashMap<String, String> priceMap = new HashMap<>();
    public UserVarients selectedUser;
    public int selectedUserPosition;
    public UserVarients userProfile;
    public boolean genderChanged;
    public boolean languageChanged;
    public boolean userChanged;
    public TextView profileName;
    public TextView profileDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_profile);
        // An activity started without extras gets an empty bundle, so every lookup below falls
        // back to its default and the product code becomes "".
        reportBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        reportDetails = reportBundle;
        // The extra "sku" seeds reportCode, reportType, defaultSku and selectedSku alike;
        // selectedSku is the one later priced and paid for.
        reportCode = reportBundle.getString("sku", "");
        reportType = reportCode;
        defaultSku = reportCode;
        selectedSku = reportCode;
        genderSpinner = findViewById(R.id.gender_spinner);
        languageSpinner = findViewById(R.id.language_spinner);
        loadingView = findViewById(R.id.loading_view);
        profileName = findViewById(R.id.profile_name);
        profileDetails = findViewById(R.id.profile_details);
        progressLoader = new ProgressDialog(this);
        progressLoader.setCancelable(false);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.horoscope_style_spinner_text_view, StaticMethods.getGenderList(this));
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));
        languageSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this));
        // When no default profile exists, the gender spinner and profile text stay as laid out,
        // and onConfirmClicked refuses to go on while selectedUser stays null.
        selectedUser = StaticMethods.getDefaultUser(this);
        if (selectedUser != null) {
            refreshSelectedUser();
            showUserDetails(selectedUser);
        }
        profileName.setOnClickListener(v -> {
            // The dialog rows follow the database order, so the index a row reports matches the
            // profiles list that ProfileSelectionListener receives.
            List<UserVarients> profiles = AppDatabase.getInstance(this).getAllProfiles();
            String[] names = new String[profiles.size()];
            for (int i = 0; i < names.length; i++) names[i] = profiles.get(i).getUserName();
            new AlertDialog.Builder(this).setItems(names, new ProfileSelectionListener(this, profiles)).show();
        });
        findViewById(R.id.confirm_button).setOnClickListener(new ConfirmButtonListener(this));
        // The loading view is shown before the features request, whose reply LanguageListListener
        // handles; "rt" carries the MD5 hash of the request name.
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("PREMIUM_PRODUCT_FEATURES"));
        params.put("sku", reportCode);
        new FeaturesApiListener(new LanguageListListener(this), this).setPostRequest(this, params);
    }

    public void updateLanguageSelection() {
        // Stores the first three letters of the chosen language, upper-cased, so "Marathi" becomes
        // "MAR"; a language name needs at least three characters.
        reportBundle.putString("reportLanguage", languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase());
    }

    public void onLanguagesLoaded() {
        // A single language leaves nothing to choose, so the spinner is enabled only when there
        // are two or more.
        languageSpinner.setEnabled(languages.size() > 1);
    }

    public void showReportDetails(Bundle bundle) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(bundle.getString("title", reportCode));
    }

    public void onProfileRequestFailed() {
        if (progressLoader.isShowing()) progressLoader.dismiss();
        Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    /** The picked profile becomes the report's profile; its gender is shown. */
    public void refreshSelectedUser() {
        userProfile = selectedUser;
        selectedGender = selectedUser.getUserGender();
        ArrayAdapter adapter = (ArrayAdapter) genderSpinner.getAdapter();
        // getPosition returns -1 for a gender that is not in the list, and the spinner then keeps
        // its current selection.
        int position = adapter.getPosition(selectedGender);
        if (position >= 0) genderSpinner.setSelection(position);
    }

    public void showUserDetails(UserVarients user) {
        profileName.setText(user.getUserName());
        profileDetails.setText(user.getUserDob() + " " + user.getUserTob() + "\n" + user.getUserPob());
    }

    public void onConfirmClicked() {
        // Without a profile or a language there is nothing to price, so only a toast is shown.
        if (selectedUser == null || languageSpinner.getSelectedItem() == null) {
            Toast.makeText(this, getString(R.string.select_account), Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner's gender overrides the profile's stored one before requestReport makes the
        // profile the default.
        selectedUser.setUserGender(selectedGender);
        skuProducts = StaticMethods.getSkuProducts(this, selectedSku);
        progressLoader.show();
        requestReport(selectedSku, languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase(), selectedSkuJson);
    }

    /** The report's profile and language are kept, its price fetched, then the payment screen opens. */
    public void requestReport(String sku, String language, String skuJson) {
        requestType = sku;
        reportBundle.putString("reportLanguage", language);
        // The profile becomes the default before the price is known, so it stays the default even
        // when the price request fails.
        StaticMethods.setAsDefaultProfile(this, selectedUser);
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public void onPriceReceived(HashMap<String, String> prices) {
                if (progressLoader.isShowing()) progressLoader.dismiss();
                // An empty map counts as a failed request; a filled one is kept in priceMap for
                // startPayment.
                if (prices.size() > 0) {
                    priceMap = prices;
                    startPayment(sku, null, skuJson);
                } else {
                    onProfileRequestFailed();
                }
            }
        }).getPaymentResponse(this, sku);
    }

    public void startPayment(String sku, String purchaseOption, String skuJson) {
        Constants.PAYMENT_INDEX = 0;
        Intent intent = new Intent(this, PaymentActivity.class);
        // TOTAL_AMOUNT is null when the price map has no FINAL_PRICE key, and the currency sent is
        // always INR.
        intent.putExtra("TOTAL_AMOUNT", priceMap.get("FINAL_PRICE"));
        intent.putExtra("CURRENCYTYPE", "INR");
        intent.putExtra("SKULANGJSON", skuJson);
        intent.putExtra("sku", sku);
        intent.putExtra("rptLang", reportBundle.getString("reportLanguage"));
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    public void launchCmltPayment() {
        // Uses whatever priceMap holds at the time of the call, so a price must have been fetched
        // first for TOTAL_AMOUNT to be set.
        startPayment("CMLT", null, selectedSkuJson);
    }

    /** Reads a server reply for this screen (params: request type, response); status "0" goes on to payment. */
    public final class ProfileResponseTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Only params[1], the reply text, is read; a null reply, JSON that fails to parse, or any
         * status other than "0" gives false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return params[1] != null && new JSONObject(params[1]).optString("status").equals("0");
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Back on the main thread, success opens payment for selectedSku with the priceMap already
         * held, and failure shows the network toast.
         */
        @Override
        protected void onPostExecute(Boolean ok) {
            if (ok) {
                startPayment(selectedSku, null, selectedSkuJson);
            } else {
                onProfileRequestFailed();
            }
        }
    }
}
