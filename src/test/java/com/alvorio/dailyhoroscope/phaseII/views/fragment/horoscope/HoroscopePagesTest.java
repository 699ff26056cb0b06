package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The in-depth, career and wealth pages as a new user with a stored profile opens them from the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopePagesTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    private UserVarients user;

    @Before
    public void storeProfile() throws Exception {
        // a fresh database per test: the singleton would keep the previous test's one
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        user = new UserVarients();
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("14-02-1990");
        user.setUserTob("06:30 AM");
        user.setUserPob("Pune, Maharashtra, India");
        user.setHoroscopeStyle(context.getString(R.string.default_horoscope_style));
        user.setUserPlaceJson("{\"name\":\"Asha\",\"gender\":\"Female\",\"dob\":\"14-02-1990\",\"tob\":\"06:30 AM\","
                + "\"place_name\":\"Pune, Maharashtra, India\",\"time_zone\":\"5.5\"}");
        long id = AppDatabase.getInstance(context).addUser(user);
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", id).apply();
    }

    /** Opens home, taps the page's tab and gives back the URL its web view loaded. */
    private static String openPage(int position) {
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = home.get();
        activity.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((LauncherPagerAdapter) activity.viewPager.getAdapter()).getFragmentAt(position).getView();
        String url = shadowOf(webView(page)).getLastLoadedUrl();
        // left as the user leaves it, so its pages let go of their single instances
        home.pause().stop().destroy();
        return url;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the report server gives for the URL the app loaded. */
    private static String fetch(String url) throws Exception {
        Uri uri = Uri.parse(url);
        StringBuilder query = new StringBuilder();
        for (String name : uri.getQueryParameterNames()) {
            query.append(query.length() == 0 ? "?" : "&").append(name).append('=')
                    .append(URLEncoder.encode(uri.getQueryParameter(name), "UTF-8"));
        }
        try (InputStream in = new URL(url.substring(0, url.indexOf('?')) + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachPageShowsTheStoredProfilesReportMaskedWithoutAPurchase() throws Exception {
        int[] pages = {Constants.inDepthPos, Constants.careerPos, Constants.wealthPos};
        String[] reports = {"free-horoscope-reports", "career-horoscope-reports", "wealth-horoscope-reports"};
        for (int i = 0; i < pages.length; i++) {
            String url = openPage(pages[i]);
            assertTrue(url, url.contains(reports[i]) && url.contains("mask=1") && url.contains("\"name\":\"Asha\""));
            String page = fetch(url);
            assertTrue(page, page.contains("horoscope of Asha") && page.contains("class=\"clp\""));
        }
    }

    @Test
    public void owningAComboThatHoldsTheReportUnmasksIt() {
        HoroscopePurchaseData bought = new HoroscopePurchaseData();
        bought.setReportId("CWCN");
        bought.setUserName(user.getUserName());
        bought.setUserDob(user.getUserDob());
        bought.setUserTob(user.getUserTob());
        bought.setUserPob(user.getUserPob());
        bought.setUserGender(user.getUserGender());
        bought.setReportLanguage("MAR");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).addHoroscopePurchaseData(bought);

        String url = openPage(Constants.careerPos);
        assertTrue(url, url.contains("mask=0"));
    }
}
