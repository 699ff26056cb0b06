/*
 * Collects a consultation request (city, occupation, mobile number, query) for an astrologer
 * service and turns it into a single cart entry before handing off to the cart screen. The
 * astrologer and service details come from the launching intent's extras or, when the intent
 * carries deepLinkData, from a JSON object copied into an equivalent Bundle. Form values live in
 * static fields so the static purchaseConsultation and resumePendingPurchase can reach them
 * through the instance and preferences statics that onCreate sets, so onCreate must run before
 * either is called. Anonymous Firebase users have their form saved to preferences and are sent to
 * account selection, and a later resumePendingPurchase replays the saved form. City and country
 * are filled from place search results delivered to onActivityResult.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import coil.Coil;
import coil.request.ImageRequest;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Screen for one consultation purchase; it also receives the toolbar, back key and activity
 * results for the place search and Google sign-in flows it takes part in.
 */
public class StartConsultation extends BaseActivity implements View.OnClickListener {

    public TextView nameText, languageText, serviceNameText, servicePriceText;
    public ImageView astrologerImage, changeUserImage;
    public static SharedPreferences preferences;
    /**
     * Read by the static purchase methods; basePrice and the discount fields keep their last value
     * between purchases and start at "0". residingCountry is set only by place results or
     * resumePendingPurchase, never by readFormFields.
     */
    public static String mobileNumber, residingCity, residingCountry, astrologerName, query, occupation,
            reportLanguage, serviceType, consultationType, serviceSku = "", basePrice = "0",
            defaultDiscount = "0", appSpecialDiscount = "0", subscriptionDiscount = "0", couponDiscount = "0",
            astrologerId = "";
    public static ProgressDialog progressDialog;
    public static UserVarients currentUser;
    public Bundle intentExtras;
    public FirebaseAnalytics analytics;
    public static Button consultButton;
    public EditText mobileNumberEdit, occupationEdit, descriptionEdit;
    public TextInputEditText cityEdit;
    /**
     * Set in onCreate and used by the static methods wherever they need an activity, so it refers
     * to the most recently created screen.
     */
    public static StartConsultation instance;
    /**
     * Read by purchaseConsultation for the price components; when it is null or empty the stored
     * defaults are sent unchanged.
     */
    public static HashMap<String, String> priceMap;
    /**
     * onActivityResult sends results carrying this code to the branch that handles the place
     * result codes.
     */
    public final int requestCode = 101;
    public String[] addressParts;
    public String servicePrice = "", deepLinkData = "", currencySymbol = "";
    public final FirebaseTracker tracker = new FirebaseTracker();

    /**
     * Replays a purchase whose form was saved to "consultationData" while the user was anonymous.
     * Gson returns null for the empty string written after a purchase attempt or when nothing was
     * saved, so nothing runs then. Needs onCreate to have set preferences and instance beforehand.
     */
    public static void resumePendingPurchase() {
        HashMap<String, String> detailMap = new Gson().fromJson(preferences.getString("consultationData", ""),
                new TypeToken<HashMap<String, String>>() {
                }.getType());

        if (detailMap != null) {
            astrologerName = detailMap.get("astrologerName");
            residingCity = detailMap.get("residingCity");
            mobileNumber = detailMap.get("mobileNumber");
            query = detailMap.get("query");
            occupation = detailMap.get("occupation");
            reportLanguage = detailMap.get("reportLanguage");
            residingCountry = detailMap.get("residingCountry");
            serviceType = detailMap.get("serviceType");

            // consultationType, serviceSku and astrologerId are not in the saved map, so the
            // purchase uses whatever the static fields still hold for them.
            purchaseConsultation(instance);
        }
    }

    /**
     * Copies the form into the static fields that purchaseConsultation reads; serviceType is
     * always "single". astrologerName falls back to "" when the extra is missing, while
     * reportLanguage may be null.
     */
    public final void readFormFields() {
        serviceType = "single";
        mobileNumber = mobileNumberEdit.getText().toString();
        occupation = occupationEdit.getText().toString();
        query = descriptionEdit.getText().toString();
        residingCity = cityEdit.getText().toString();
        astrologerName = intentExtras.getString("name", "");
        reportLanguage = intentExtras.getString("reptLang");
    }

    /**
     * When the screen was opened from a deep link, LauncherActivity is started before finishing so
     * it is what shows once this screen closes. Both the back key and the toolbar navigation icon
     * come here.
     */
    public final void navigateBackToLauncher() {
        if (!deepLinkData.equals("")) {
            startActivity(new Intent(StartConsultation.this, LauncherActivity.class));
        }

        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public final void onBackPressed() {
        navigateBackToLauncher();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultancy_start_consultation);

        // Set before anything else so the static purchase methods always have an activity to use.
        instance = this;

        // The symbol is only prefixed to the displayed price; the amount itself comes from
        // StaticMethods.getPaymentAmount.
        if (StaticMethods.isForeignUser(this))
            currencySymbol = "$";
        else
            currencySymbol = "₹";

        changeUserImage = findViewById(R.id.img_change_user);
        nameText = findViewById(R.id.astrologer_name_payment);
        languageText = findViewById(R.id.txt_language);
        languageText.setSelected(true);
        astrologerImage = findViewById(R.id.img_astrologer_payment);
        serviceNameText = findViewById(R.id.txt_service_name);
        servicePriceText = findViewById(R.id.txt_service_price);
        servicePriceText.setSelected(true);
        consultButton = findViewById(R.id.btn_consult_payment);
        cityEdit = findViewById(R.id.txt_city);
        occupationEdit = findViewById(R.id.txt_occupation);
        mobileNumberEdit = findViewById(R.id.txt_mobile_number);
        descriptionEdit = findViewById(R.id.txt_description);

        Toolbar toolbar = findViewById(R.id.toolbar_start_consultation);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.start_consultation));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(view -> navigateBackToLauncher());

        analytics = FirebaseAnalytics.getInstance(this);

        // The same preference file that onClick and purchaseConsultation use for
        // "consultationData".
        preferences = getSharedPreferences("sharedPreferenceHoroscope", MODE_PRIVATE);

        intentExtras = getIntent().getExtras();

        // A deep link replaces the intent extras entirely. When all six keys are present they are
        // copied into a new Bundle; if any is missing or the JSON does not parse, the Bundle stays
        // empty and the screen hands over to LauncherActivity and closes. The deep-link Bundle has
        // no astrologer_Id, so astrologerId becomes null on this path.
        if (getIntent().hasExtra("deepLinkData") && intentExtras.getString("deepLinkData") != null) {
            deepLinkData = intentExtras.getString("deepLinkData");

            Bundle extrasMap = new Bundle();

            try {
                JSONObject deepLinkDataJson = new JSONObject(deepLinkData);

                if (deepLinkDataJson.has("name") && deepLinkDataJson.has("reptLang")
                        && deepLinkDataJson.has("imgUrl") && deepLinkDataJson.has("consultation_type")
                        && deepLinkDataJson.has("serviceName") && deepLinkDataJson.has("servicePrice")) {
                    extrasMap.putString("name", deepLinkDataJson.getString("name"));
                    extrasMap.putString("reptLang", deepLinkDataJson.getString("reptLang"));
                    extrasMap.putString("imgUrl", deepLinkDataJson.getString("imgUrl"));
                    extrasMap.putString("consultation_type", deepLinkDataJson.getString("consultation_type"));
                    extrasMap.putString("serviceName", deepLinkDataJson.getString("serviceName"));
                    extrasMap.putString("servicePrice", deepLinkDataJson.getString("servicePrice"));
                    // the service the link names (its sku and service_id when it carries them), as the cart reads it
                    ConsultancyFragment.selectService(this, deepLinkDataJson.getString("name"), deepLinkDataJson.optString("service_id"),
                            deepLinkDataJson.optString("sku"), deepLinkDataJson.getString("serviceName"), deepLinkDataJson.getString("servicePrice"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            intentExtras = extrasMap;

            if (!intentExtras.isEmpty()) {
                initializeScreen();
            } else {
                startActivity(new Intent(StartConsultation.this, LauncherActivity.class));
                finish();
            }
        } else {
            initializeScreen();
        }

        // Runs on every path, including the one that has already called finish.
        StaticMethods.initializePlacesClient(this);
    }

    /**
     * The change-user icon only becomes clickable when a default user exists; any gender value
     * other than "Male" shows the girl avatar. Called again from onResume so the avatar follows a
     * user picked in UserListAll.
     */
    public final void loadUserAvatar() {
        if (StaticMethods.getDefaultUser(this) != null) {
            changeUserImage.setOnClickListener(this);

            if (StaticMethods.getDefaultUser(StartConsultation.this).getUserGender().equals("Male")) {
                changeUserImage.setImageResource(R.drawable.boy_ac);
            } else {
                changeUserImage.setImageResource(R.drawable.girl_ac);
            }
        }
    }

    /**
     * Fills the header from intentExtras, records the product name and price under the current
     * SKU, starts the price request, wires the city and description inputs, and resolves the
     * country code while the shared value is still empty.
     */
    public final void initializeScreen() {
        consultButton.setOnClickListener(this);
        // The SKU comes from the shared selection, not from the extras, so a service must be
        // selected before this screen opens; the deep-link path does that through selectService.
        serviceSku = CurrentSelectedStaticVariables.serviceSku;

        loadUserAvatar();

        if (intentExtras != null) {
            String name = intentExtras.getString("name");
            reportLanguage = intentExtras.getString("reptLang");
            astrologerId = intentExtras.getString("astrologer_Id");

            nameText.setText(name);
            languageText.setText(reportLanguage);

            // The image request is skipped once the activity is destroyed, since its target is one
            // of this activity's views.
            if (!isDestroyed()) {
                Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this)
                        .data(intentExtras.getString("imgUrl"))
                        .target(astrologerImage)
                        .build());
            }

            consultationType = intentExtras.getString("consultation_type");

            String consultationServiceText = getResources().getString(R.string.label_service_purchased) + " : "
                    + intentExtras.getString("serviceName");

            // The black span starts just past the label and " : ", so only the service name is
            // recoloured; e.g. "Service : Call" spans indices 10 to 14, covering just "Call".
            SpannableStringBuilder spannableResult = new SpannableStringBuilder(consultationServiceText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0, 0, 0));
            spannableResult.setSpan(foregroundColorSpan,
                    (getResources().getString(R.string.label_service_purchased) + " : ").length(),
                    spannableResult.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            serviceNameText.setText(spannableResult);

            servicePrice = intentExtras.getString("servicePrice");

            StaticMethods.setProductName(CurrentSelectedStaticVariables.serviceSku, intentExtras.getString("serviceName"));
            StaticMethods.setProductPrice(serviceSku, servicePrice);

            // The payment amount is rounded to at most two decimals and parsed back to a double,
            // so e.g. "499.999" formats to "500" and is shown as the currency symbol followed by
            // "500.0".
            double servicePriceFinal = Double.parseDouble(new DecimalFormat("#.##", AppConstants.decimalFormatSymbols)
                    .format(Double.parseDouble(StaticMethods.getPaymentAmount(instance, servicePrice))));
            servicePriceText.setText(currencySymbol + servicePriceFinal);
        }

        descriptionEdit.setOnTouchListener(new DescriptionTouchListener(StartConsultation.this));
        cityEdit.setOnClickListener(new CityClickListener(StartConsultation.this));

        new PriceApiResponseListener(new PaymentResponseCallback()).getPaymentResponse(StartConsultation.this, serviceSku);

        // The country code is resolved once while the shared value is empty: first from the SIM,
        // then through StaticMethods.getCountryCode, and saved under "userCountryCode" in
        // "AppSettings" once it is non-empty.
        if (CurrentSelectedStaticVariables.countryCode.equals("")) {
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            CurrentSelectedStaticVariables.countryCode = manager.getSimCountryIso();

            if (CurrentSelectedStaticVariables.countryCode.equals("")) {
                StaticMethods.getCountryCode(StartConsultation.this);
            }

            // Sees whatever getCountryCode has set by the time it returns; if still empty nothing
            // is saved and the lookup is tried again next time.
            if (!CurrentSelectedStaticVariables.countryCode.equals("")) {
                SharedPreferences appPreference = getSharedPreferences("AppSettings", MODE_PRIVATE);
                SharedPreferences.Editor appPreferenceEditor = appPreference.edit();
                appPreferenceEditor.putString("userCountryCode", CurrentSelectedStaticVariables.countryCode);
                appPreferenceEditor.apply();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_change_user:
                // The flag is set before UserListAll opens; onResume then redraws the avatar for
                // whichever user becomes the default.
                SharedPreferenceMethods.setBoolean(this, "profileSwitchConsultancy", true);
                startActivity(new Intent(StartConsultation.this, UserListAll.class));
                break;
            case R.id.btn_consult_payment:
                tracker.track(this, FirebaseTracker.MCA_PURCHASE_ATTEMPT, new String[]{tracker.getInstallSource(this),
                        "scr_start_consultation", serviceSku});
                // Fields are checked top to bottom and only the first failing one gets an error
                // and focus, so one click never reports two errors.
                if (cityEdit.getText().toString().trim().equals("")) {
                    cityEdit.setError(getResources().getString(R.string.enter_city_name));
                    cityEdit.requestFocus();
                } else if (occupationEdit.getText().toString().trim().equals("")) {
                    occupationEdit.setError(getResources().getString(R.string.enter_occupation));
                    occupationEdit.requestFocus();
                } else if (Pattern.matches("[a-zA-Z]+", mobileNumberEdit.getText().toString().trim())
                        || mobileNumberEdit.getText().toString().trim().length() <= 6
                        || mobileNumberEdit.getText().toString().trim().length() > 13) {
                    // Reached when the trimmed number is made only of letters or its length is
                    // outside 7 to 13; e.g. "98765" (5 characters) and a 14-character number are
                    // rejected, while "9876543210" (10) passes.
                    mobileNumberEdit.setError(getResources().getString(R.string.enter_mobile_no));
                    mobileNumberEdit.requestFocus();
                } else if (descriptionEdit.getText().toString().trim().equals("")) {
                    descriptionEdit.setError(getResources().getString(R.string.enter_query));
                    descriptionEdit.requestFocus();
                } else {
                    // An anonymous Firebase user does not purchase yet: the form is saved and
                    // account selection is shown, and resumePendingPurchase later replays it.
                    // Signed-in users, and the case with no Firebase user at all, go straight to
                    // purchaseConsultation.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null
                            && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                        readFormFields();

                        String residingCityText = residingCity;
                        String mobileNumberText = mobileNumber;
                        String astrologerNameText = astrologerName;
                        String queryText = query;
                        String occupationText = occupation;
                        String residingCountryText = residingCountry;
                        String serviceTypeText = serviceType;
                        String reportLanguageText = reportLanguage;

                        HashMap<String, String> requestDataMap = new HashMap<>();

                        requestDataMap.put("residingCity", residingCityText);
                        requestDataMap.put("mobileNumber", mobileNumberText);
                        requestDataMap.put("astrologerName", astrologerNameText);
                        requestDataMap.put("query", queryText);
                        requestDataMap.put("occupation", occupationText);
                        requestDataMap.put("residingCountry", residingCountryText);
                        requestDataMap.put("serviceType", serviceTypeText);
                        requestDataMap.put("reportLanguage", reportLanguageText);

                        // kept so the purchase can resume after the account is linked
                        SharedPreferences localPreferences = getSharedPreferences("sharedPreferenceHoroscope", MODE_PRIVATE);
                        SharedPreferences.Editor editor = localPreferences.edit();

                        editor.putString("consultationData", new Gson().toJson(requestDataMap));
                        editor.apply();

                        StaticMethods.dialogAccountSelection(StartConsultation.this);
                    } else {
                        readFormFields();
                        purchaseConsultation(StartConsultation.this);
                    }
                }
                // These events are sent after every button click, whether or not validation passed
                // or a purchase started.
                String[] params = {
                        "payment_continue_to",
                        "scr_start_consultation",
                        serviceSku
                };
                tracker.track(this, FirebaseTracker.MCA_CLICK, params);
                MoEngageEventTracker.setAstrologerPayment(getApplicationContext(), astrologerName, "Continue to Payment Clicked");
                break;
        }
    }

    /**
     * Builds one cart entry for the selected service and opens CartActivity when the entry
     * succeeds. Without network it only clears the saved form, and when
     * StaticMethods.isSingleProductInCart reports true it shows a snackbar on the consult button
     * instead. Any exception ends the method with no further action, skipping the clearing step.
     */
    public static void purchaseConsultation(final Activity activity) {
        try {
            if (StaticMethods.isNetworkAvailable(activity)) {
                if (!StaticMethods.isSingleProductInCart(instance)) {
                    currentUser = StaticMethods.getDefaultUser(activity);

                    String residingCityText = residingCity;
                    String mobileNumberText = mobileNumber;
                    String astrologerNameText = astrologerName;
                    String queryText = query;
                    String occupationText = occupation;
                    String residingCountryText = residingCountry;
                    String serviceTypeText = serviceType;
                    String reportLanguageText = reportLanguage;

                    Gson gson = new Gson();
                    HashMap<String, String> extraDatamap = new HashMap<>();

                    // The whole form and service selection become one JSON object of strings;
                    // entries whose value is null, such as an unset residing_country, are left out
                    // by Gson's default settings.
                    extraDatamap.put("sku", serviceSku);
                    extraDatamap.put("reqid", "");
                    extraDatamap.put("rptLang", reportLanguageText);
                    extraDatamap.put("residing_city", residingCityText);
                    extraDatamap.put("residing_country", residingCountryText);
                    extraDatamap.put("occupation", occupationText);
                    extraDatamap.put("mobile_number", mobileNumberText);
                    extraDatamap.put("query", queryText);
                    extraDatamap.put("astrologer_name", astrologerNameText);
                    extraDatamap.put("service_name", CurrentSelectedStaticVariables.serviceName);
                    extraDatamap.put("service_id", CurrentSelectedStaticVariables.serviceId);
                    extraDatamap.put("service_type", serviceTypeText);
                    extraDatamap.put("consultation_type", consultationType);
                    extraDatamap.put("astrologer_id", astrologerId);

                    String extraData = gson.toJson(extraDatamap);

                    SharedPreferenceMethods.setToSharedPreference(activity, "paymentStartedFrom", "REPORTS");

                    // Reset so no earlier payment reference carries over into this purchase.
                    AppConstants.paymentReference = "";

                    AppDatabase primoDatabase = AppDatabase.getInstance(activity);

                    // The cart is emptied first, so the new entry replaces anything already in it,
                    // and the default user is stored with it.
                    primoDatabase.clearCart();
                    {
                        primoDatabase.addUser(currentUser);
                    }

                    // Stays "" when there is no Firebase user, the user has no email, or reading
                    // it throws.
                    String userEmail = "";

                    HashMap<String, String> consultPurchaseMap = new HashMap<>();

                    try {
                        FirebaseAuth auth = FirebaseAuth.getInstance();

                        if (auth.getCurrentUser() != null && auth.getCurrentUser().getEmail() != null)
                            userEmail = auth.getCurrentUser().getEmail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    consultPurchaseMap.put("email", userEmail);
                    consultPurchaseMap.put("consultationType", consultationType);

                    SharedPreferenceMethods.setToSharedPreference(activity, "consultancyPurchaseData", gson.toJson(consultPurchaseMap));

                    // Both preference entries are written before the cart request is sent.
                    SharedPreferenceMethods.setBoolean(activity, "consultancyPurchase", true);

                    String itemDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault()).format(new Date());

                    String userIdFinal = Long.toString(currentUser.getUserId());

                    // Each component overrides its static field only when the key exists with a
                    // non-null value; otherwise the field keeps its previous value, "0" on first
                    // use. E.g. a map holding only BASE_PRICE "500" sends "500" with every
                    // discount left as it was.
                    if (priceMap != null && priceMap.size() > 0) {
                        if (priceMap.containsKey("BASE_PRICE") && priceMap.get("BASE_PRICE") != null)
                            basePrice = priceMap.get("BASE_PRICE");

                        if (priceMap.containsKey("DEFAULT_DISCOUNT") && priceMap.get("DEFAULT_DISCOUNT") != null)
                            defaultDiscount = priceMap.get("DEFAULT_DISCOUNT");

                        if (priceMap.containsKey("APP_SPECIAL_DISCOUNT") && priceMap.get("APP_SPECIAL_DISCOUNT") != null)
                            appSpecialDiscount = priceMap.get("APP_SPECIAL_DISCOUNT");

                        if (priceMap.containsKey("SUBSCRIPTION_DISCOUNT") && priceMap.get("SUBSCRIPTION_DISCOUNT") != null)
                            subscriptionDiscount = priceMap.get("SUBSCRIPTION_DISCOUNT");

                        if (priceMap.containsKey("COUPON_DISCOUNT") && priceMap.get("COUPON_DISCOUNT") != null)
                            couponDiscount = priceMap.get("COUPON_DISCOUNT");
                    }

                    // The callback only acts on success: it opens the cart screen and finishes the
                    // calling activity.
                    CartEntryListener cartEntryListener = new CartEntryListener(new CartEntryListener.ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            activity.startActivity(new Intent(activity, CartActivity.class));
                            activity.finish();
                            activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                        }
                    });

                    // The price passed is the one initializeScreen stored for this SKU with
                    // setProductPrice, separate from the priceMap components.
                    cartEntryListener.enterCartDetails(activity, CurrentSelectedStaticVariables.serviceName,
                            serviceSku, StaticMethods.getProductPrice(serviceSku), currentUser.getUserPlaceJson(),
                            "", reportLanguageText, basePrice, defaultDiscount, appSpecialDiscount,
                            subscriptionDiscount, couponDiscount, "", itemDate, userIdFinal,
                            "", extraData, null, null, "buy_now");
                } else {
                    StaticMethods.showSnackBar((AppCompatActivity) activity, consultButton, true);
                }
            }

            // The saved form is cleared whether or not the network check passed, so a pending
            // purchase is normally replayed only once.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("sharedPreferenceHoroscope", MODE_PRIVATE);

            sharedPreferences.edit().putString("consultationData", "").apply();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For this request, RESULT_CANCELED, 5 and 6 only show a toast, 7 opens the Places
        // autocomplete overlay under request 11, and 4 with data reads the "ADDRESS" extra; any
        // other code is ignored.
        if (requestCode == this.requestCode) {
            // result codes returned by the place search screen
            if (resultCode == RESULT_CANCELED) {
                showPlaceError(RESULT_CANCELED);
            } else if (resultCode == 5) {
                showPlaceError(5);
            } else if (resultCode == 7) {
                final List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete
                        .IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                        .build(this);

                startActivityForResult(intent, 11);
            } else if (resultCode == 6) {
                showPlaceError(6);
            } else if (resultCode == 4 && data != null) {
                String address = data.getStringExtra("ADDRESS");

                if (address != null && !address.equals("")) {
                    // Splits on commas: with three parts the first is the city and the third the
                    // country, e.g. "Pune, Maharashtra, India" gives Pune and India; one part
                    // fills both; two or four-plus parts take the second as the country, e.g.
                    // "Pune, India" gives India.
                    addressParts = address.split(",");

                    if (addressParts.length == 3) {
                        cityEdit.setText(addressParts[0].trim());
                        residingCountry = addressParts[2].trim();
                    } else if (addressParts.length == 1) {
                        cityEdit.setText(addressParts[0].trim());
                        residingCountry = addressParts[0].trim();
                    } else {
                        cityEdit.setText(addressParts[0].trim());
                        residingCountry = addressParts[1].trim();
                    }
                } else {
                    showPlaceError(5);
                }
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Same split rules as the branch above; a null or empty address leaves the
                    // city and country unchanged.
                    String address = Autocomplete.getPlaceFromIntent(data).getAddress();
                    if (address != null && !address.equals("")) {
                        addressParts = address.split(",");

                        if (addressParts.length == 3) {
                            cityEdit.setText(addressParts[0].trim());
                            residingCountry = addressParts[2].trim();
                        } else if (addressParts.length == 1) {
                            cityEdit.setText(addressParts[0].trim());
                            residingCountry = addressParts[0].trim();
                        } else {
                            cityEdit.setText(addressParts[0].trim());
                            residingCountry = addressParts[1].trim();
                        }
                    }
                }
            } else {
                showPlaceError(5);
            }
        }

        // Runs after the place branches for every result; only request 9001 is handled here.
        switch (requestCode) {
            case 9001:
                GoogleSignInResult cgr = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (cgr != null && cgr.isSuccess()) {
                    GoogleSignInAccount googleSignInAccount = cgr.getSignInAccount();

                    Bundle bundle = new Bundle();

                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                    analytics.logEvent("anonymous_to_google_converted", bundle);

                    // Makes sure the shared link dialog exists before it is passed to
                    // linkWithCredentials below.
                    if (StaticMethods.progressDialogGoogleLink == null)
                        StaticMethods.showProgressDialogGoogleLink(this);

                    if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog = new ProgressDialog(this);
                            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait), false, true);
                            progressDialog.setCancelable(true);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }
                    }

                    // Linking is done under the "consultancy_purchase" flow with this screen's
                    // reportLanguage.
                    if (googleSignInAccount != null) {
                        HandleAnonymousLogin handleAnonymousLogin = new HandleAnonymousLogin();
                        handleAnonymousLogin.linkWithCredentials(googleSignInAccount, StartConsultation.this,
                                "consultancy_purchase", "", reportLanguage, StaticMethods.progressDialogGoogleLink);
                    }
                } else {
                    // On failure the link dialog is dismissed if showing and the failure is
                    // logged; the saved form stays in preferences.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing())
                        StaticMethods.progressDialogGoogleLink.dismiss();

                    Bundle bundle = new Bundle();

                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                    analytics.logEvent("anonymous_login_linking_failed", bundle);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Codes 5 and 6 have their own messages; every other code, including RESULT_CANCELED, shows
     * the cancelled message.
     */
    public final void showPlaceError(int error) {
        if (error == 5) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_result_error), Toast.LENGTH_SHORT).show();
        } else if (error == 6) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_api_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadUserAvatar();
    }
}
