/*
 * Shows the couples report in a web view for two chosen profiles and sends that pair on to
 * purchase. Picking a profile in the bottom sheet sets firstUser or secondUser through
 * UserProfileAdapter. The adapter then calls loadFirstProfile or loadSecondProfile, which relabels
 * the pair and rebuilds the report URL. A buy fetches and caches the report's price through
 * withPrice, having first stored the pair in preferences, and fetchPriceDetails pushes that same
 * cached price into the page's script. The web view is set to null in onDestroyView, and every
 * method that touches it checks for null, so callbacks that arrive after the view is gone do
 * nothing.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeCategoryListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.prediction.adapter.UserProfileAdapter;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Couples horoscope page of the home pager, one of the horoscope web pages: the couples report
 * (couplesHoroscopeUrl) for the first profile (the default one) and the second one picked here
 * (UserProfileAdapter, mode 0 for the first, 1 for the second), masked unless the couples report
 * ("CU") is owned. The page's buy stores the pair as COUPLESDATA in AppSettings, which the
 * purchase of the couples report sends, and hands "CU" to the cart.
 */
public class CoupleHoroscopeFragment extends HoroscopeCategoryListener {
    /**
     * Static, so a value set through configure is shared by every instance and outlives any one
     * fragment.
     */
    public static String pageType = "";
    public static String pageData = "";
    /**
     * Set in onAttach and returned by configure, so configure returns null until some instance has
     * attached.
     */
    public static CoupleHoroscopeFragment instance;
    public AppDatabase userDao;
    public List<UserVarients> userList;
    public UserVarients firstUser, secondUser;
    public String firstProfileIndex = "", secondProfileIndex = "";
    public TextView firstProfileText, secondProfileText;
    private TextView noInternetText;
    private ProgressBar progressBar;
    private WebView webView;
    private Context context;
    private AppCompatActivity activity;
    /**
     * Sent as the mask query parameter. It stays "1" unless resolveLanguageFlags returns a
     * non-empty list, whose first entry then replaces it.
     */
    private String mask = "1";

    /**
     * Synchronized on the class, so the two static page fields are written together. The values
     * apply to whichever instance attached last.
     */
    public static synchronized CoupleHoroscopeFragment configure(String type, String data) {
        pageType = type;
        pageData = data;
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        instance = this;
        this.context = context;
        // A context that is not an AppCompatActivity leaves activity null, and getAppActivity and
        // the price request then get null.
        setActivity(context instanceof AppCompatActivity ? (AppCompatActivity) context : null);
        userDao = AppDatabase.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.couple_content, container, false);
        firstProfileText = root.findViewById(R.id.couple_first_profile);
        secondProfileText = root.findViewById(R.id.couple_second_profile);
        noInternetText = root.findViewById(R.id.iv_no_internet);
        progressBar = root.findViewById(R.id.progress_web);
        webView = root.findViewById(R.id.web_view);
        firstProfileText.setOnClickListener(v -> showProfiles(0));
        secondProfileText.setOnClickListener(v -> showProfiles(1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        language = StaticMethods.getLanguageCode(context);
        // Fills firstUser only when it is empty, so a profile picked earlier is kept when the view
        // is rebuilt after onDestroyView.
        if (firstUser == null) {
            firstUser = StaticMethods.getDefaultUser(context);
        }
        showPair();
        configureWebView(webView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so the sheet lists profiles added or removed on other screens;
        // showProfiles hands this list to the adapter as it stands.
        userList = userDao.getAllProfiles();
    }

    /**
     * Mode 0 lets the sheet replace the first profile and mode 1 the second. The adapter gets the
     * sheet so that it can close it after a pick.
     */
    public final void showProfiles(int mode) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(requireContext());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        UserProfileAdapter adapter = new UserProfileAdapter();
        adapter.users = userList;
        adapter.mode = mode;
        adapter.fragment = this;
        adapter.bottomSheet = bottomSheet;
        recyclerView.setAdapter(adapter);
        bottomSheet.setContentView(recyclerView);
        bottomSheet.show();
    }

    /** A profile was picked (ProfileClickListener): the page is shown for the new pair. */
    public final void loadFirstProfile() {
        showPair();
        loadContent();
    }

    /**
     * Same steps as loadFirstProfile; the adapter has already set the changed field before calling
     * either one.
     */
    public final void loadSecondProfile() {
        showPair();
        loadContent();
    }

    private void showPair() {
        // Only the first label is checked, because both labels are looked up together in
        // onCreateView. Before that view exists the call does nothing.
        if (firstProfileText != null) {
            firstProfileText.setText(firstUser != null ? firstUser.getUserName() : "");
            secondProfileText.setText(secondUser != null ? secondUser.getUserName() : "");
        }
    }

    /**
     * A missing user or place JSON becomes an empty string, so the URL carries an empty profile or
     * partner value rather than the text null.
     */
    private static String placeJson(UserVarients user) {
        return user != null && user.getUserPlaceJson() != null ? user.getUserPlaceJson() : "";
    }

    @Override
    public void loadContent() {
        // Returns quietly once the view is destroyed, so a language update or profile pick made
        // then loads nothing.
        if (webView == null) {
            return;
        }
        List<String> languageFlag = resolveLanguageFlags(language, 0, false);
        if (!languageFlag.isEmpty()) {
            mask = languageFlag.get(0);
            // Only a "0" mask switches the language, to the list's second entry. For example,
            // flags ["0", X] set mask to "0" and language to X, while ["1", ...] leave the
            // language as it was.
            if (mask.equals("0")) {
                language = languageFlag.get(1);
            }
        }
        // Uri.encode escapes the place JSON, so its quotes, braces and commas survive as single
        // query values.
        String s = ServerCalls.couplesHoroscopeUrl + "?v=2.0.5.3-Mar&lang=" + language + "&appLang=MAR&mask=" + mask
                + "&profile=" + Uri.encode(placeJson(firstUser)) + "&partner=" + Uri.encode(placeJson(secondUser));
        // The progress bar stays visible until showWebContent or showNoInternet hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(s);
    }

    @Override
    public void update(@NonNull String code) {
        // Upper-cased before the reload; loadContent may still replace it from the language flags.
        language = code.toUpperCase();
        loadContent();
    }

    /** Both profiles of the couple, as COUPLESDATA holds them. */
    @Override
    public String getProfileJson() {
        // If either place JSON is empty or not valid JSON, the constructor throws and the catch
        // leaves the array short. A bad first profile gives "[]"; a bad second profile gives a
        // one-element array.
        JSONArray couple = new JSONArray();
        try {
            couple.put(new JSONObject(placeJson(firstUser)));
            couple.put(new JSONObject(placeJson(secondUser)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couple.toString();
    }

    /** The page's buy: without a second profile the user is asked for one; else the pair's report goes to the cart. */
    @Override
    public void loadPriceData() {
        // Checked before anything is stored, so a missing partner never overwrites the COUPLESDATA
        // already saved.
        if (firstUser == null || secondUser == null) {
            Toast.makeText(context, R.string.txt_select_partner, Toast.LENGTH_SHORT).show();
            return;
        }
        // apply writes to disk in the background, but the new value can be read in memory at once,
        // so the purchase that follows sees this pair.
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putString("COUPLESDATA", getProfileJson()).apply();
        withPrice(() -> loadProductPage("CU", language));
    }

    @Override
    public void fetchPriceDetails() {
        withPrice(() -> {
            if (webView != null) {
                // Hands the cached price to the page's nextItemPurchaseListener function. This is
                // skipped if the view is gone by the time the price arrives.
                webView.loadUrl("javascript:nextItemPurchaseListener(" + price + ")");
            }
        });
    }

    /** Runs then with the couples report's price, fetched once (as the other pages fetch theirs). */
    private void withPrice(Runnable then) {
        // An empty price means it was never fetched. Once onSuccess stores it, later calls run at
        // once without a request.
        if (!price.equals("")) {
            then.run();
        } else if (StaticMethods.isNetworkAvailable(context)) {
            // The flag is "false" only for a signed-in anonymous user; a non-anonymous user, or no
            // user at all, gives "true".
            String signedOut = FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous() ? "false" : "true";
            new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    price = response;
                    // then runs only here. The callback shown has no failure branch, so a failed
                    // request runs nothing.
                    then.run();
                }
            }).getProductPriceResponse(activity, "CU", "Flat0", "Flat0", signedOut);
        } else {
            // With no network nothing runs. retry gets LauncherActivity's retryTextView when that
            // activity exists, and null otherwise.
            StaticMethods.retry(context, LauncherActivity.getInstance() != null ? LauncherActivity.getInstance().retryTextView : null);
        }
    }

    @Override
    public AppCompatActivity getAppActivity() {
        return activity;
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public String[] getProductCodes() {
        // Only the couples report code, the same "CU" that the price request and the cart use.
        return new String[]{"CU"};
    }

    @Override
    public String getTabName() {
        return "couplesTab";
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void showWebContent() {
        if (webView != null) {
            // When offline, the web view keeps its current visibility and only the progress bar is
            // hidden.
            if (StaticMethods.isNetworkAvailable(context)) {
                webView.setVisibility(View.VISIBLE);
                noInternetText.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoInternet() {
        // Guarded like showWebContent, so a load error reported after onDestroyView touches no
        // views.
        if (webView != null) {
            noInternetText.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProductList(@NonNull ArrayList<String> productList) {
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setProductViewAction(@NonNull String productViewAction) {
    }
}
