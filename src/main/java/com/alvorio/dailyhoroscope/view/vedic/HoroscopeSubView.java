/*
 * Shows one section of the default user's stored horoscope as a list of HTML cards and offers the
 * full report for purchase, plus a sample report. onCreate reads the "SUB-ITEM" extra, maps it
 * through sectionOrder into the stored JSON's "section" array, and fills predictions, which
 * PredictionAdapter renders; it also starts a remote config fetch and a subscription-status
 * request. The buy button runs startPurchase, which fetches pricing and stores the returned sku.
 * It then either adds that sku to the cart or asks an anonymous user to sign in with Google.
 * onActivityResult finishes that Google link and then adds the same sku to the cart, so sku and
 * reqId carry state between these steps.
 */
package com.alvorio.dailyhoroscope.view.vedic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.dailyhoroscope.view.vedic.Model.Prediction;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.horoscope.core.ui.vedic.ConfigFetchListener;
import app.horoscope.core.ui.vedic.SampleReportHelper;
import app.horoscope.core.ui.vedic.VolleyResponseListener;
import app.horoscope.core.ui.vedic.adapter.PredictionAdapter;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeSubView extends BaseActivity {
    // variables
    public String[] englishTitles = {"Birth Details","Favourable Periods","Bhava Predictions","Dasa Predictions","Kuja Dosha","Remedies","Yogas","Transit Predictions"};
    /**
     * The three title arrays are parallel: each has eight entries and is indexed by subItemIndex,
     * so the same position must name the same section in every language.
     */
    public String[] hindiTitles = {"जन्म विवरण","शुभ काल","भाव भविष्यवाणी","दशा भविष्यवाणी","कुज दोष","उपाय","योग","पारगमन पूर्वानुमान",};
    public String[] tamilTitles = {"பிறந்த விவரங்கள்","உகந்த காலங்கள்","பாவ பலன்கள்","தசை கணிப்புகள்","செவ்வாய் தோஷம்","பரிகாரங்கள்","\u0baf\u0bc7\u0bbe\u0b95\u0b99\u0bcd\u0b95\u0bb3\u0bcd","கோச்சார பலன்கள்",};
    /**
     * Maps the menu position (subItemIndex) to the position in the horoscope JSON "section" array;
     * for example subItemIndex 1 ("Favourable Periods") reads section index 7, and subItemIndex 3
     * ("Kuja Dosha") reads section index 4.
     */
    public int[] sectionOrder = {0,7,3,4,1,5,2,6};

    /**
     * Valid range is 0 to 7, because it indexes both the title arrays and sectionOrder; it falls
     * back to 0 when the launching intent has no extras or no "SUB-ITEM" key.
     */
    public int subItemIndex;
    // view components
    public RecyclerView recyclerView;
    public Button buyNowButton;
    public Button sampleReportButton;
    public ProgressDialog progressDialog;

    // instance variables
    public List<Prediction> predictions;
    public PredictionAdapter adapter;

    // library instance
    public LinearLayoutManager linearLayoutManager;
    public FirebaseRemoteConfig remoteConfig;
    public UserVarients userVarients;
    public HandleAnonymousLogin anonymousLogin;
    public FirebaseAnalytics firebaseAnalytics;


    /**
     * Static, so a URL resolved once is reused by later instances of this screen; onCreate only
     * looks it up when it is still null or empty.
     */
    public static String sampleReportUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscopesubview);
        anonymousLogin = new HandleAnonymousLogin();
        firebaseAnalytics = FirebaseAnalytics.getInstance(HoroscopeSubView.this);
        firebaseAnalytics.logEvent(getString(R.string.vedic_horoscope), null);
        MyApplication application = (MyApplication) getApplication();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });

        // Both the missing-extras case and the missing-key case end at 0, so the first section is
        // shown by default.
        Bundle bundle = getIntent().getExtras();
        if(getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("SUB-ITEM")) {
                subItemIndex = bundle.getInt("SUB-ITEM", 0);
            } else {
                subItemIndex = 0;
            }
        }else{
            subItemIndex = 0;
        }

        // "HIN" and "TAM" select the Hindi and Tamil titles; any other language code shows the
        // English title.
        if(StaticMethods.getLanguageCode(this).equals("HIN")){
            setTitle(hindiTitles[subItemIndex]);
        }else if(StaticMethods.getLanguageCode(this).equals("TAM")){
            setTitle(tamilTitles[subItemIndex]);
        }else{
            setTitle(englishTitles[subItemIndex]);
        }


        predictions = new ArrayList<>();
        recyclerView = findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The rest of the parsing runs only when a default user exists; without one, predictions
        // stays empty and reqId keeps its initial empty string.
        userVarients = StaticMethods.getDefaultUser(this);
        if (userVarients != null)
        {
            String response = userVarients.getUserHoroscope();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // reqId is kept in a field because the sample-report button later passes it on to
                // LanguageList.
                reqId = jsonObject.getString("reqid");
                JSONArray jsonArray1 = jsonObject.getJSONArray("section");

                jsonObject = jsonArray1.getJSONObject(sectionOrder[subItemIndex]);
                // clear previous data
                predictions.clear();

                String tempSecId = jsonObject.get("sectionId").toString();
                // Section "S4" shows its own "content" card first, then one card per subsection,
                // and always takes the subsection text from "default" without consulting
                // getSectionFlag.
                if (tempSecId.equals("S4")){
                    String html = jsonObject.get("content").toString();
                    String title = jsonObject.get("title").toString();
                    Prediction obj = new Prediction();
                    obj.setHtml(html);
                    obj.setTitle(title);

                    predictions.add(obj);

                    JSONObject jobOne = jsonObject.getJSONObject("subsections");
                    JSONArray jarrayOne = jobOne.getJSONArray("item");
                    for (int j = 0; j < jarrayOne.length(); j++) {
                        jobOne = jarrayOne.getJSONObject(j);
                        html = jobOne.get("default").toString();
                        title = jobOne.get("title").toString();

                        Prediction prediction = new Prediction();
                        prediction.setHtml(html);
                        prediction.setTitle(title);

                        predictions.add(prediction);

                    }
                }
                else if (tempSecId.equals("S8")){
                    JSONObject jobOne = jsonObject.getJSONObject("subsections");
                    JSONArray jarr = jobOne.getJSONArray("item");
                    for (int i = 0; i < jarr.length(); i++) {
                        jobOne = jarr.getJSONObject(i);
                        String tempSecId1 = jobOne.get("sectionId").toString();
                        int tempwlpdbflag = getSectionFlag(tempSecId1);
                        // A flag of 2 means the id is not in getSectionFlag's list, so the card
                        // shows "content"; listed ids show "default".
                        String html = (tempwlpdbflag == 2) ? jobOne.get("content").toString(): jobOne.get("default").toString();
                        String title = jobOne.get("title").toString();

                        Prediction obj = new Prediction();
                        obj.setHtml(html);
                        obj.setTitle(title);

                        predictions.add(obj);
                    }
                }
                else {
                    // Every other section gets a header card from its own "content" and "title",
                    // followed by its subsection cards.
                    String html = jsonObject.get("content").toString();
                    String title = jsonObject.get("title").toString();

                    Prediction obj = new Prediction();
                    obj.setHtml(html);
                    obj.setTitle(title);

                    predictions.add(obj);
                    JSONObject jobOne;
                    try {
                        jobOne = jsonObject.getJSONObject("subsections");
                        // getJSONArray throws JSONException when "item" holds a single object
                        // instead of an array, which sends control to the catch block below.
                        JSONArray jarrayOne = jobOne.getJSONArray("item");

                        for (int j = 0; j < jarrayOne.length(); j++) {
                            jobOne = jarrayOne.getJSONObject(j);
                            String tempSecId1 = jobOne.get("sectionId").toString();
                            int tempwlpdbflag = getSectionFlag(tempSecId1);
                            html = (tempwlpdbflag == 2) ? jobOne.get("content").toString(): jobOne.get("default").toString();
                            title = jobOne.get("title").toString();

                            Prediction prediction = new Prediction();
                            prediction.setHtml(html);
                            prediction.setTitle(title);

                            predictions.add(prediction);
                        }
                    } catch (JSONException e) {
                        // Handles the single-object form of "item" by building exactly one
                        // subsection card; if "subsections" itself is absent, this throws again
                        // and the outer catch stops the parsing.
                        JSONObject jobOne1 = jsonObject.getJSONObject("subsections");
                        jobOne = jobOne1.getJSONObject("item");
                        String tempSecId1 = jobOne.get("sectionId").toString();
                        int tempwlpdbflag = getSectionFlag(tempSecId1);
                        html = (tempwlpdbflag == 2) ? jobOne.get("content").toString(): jobOne.get("default").toString();
                        title = jobOne.get("title").toString();

                        Prediction prediction = new Prediction();
                        prediction.setHtml(html);
                        prediction.setTitle(title);

                        predictions.add(prediction);
                    }
                }
                adapter.notifyDataSetChanged();
                recyclerView.requestLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * this is used to get firebase remote config section
         */
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings are applied before the fetch below; ConfigFetchListener handles the
        // result once the fetch finishes.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        try {
            // The argument is the cache expiration in seconds, so values cached within the last
            // 200 seconds are reused instead of being fetched again.
            Task<Void> remoteTask = remoteConfig.fetch(200L);
            remoteTask.addOnCompleteListener(this, new ConfigFetchListener(this));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception f)
            {
                f.printStackTrace();
            }
        }

        // The adapter wraps the same predictions list that the parsing above filled, so the cards
        // added in onCreate appear once it is attached.
        adapter = new PredictionAdapter(HoroscopeSubView.this, predictions);
        recyclerView.setAdapter(adapter);
        // Replaces the LinearLayoutManager set earlier with a one-column grid, which still lays
        // the cards out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        /**
         * this is used to get the data related to subscription
         */

        if(StaticMethods.isNetworkAvailable(this)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            if (!HoroscopeSubView.this.isFinishing()) {
                progressDialog.show();
            }
            HashMap<String, String> data = new HashMap<>();
            // The request carries a fixed product sku and, as "rt", the value StaticMethods.md5
            // returns for the request-type name; VolleyResponseListener receives the reply.
            data.put("sku", "in_depth_horoscope_report.749");
            data.put("rt", StaticMethods.md5("CHECK_SUBSCRIPTION_STATUS"));
            /*
            action is used to make right action call
             */
            String URL = ServerCalls.baseUrl;
            new VolleyClientHelper(new VolleyResponseListener(HoroscopeSubView.this)).getData(HoroscopeSubView.this, URL, data);
        }

        buyNowButton = findViewById(R.id.buynow);
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startPurchase();

            }
        });
        String languageCode = CurrentSelectedStaticVariables.languageCode;
        // Resolves the sample report URL from the current language code only when no earlier
        // instance has already stored one.
        if (sampleReportUrl == null || sampleReportUrl.equals("")) {
            sampleReportUrl = SampleReportHelper.getSampleReportUrl(languageCode);
        }

        sampleReportButton = findViewById(R.id.sample_report);
        sampleReportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Logs the click with the tracker before opening LanguageList with the sample sku,
                // the shared sample URL and this user's reqId.
                tracker.track(getBaseContext(), "fh_click", new String[]{"Horoscope sample report"});

                Intent activityChangeIntent = new Intent(HoroscopeSubView.this, LanguageList.class);
                activityChangeIntent.putExtra("sku", "horo_sample_report");
                activityChangeIntent.putExtra("url", HoroscopeSubView.sampleReportUrl);
                activityChangeIntent.putExtra("reqid", reqId);

                HoroscopeSubView.this.startActivity(activityChangeIntent);

            }
        });

        // Copies the stored country code into the shared static only when the "AppSettings"
        // preferences contain it, so an existing value is never overwritten with an empty default.
        SharedPreferences directoryPath = getSharedPreferences("AppSettings", MODE_PRIVATE);
        if (directoryPath.contains("userCountryCode")) {
            CurrentSelectedStaticVariables.countryCode = directoryPath.getString("userCountryCode", "");
        }
    }

    /**
     * Without a network it shows an indefinite Snackbar whose "Retry" action calls this method
     * again, so the user can repeat the attempt until a connection is found.
     */
    public void startPurchase() {


        if (StaticMethods.isNetworkAvailable(this)) {
            // The flag is "false" only for a signed-in anonymous Firebase user; it is "true" for a
            // non-anonymous user and also when nobody is signed in. The same value is sent with
            // the price request and decides the branch below.
            final String anonymousFlag = (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) ? "false" : "true";
            new ApiDataProcess(new ApiDataProcess.ApiCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The sku from the response is stored in the field before either branch
                        // runs, so a later Google link in onActivityResult adds the same product
                        // to the cart.
                        sku = object.getString("sku");
                        // When the flag is "true" the price is parsed and the add-to-cart flow
                        // starts; an anonymous user is instead shown the Google sign-in dialog,
                        // whose result comes back through onActivityResult.
                        if (anonymousFlag.equals("true")) {
                            String pricing = object.getString("pricing");
                            String sku = object.getString("sku");
                            try {
                                JSONObject priceData = new JSONObject(pricing);
                                int defaultPrice = Integer.parseInt(priceData.getString("basePrice"));
                                int defaultoff = Integer.parseInt(priceData.getString("defaultDiscount"));
                                int menOff = Integer.parseInt(priceData.getString("appDiscount"));
                                int couponOff = Integer.parseInt(priceData.getString("couponDiscount"));
                                tracker.track(HoroscopeSubView.this, "mca_continue_to_payment_horoscope",
                                        new String[]{"payment_continue_horoscope",
                                                "scr_horoscope", sku});

                                // Network availability is checked again here because the price
                                // response arrives asynchronously, after the first check.
                                if (StaticMethods.isNetworkAvailable(HoroscopeSubView.this)) {
                                    AddtoCartListener addtoCartListener = new AddtoCartListener();
                                    addtoCartListener.AddtoCartListener(HoroscopeSubView.this, HoroscopeSubView.this, recyclerView, sku, "", false);
                                } else {
                                    StaticMethods.showCustomToast(HoroscopeSubView.this, recyclerView, getResources().getString(R.string.snackbar_text));
                                }
                                // trigger Moengage Buy now event
                                MoEngageEventTracker.setBuyNowActions(HoroscopeSubView.this, sku, "Vedic");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            StaticMethods.dialogSignInGoogle(HoroscopeSubView.this, anonymousLogin, "HoroscopeSubView");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).getProductPriceDetails(this, Constants.buyfulldetailedhoroscopeSku, "Flat0", "Flat0", anonymousFlag);

        } else {
            final Snackbar snackbar = Snackbar.make(recyclerView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPurchase();
                }
            });
            snackbar.show();
        }
    }
    /**
     * Product id from the latest price response; it stays empty until startPurchase receives one,
     * and both add-to-cart calls read it.
     */
    public String sku = "";
    /**
     * Request id read from the stored horoscope JSON in onCreate and forwarded with the
     * sample-report intent.
     */
    public String reqId = "";
    public FirebaseTracker tracker = new FirebaseTracker();
    /**
     * Returns 0 when the id followed by a colon occurs anywhere inside the literal, otherwise 2.
     * For example "S4B" finds "S4B:" and returns 0, so its "default" text is shown; "S10" finds no
     * "S10:" and returns 2, so its "content" text is shown.
     */
    public int getSectionFlag(String id) {
        // ids listed here are shown from "default", all others from "content"
        int i = "{S3A:0,S4A:0,S4B:0,S4C:0,S4D:0,S4E:0,S4F:0,S51:0,S52:0,S53:0,S54:0,S55:0,S56:0,S57:0,S58:0,S59:0,S6A:0,S7:0,S7A:0,S8B:0,S9:0}".indexOf(id + ":");
        if (i < 0) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Place-picker results are forwarded unchanged to AddtoCartListener, which started those
        // requests during the add-to-cart flow.
        if (requestCode == Constants.CURRENT_PLACE_REQUEST_CODE || requestCode == Constants.AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data);
        }else if (requestCode==9001){
            //anonymous link with google
            //handle result of sign in
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // On a successful Google sign-in the event is logged, a wait dialog is made visible,
            // and the anonymous account is linked to the Google credentials.
            if (result.isSuccess()) {
                //signed in successfully
                GoogleSignInAccount acct = result.getSignInAccount();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME,"Anonymous converted to Google Account");
                firebaseAnalytics.logEvent("anonymous_to_google_converted", params);
                // Makes sure the shared progressDialogGoogleLink exists and is on screen: if it is
                // missing, StaticMethods is asked to create it, and if it is not showing, a new
                // cancelable wait dialog replaces it before being handed to linkWithCredentials.
                if (StaticMethods.progressDialogGoogleLink==null) {
                    StaticMethods.showProgressDialogGoogleLink(this);
                }
                if (!StaticMethods.progressDialogGoogleLink.isShowing()){
                    ProgressDialog waitDialog = ProgressDialog.show(this, null,
                            getResources().getString(R.string.please_wait), false, true);
                    waitDialog.setCancelable(true);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();
                    StaticMethods.progressDialogGoogleLink = waitDialog;
                }

                // After the account is linked, the add-to-cart flow resumes with the sku that
                // startPurchase stored before it showed the sign-in dialog.
                GoogleSync googleSync = new GoogleSync(new GoogleSync.LinkListener() {
                    @Override
                    public void onLinked(String message) {
                        AddtoCartListener addtoCartListener = new AddtoCartListener();
                        addtoCartListener.AddtoCartListener(HoroscopeSubView.this, HoroscopeSubView.this, recyclerView, sku, "", false);
                    }
                }, HoroscopeSubView.this);

                googleSync.linkWithCredentials(acct,StaticMethods.progressDialogGoogleLink);
            }else{
                // On sign-in failure a shared wait dialog that is still showing is dismissed, so
                // it cannot stay on screen, and the failure is logged.
                if (StaticMethods.progressDialogGoogleLink!=null && StaticMethods.progressDialogGoogleLink.isShowing()){
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
                Bundle params2 = new Bundle();
                params2.putString(FirebaseAnalytics.Param.ITEM_NAME,"link with google failed");
                firebaseAnalytics.logEvent("anonymous_login_linking_failed", params2);
            }

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the same exit animation as the toolbar back arrow, so both ways of leaving look
        // the same.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onDestroy() {
        // These lifecycle overrides only call the base class and add no behaviour of their own.
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
