/*
 * Shows a list of app languages in a RecyclerView and, when it gets a Google sign-in result, links
 * the user's anonymous login to that Google account. onCreate reads the sku and request id from
 * the launching intent, fills the language list from string-array resources and builds the
 * LanguageAdapter. onActivityResult reads the user's choice from that adapter and passes it, with
 * the sku and request id, to HandleAnonymousLogin.linkWithCredentials. onCreate must therefore
 * have run first. Analytics events for linking and for back presses are sent through the shared
 * FirebaseTracker on short-lived background threads.
 */
package com.alvorio.dailyhoroscope.view.vedic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.auth.FirebaseAuth;

import com.alvorio.dailyhoroscope.view.prediction.fragment.BackNavigationListener;
import app.core.main.ui.vedic.adapter.LanguageAdapter;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class LanguageList extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Raw list of language strings taken from resources in onCreate; the same instance is handed
     * to the adapter, so it must be filled before the adapter is built.
     */
    public ArrayList languages;
    public LanguageAdapter adapter;
    public HandleAnonymousLogin anonymousLogin;
    public UserVarients userVarients;
    /**
     * Read from the intent extra Constants.SKU and may be null; it is passed to the adapter and to
     * credential linking, and it decides which back-press event is sent.
     */
    public String sku;
    /**
     * Either taken from the intent or built in onCreate as "<current millis>-<server user id>",
     * e.g. 1000 and "7" give "1000-7".
     */
    public String requestId;
    public FirebaseTracker tracker=new FirebaseTracker();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results that come back with request code 9001 are read as Google sign-in results;
        // all other results get just the superclass handling.
        if (requestCode == 9001) {



            try {
                // Any exception thrown while reading the result or linking is printed and
                // otherwise ignored, so a progress dialog shown before the throw stays as it is.
                GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (googleSignInResult.isSuccess()) {
                    GoogleSignInAccount account = googleSignInResult.getSignInAccount();

                    // The progress dialog is a static field in StaticMethods shared across
                    // screens; a new one is created only when none exists, and the same instance
                    // is handed to linkWithCredentials.
                    if (StaticMethods.progressDialogGoogleLink == null)
                        StaticMethods.showProgressDialogGoogleLink(LanguageList.this);

                    StaticMethods.progressDialogGoogleLink.isShowing();
                    // Relies on anonymousLogin and adapter, which are both set in onCreate;
                    // adapter.selectedLanguage is the language the user picked in the list.
                    anonymousLogin.linkWithCredentials(account, LanguageList.this, sku,requestId,adapter.selectedLanguage,StaticMethods.progressDialogGoogleLink);
                    // Tracking runs on its own thread so the tracker call stays off the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            tracker.track(LanguageList.this,"fh_general",new String[]{"anonymous_to_google_converted"});
                        }
                    }).start();

                } else {
                    // On a failed sign-in the shared dialog is dismissed only if it exists and is
                    // showing, so a missing dialog is not an error.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing())
                        StaticMethods.progressDialogGoogleLink.dismiss();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            tracker.track(LanguageList.this,"fh_general",new String[]{"anonymous_login_linking_failed"});
                        }
                    }).start();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed() so that the finishing activity leaves with these
        // animations instead of the default ones.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle=new Bundle();
                // A null sku or the generic "app_language_selection" sku sends the "back language
                // list" event. Any other sku is turned into an item name: spaces become
                // underscores, the text is cut to 26 characters and only the part before the first
                // dot is kept, so "my item.v2" becomes "back_language_my_item".
                if(sku!=null &&!sku.equals("app_language_selection")){
                    bundle.putString("item_name",sku);
                    bundle.putString(
                            "item_name",
                            "back_language_"+sku.replace(" ", "_").substring(0, Math.min(sku.replace(" ", "_").length(), 26)).split("\\.")[0]
                    );
                    tracker.track(LanguageList.this, "fh_click", new String[] {
                            "fcm", "click", "", "backpress language selection"
                    });

                }
                else
                {
                    bundle.putString("item_name","back_language_list");
                    tracker.track(LanguageList.this, "fh_click", new String[]{
                            "fcm", "click", "", "back language list"
                    });
                }




            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ProgressBar progressBar = findViewById(R.id.progressbar);

        setSupportActionBar(toolbar);
       if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.select_app_language));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        // Created before the resources are added, because Collections.addAll below writes into
        // this instance.
        languages=new ArrayList();
        try {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            if (firebaseAuth.getCurrentUser()!=null && firebaseAuth.getCurrentUser().getEmail()!=null) {
                String userId = firebaseAuth.getCurrentUser().getEmail();

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        sku = getIntent().getStringExtra(Constants.SKU);
        requestId=getIntent().getStringExtra(Constants.REQUEST_ID);
        // The fallback id is made from the time and the server user id, so every screen opened
        // without an id still gets one.
        if(requestId==null)
            requestId=System.currentTimeMillis()+"-"+StaticMethods.GetServerUserId(LanguageList.this);

        // The list is filled from languagesforHoro; only if that array is empty does it switch to
        // the appLanguages array.
        String[] stringArray = getResources().getStringArray(R.array.languagesforHoro);
        Collections.addAll(languages, stringArray);
        if(languages==null || languages.isEmpty()) {
            languages=new ArrayList();
            String[] stringarray = getResources().getStringArray(R.array.appLanguages);
            Collections.addAll(languages, stringarray);
        }

        userVarients= StaticMethods.getDefaultUser(LanguageList.this);
        recyclerView=findViewById(R.id.languageList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(LanguageList.this);
        recyclerView.setLayoutManager(layoutManager);
        anonymousLogin = new HandleAnonymousLogin();
        TextView indicatetext = findViewById(R.id.language_list_caption);
        // The caption inserts the current language name into the indication text's format string.
        indicatetext.setText(String.format(getString(R.string.language_horo_indication_text), StaticMethods.getLanguage(LanguageList.this)));
         adapter = new LanguageAdapter(LanguageList.this,languages,sku,userVarients);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



}
