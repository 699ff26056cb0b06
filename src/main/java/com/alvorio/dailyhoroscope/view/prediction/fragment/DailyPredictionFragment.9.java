package com.alvorio.dailyhoroscope.view.prediction.fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyPredictionFragment extends Fragment implements YourTodayListener {

    /**
     * These statics are shared by all instances. onAttach overwrites activity and instance, so
     * they point to the most recently attached fragment.
     */
    public static AppCompatActivity activity;
    public static DailyPredictionFragment instance;
    public static ProgressDialog loadingDialog;
    /**
     * pageType and pageData select the deep-link action in onViewCreated. An empty pageData means
     * no action for types 0, 1, 2 and 4.
     */
    public static String pageType = "";
    public static String pageData = "";
    public static LinearLayout overlayLayout;
    public ImageView muhurthaIcon;
    public TextView dateView;
    public ImageView panchangaIcon;
    public Button sookshmaUnlockButton;
    public View sookshmaSectionView;
    public Button sunSignUnlockButton;
    public TextView headerView;
    public View sunSignSectionView;
    public Button dailyUnlockButton;
    public TextView descriptionView;
    public View moonSignSectionView;
    public Button panchangaUnlockButton;
    public View numerologySectionView;
    public Button numerologyUnlockButton;
    public TextView locationText;
    public View mantraSectionView;
    public Button moonSignUnlockButton;
    public View muhurthaSectionView;
    public Button muhurthaUnlockButton;
    public View panchangaSectionView;
    public Button panchangaViewButton;
    public Button dailyViewButton;
    public Button sookshmaViewButton;
    public Button numerologyViewButton;
    public Button muhurthaViewButton;
    public Button moonSignViewButton;
    public Button sunSignViewButton;
    public LatLng currentLatLng;
    public View rootView;
    public Context context;
    public TextView dateText;
    public HandleAnonymousLogin anonymousLogin;
    public AppCompatSpinner dateSpinner;
    public String userName;
    public String gender;
    public String languageCode;
    public Button buttonSubscribe1;
    public String userId;
    public Button buttonSubscribe2;
    public CircleImageView profileImage;
    public String[] categories;
    public ProgressDialog progressDialog;
    public LinearLayout contentLayout;
    public TextView sookshmaText;
    public TextView moonSignNameText;
    public TextView sunSignText;
    public TextView moonSignText;
    public TextView loginText;
    public TextView numerologyText;
    public ImageView sunSignImage;
    public TextView dailyText;
    public TextView muhurthaText;
    public ViewPager viewPager;
    public TextView panchangaText;
    public LinearLayout sookshmaLayout;
    public ApiDataProcess apiDataProcess;
    public LinearLayout sunSignLayout;
    public LinearLayout moonSignLayout;
    public TextView birthTimeText;
    public LinearLayout numerologyLayout;
    public LinearLayout dailyLayout;
    public LinearLayout footerLayout;
    public LinearLayout muhurthaLayout;
    public LinearLayout panchangaLayout;
    public TextView luckyColorText;
    public ImageView sookshmaIcon;
    public ImageView sunSignIcon;
    public ImageView moonSignIcon;
    public TextView luckyNumberText;
    public ImageView numerologyIcon;
    public TextView deityText;
    public ImageView dailyIcon;
    public int currentStep = 0;
    /**
     * Locale.ENGLISH keeps yyyyMMdd parsing and formatting in ASCII digits whatever the device
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public final Timer timer;
    public final String analyticsKey;
    public boolean isAttached;
    public boolean isDialogPending;
    public final int requestCode;

    /**
     * Rewarded ads are requested before inflation. Any exception returns a null view, and the
     * fragment then gets no onViewCreated call.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            loadRewardedAds(null);
            return inflater.inflate(R.layout.homefrag, container, false);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles only request code 9001 (Google sign-in for linking the anonymous account) and 101
     * (place picker). Any other code is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                Bundle googleBundle = new Bundle();
                googleBundle.putString("item_name", "Anonymous converted to Google Account");
                firebaseAnalytics.a(googleBundle, "anonymous_to_google_converted");

                // The next line dereferences the shared dialog, so it is created here when absent.
                if (StaticMethods.progressDialogGoogleLink == null) {
                    StaticMethods.showProgressDialogGoogleLink(activity);
                }
                // A separate wait dialog is shown only when the shared one is not visible. It
                // closes with back but not with an outside touch. The linking call is given the
                // shared dialog, not this one.
                if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                    Dialog waitDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.please_wait), false, true);
                    waitDialog.setCancelable(true);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();
                }
                anonymousLogin.linkWithCredentials(acct, activity, userId, userName, languageCode, StaticMethods.progressDialogGoogleLink);
            } else {
                // On a failed sign-in the shared dialog is dismissed only if it exists and is
                // showing.
                Dialog progressDialogGoogleLink = StaticMethods.progressDialogGoogleLink;
                if (progressDialogGoogleLink != null && progressDialogGoogleLink.isShowing()) {
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
                Bundle sentfromHome = new Bundle();
                sentfromHome.putString("item_name", "link with google failed");
                firebaseAnalytics.a(sentfromHome, "anonymous_login_linking_failed");
            }
        } else if (requestCode == 101) {
            if (resultCode == 0) { //User cancelled the operation
                showPlaceError(0);
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "User cancelled error");
            } else if (resultCode == 5) { //place not found
                showPlaceError(5);
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Place not found error");
            } else if (resultCode == 7) { //internet error
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current Location", "Internet error");
                // Reopens the place autocomplete overlay. Its result returns with request code 11,
                // not 101.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent2 = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .build(context);
                startActivityForResult(intent2, 11);
            } else if (resultCode == 6) {//failed API Error
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Failed API error");
                showPlaceError(6);
            } else if (resultCode == 4) {
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Success");
                // The loading dialog appears before any branching, and each failure branch below
                // dismisses it.
                if (data != null) {
                    showLoadingDialog(activity);
                    String address = data.getStringExtra("ADDRESS");
                    // An empty address is reported the same way as place not found (code 5).
                    if (!address.equals("")) {
                        String latitude = data.getStringExtra("LAT_LNG");
                        // Place is set before the network check and is cleared again on the
                        // offline branch.
                        CurrentLocation.Place = address;
                        if (StaticMethods.isNetworkAvailable(context)) {
                            if (latitude != null && !latitude.isEmpty() && !address.isEmpty()) {
                                // LAT_LNG is expected as "lat,lng". For example, "12.97,77.59"
                                // gives latitude 12.97 and longitude 77.59. A missing comma or a
                                // non-numeric part throws out of this method.
                                String[] latLongs = latitude.split(",");
                                double doubleLatitude = Double.parseDouble(latLongs[0]);
                                double doubleLongitude = Double.parseDouble(latLongs[1]);

                                // The same point is stored both on this fragment and in the shared
                                // selection.
                                CurrentSelectedStaticVariables.selectedLatLong = currentLatLng = new LatLng(doubleLatitude, doubleLongitude);

                                // Indian addresses skip the network lookup and use a fixed India
                                // Standard Time response. rawOffset 19800 s is 5 h 30 min, which
                                // matches "05.30E", and dstOffset is 0.
                                if (address.endsWith("India")) {
                                    LatLng latLngPlace = currentLatLng;
                                    try {
                                        new FetchPanchangaTask("{" +
                                                " \"dstOffset\" : 0," +
                                                " \"rawOffset\" : 19800," +
                                                " \"status\" : \"OK\"," +
                                                " \"timeZoneId\" : \"Asia/Calcutta\"," +
                                                " \"timeZoneName\" : \"India Standard Time\"," +
                                                " \"timezone\":\"05.30E\"" +
                                                "}", latLngPlace).execute(new String[0]);
                                    } catch (Exception e) {
                                        CurrentLocation.clearCurrentLocation();
                                        dismissLoadingDialog();
                                        e.printStackTrace();
                                    }
                                } else {
                                    LatLng latLngPlace = currentLatLng;
                                    UserVarients userVarients = StaticMethods.getDefaultUser(activity);
                                    // The timestamp sent is the default user's birth moment in
                                    // seconds. For example, 1,000,000,000,000 ms becomes
                                    // 1,000,000,000 s.
                                    long millis = AddtoCartListener.getMilliFromDate(userVarients.getUserDob(), userVarients.getUserTob());

                                    String docRefId = "https://api.timezone-service.example/placesapi/timezoneapi.php?" + "location=" + latLngPlace.latitude + "," + latLngPlace.longitude + "&" + "timestamp=" + (millis / 1000) + "&" + "key=" + "" + "&platform=" + "android";

                                    // The timezone result arrives later through
                                    // TimezoneResponseListener, so the loading dialog shown above
                                    // stays up past this point.
                                    VolleyClientHelper volleyClient = new VolleyClientHelper(new TimezoneResponseListener(this, latLngPlace));
                                    volleyClient.getData(context, docRefId, new HashMap<>());
                                }
                            }
                        } else {
                            CurrentLocation.clearCurrentLocation();
                            dismissLoadingDialog();
                            StaticMethods.retry(context, locationText);
                        }
                        // Records whatever Place holds after the branches above, including after
                        // an offline clear.
                        MoEngageEventTracker.setUserAttributeCurrentLocation(activity, CurrentLocation.Place);
                    } else {
                        showPlaceError(5);
                        MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Place not ");
                    }
                }
            }
            // Runs for every place-picker result, whatever its result code and even when data is
            // null.
            locationText.setEnabled(true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The static activity changes only when the context is an AppCompatActivity. Otherwise the
        // previous value stays.
        super.onAttach(context);
        this.context = context;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        instance = this;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Looked up in the host activity's layout, not in this fragment's view.
        viewPager = getActivity().findViewById(R.id.viewPager);
        apiDataProcess = new ApiDataProcess(timer);
        anonymousLogin = new HandleAnonymousLogin();
        // Stores the current purchase date every time the view is created.
        SharedPreferenceMethods.setToSharedPreference(activity, "reward_updated_date", StaticMethods.getCurrentPurchaseDate());
        try {
            // A failure in initViews is logged, and the deep-link handling below still runs.
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Bundle bundle = new Bundle();

        String categoryId = bundle.containsKey("category_id") ? bundle.getString("category_id") : "";

        if (pageType.equals("0") && (!pageData.equals(""))) {
            String sharetext = extractSharableContent(pageData);
            // Shares only when the extracted text is non-empty.
            if (!extractSharableContent(pageData).equals("")) {
                sharePrediction(sharetext);
            }
        } else if (pageType.equals("1") && !pageData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(pageData);
                if (jsonObject.has("sku")) {
                    // The step is set before the click handler runs.
                    currentStep = 1;
                    handlePredictionClick(jsonObject.getString("sku"));
                }
            } catch (Exception ignored) {
            }
        } else if (categoryId.equals("31")) {
            // Category 31 opens the subscription list. pageType "6" selects the 6-month plan, "12"
            // the 1-year plan, and anything else the 1-month plan.
            try {
                String sku_updates = "dailypredictions_1month";
                if (Objects.equals(pageType, "6")) {
                    sku_updates = "dailypredictions_6month";
                } else if (Objects.equals(pageType, "12")) {
                    sku_updates = "dailypredictions_1year";
                }
                Intent intent = new Intent(activity, SubscriptionList.class).putExtra("sku", sku_updates);
                context.startActivity(intent);

            } catch (Exception ignored) {
            }
        } else if (pageType.equals("4") && (!pageData.equals(""))) {
            try {
                // Defaults to the sookshma section. A position outside 1 to 7 scrolls there, and a
                // non-numeric position throws and is swallowed, so no scroll happens.
                View view2 = sookshmaSectionView;
                JSONObject jsonObject = new JSONObject(pageData);
                if (jsonObject.has("position")) {
                    switch (Integer.parseInt(jsonObject.getString("position"))) {
                        case 1:
                            view2 = sookshmaSectionView;
                            break;
                        case 2:
                            view2 = sunSignSectionView;
                            break;
                        case 3:
                            view2 = moonSignSectionView;
                            break;
                        case 4:
                            view2 = numerologySectionView;
                            break;
                        case 5:
                            view2 = mantraSectionView;
                            break;
                        case 6:
                            view2 = muhurthaSectionView;
                            break;
                        case 7:
                            view2 = panchangaSectionView;
                            break;
                    }
                    scrollToView(view2);
                }
            } catch (Exception ignored) {
            }
        } else if (pageType.equals("2") && (!pageData.equals(""))) {
            try {
                JSONObject jsonObject = new JSONObject(pageData);
                // Both keys are required. The price is recorded for the sku before the purchase
                // starts.
                if (jsonObject.has("sku") && jsonObject.has("price")) {
                    StaticMethods.setProductPrice(jsonObject.getString("sku"), jsonObject.getString("price"));
                    buyProduct(jsonObject.getString("sku"), jsonObject.getString("price"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sookshma uses only the current date. The other sections use the start date plus a second
     * date from getDate with offset 1. If the start date is not yyyyMMdd, a ParseException is
     * thrown.
     */
    public final String[] getRequestDates(String sectionType) throws ParseException {
        if (sectionType.equals("sookshma_predictions")) {
            return new String[]{apiDataProcess.getCurrentDate()};
        }
        String requestDate1 = ApiDataProcess.getStartDate();
        String requestDate2 = apiDataProcess.getDate(1, dateFormat.parse(ApiDataProcess.getStartDate()));
        return new String[]{requestDate1, requestDate2};
    }

    /**
     * The checks are not chained with else, so when deityId matches several entries the last one
     * in this order wins. Numeric ids map as 1 surya, 2 shiva, 3 hanuman, 4 krishna, 7 ayyappa, 5
     * vishnu, 6 mahalakshmi. The result is 0 when nothing matches.
     */
    public final int getDeityIcon(String deityId) {
        int iconId = 0;
        if (getResources().getString(R.string.lord_surya).contains(deityId) || deityId.equals("1")) {
            iconId = R.drawable.godsurya;
        }
        if (getResources().getString(R.string.lord_shiva).contains(deityId) || deityId.equals("2")) {
            iconId = R.drawable.godshiva;
        }
        if (getResources().getString(R.string.lord_hanuman).contains(deityId) || deityId.equals("3")) {
            iconId = R.drawable.godhanuman;
        }
        if (getResources().getString(R.string.lord_krishna).contains(deityId) || deityId.equals("4")) {
            iconId = R.drawable.godkrishna;
        }
        if (getResources().getString(R.string.lord_ayyappa).contains(deityId) || deityId.equals("7")) {
            iconId = R.drawable.godayyappa;
        }
        if (getResources().getString(R.string.lord_vishnu).contains(deityId) || deityId.equals("5")) {
            iconId = R.drawable.godvishnu;
        }
        if (getResources().getString(R.string.goddess_mahalakshmi).contains(deityId) || deityId.equals("6")) {
            iconId = R.drawable.godlaxmi;
        }
        return iconId;
    }

    /**
     * Each case reads fixed indices into categories, so the array needs at least eight entries for
     * "crj". An empty response array makes getJSONObject(0) throw, and that exception reaches the
     * caller.
     */
    public final void loadPredictions(String sectionType) throws Exception {
        String jsonResponse;
        switch (sectionType) {
            case "": {
                // When any category returns an error the loop stops. Every section, including
                // those already dispatched, is then overwritten with the no-data text.
                for (int i = 0; i < categories.length; i++) {
                    jsonResponse = fetchPrediction(categories[i]);
                    if (new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                        hideButtons(sookshmaUnlockButton, sookshmaViewButton);
                        hideButtons(moonSignUnlockButton, moonSignViewButton);
                        hideButtons(sunSignUnlockButton, sunSignViewButton);
                        hideButtons(panchangaUnlockButton, panchangaViewButton);
                        hideButtons(muhurthaUnlockButton, muhurthaViewButton);
                        hideButtons(numerologyUnlockButton, numerologyViewButton);
                        hideButtons(dailyUnlockButton, dailyViewButton);

                        showTextAndHideLayout(getResources().getString(R.string.no_data), sookshmaText, sookshmaLayout, sookshmaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaText, muhurthaLayout, muhurthaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignText, moonSignLayout, moonSignIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignText, sunSignLayout, sunSignIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), dailyText, dailyLayout, dailyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyText, numerologyLayout, numerologyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaText, panchangaLayout, panchangaIcon);
                        break;
                    }
                    dispatchPrediction(i, jsonResponse);
                }
                break;
            }
            // An error response for this section shows nothing and leaves the previous content in
            // place.
            case "crj": {
                jsonResponse = fetchPrediction(categories[7]);

                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(7, jsonResponse);
                }
                break;
            }
            case "sookshma_predictions": {
                jsonResponse = fetchPrediction(categories[0]);

                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(0, jsonResponse);
                } else {
                    hideButtons(sookshmaUnlockButton, sookshmaViewButton);
                    showTextAndHideLayout(getResources().getString(R.string.no_data), sookshmaText, sookshmaLayout, sookshmaIcon);
                }
                break;
            }
            case "sun_sign_prediction": {

                jsonResponse = fetchPrediction(categories[1]);

                // Only the category 1 response is checked for an error. Category 2 is dispatched
                // without a check.
                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(1, jsonResponse);
                    jsonResponse = fetchPrediction(categories[2]);
                    dispatchPrediction(2, jsonResponse);
                } else {
                    hideButtons(moonSignUnlockButton, moonSignViewButton);
                    hideButtons(sunSignUnlockButton, sunSignViewButton);

                    showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignText, moonSignLayout, moonSignIcon);
                    showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignText, sunSignLayout, sunSignIcon);
                }
                break;
            }
            // Starts at index 1, so sookshma (index 0) is never loaded here. On error only the
            // panchanga, muhurtha, numerology and daily sections are cleared.
            case "predictions":
                for (int i = 1; i < categories.length; i++) {
                    // indices 1, 2 and 7 are loaded by the sun sign and crj sections
                    if (i == 1 || i == 2 || i == 7) {
                        continue;
                    }
                    jsonResponse = fetchPrediction(categories[i]);
                    if (new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                        hideButtons(panchangaUnlockButton, panchangaViewButton);
                        hideButtons(muhurthaUnlockButton, muhurthaViewButton);
                        hideButtons(numerologyUnlockButton, numerologyViewButton);
                        hideButtons(dailyUnlockButton, dailyViewButton);

                        showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaText, muhurthaLayout, muhurthaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), dailyText, dailyLayout, dailyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaText, panchangaLayout, panchangaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyText, numerologyLayout, numerologyIcon);
                        break;
                    }
                    dispatchPrediction(i, jsonResponse);
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared on destroy and set again on every resume.
        isAttached = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reports the time on screen at each pause through timer.stopTime.
        MoEngageEventTracker.setScreenViewActions(context, "Your Today", timer.stopTime(), "Home Screen");
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            String purchaseStage = SharedPreferenceMethods.getFromSharedPreference(activity, "purchase_report_status");
            int purchaseCount = SharedPreferenceMethods.getIntFromSharedPreference(activity, "purchase_report_status_count");
            // The purchase overlay hides only when there is no stored stage and the count is zero
            // or below.
            if (purchaseStage.equals("") && purchaseCount <= 0) {
                overlayLayout.setVisibility(View.GONE);
            } else {
                updatePurchaseStatus(purchaseCount, purchaseStage);
            }
            // The profile-switch flag is only cleared here, with no other action taken.
            if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchyourToday")) {
                SharedPreferenceMethods.removeBoolean(activity, "profileSwitchyourToday");
            }

            updateContentVisibility();
            checkAppRating();
            refreshViews(rootView);
            setupViews(rootView);
            setButtonListeners();

            // The loading dialog is shown only when a dialog is pending, the fragment is attached,
            // and both dialogs exist and neither is visible. If either dialog is null, nothing is
            // shown.
            if (isDialogPending) {
                if (isAttached) {
                    if (loadingDialog != null) {
                        if (!loadingDialog.isShowing()) {
                            if (progressDialog != null) {
                                if (!progressDialog.isShowing()) {
                                    showLoadingDialog(activity);
                                }
                            }
                        }
                    }
                }
            }

            // The flag is consumed before loading. If loadPredictions throws, the next resume does
            // not retry.
            if (SharedPreferenceMethods.getBoolean(context, "isApiCallNeeded")) {
                isAttached = true;
                SharedPreferenceMethods.removeBoolean(context, "isApiCallNeeded");
                loadPredictions("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even when something above threw, so the fragment counts as attached after any
        // resume.
        isAttached = true;
    }
}
