/*
 * Robolectric tests of the horoscope tabs in home, run against the backend server that also serves
 * the report pages. Helpers open home, select a tab and return the URL its web view loaded. Others
 * find that web view by walking the view tree, fetch the page from the server to check its text,
 * store profiles, and drive the couples page's partner picker and buy bridge. Each test starts
 * from a fresh install with one stored profile, and most end by taking home through pause, stop
 * and destroy. The purchase flow goes from the page's bridge to the profile dialog, the cart,
 * payment and in-app billing, then back to the reloaded page.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling;
import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.widget.ListView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.stream.Collectors;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-depth, career, wealth and couples pages as a new user with a stored profile opens them from the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopePagesTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() throws Exception {
        // Before each test, the app is reset to a fresh install holding the default profile that
        // every page is built for.
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), null);
    }

    /** Opens home, taps the page's tab and gives back the URL its web view loaded. */
    private static String openPage(int position) {
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = home.get();
        activity.tabLayout.getTabAt(position).select();
        // Idling the main looper runs the tab selection and the page's first load.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root need not be a WebView, so webView searches its tree; a null result
        // would fail inside shadowOf.
        View page = ((LauncherPagerAdapter) activity.viewPager.getAdapter()).getFragmentAt(position).getView();
        String url = shadowOf(webView(page)).getLastLoadedUrl();
        // left as the user leaves it, so its pages let go of their single instances
        home.pause().stop().destroy();
        return url;
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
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
        // Rebuilds the query by letting Uri decode each parameter and URLEncoder encode it again,
        // so JSON values or a place name with "&" reach the server as one parameter each; for
        // example "&" inside a value is sent as "%26" and does not split the query.
        for (String name : uri.getQueryParameterNames()) {
            query.append(query.length() == 0 ? "?" : "&").append(name).append('=')
                    .append(URLEncoder.encode(uri.getQueryParameter(name), "UTF-8"));
        }
        // The URL must contain a query: everything before the first '?' is kept as the base, and
        // the rebuilt query is appended to it.
        try (InputStream in = new URL(url.substring(0, url.indexOf('?')) + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachPageShowsTheStoredProfilesReportMaskedWithoutAPurchase() throws Exception {
        // Parallel arrays: each tab position is paired with the report path its URL must name.
        int[] pages = {Constants.inDepthPos, Constants.careerPos, Constants.wealthPos};
        String[] reports = {"free-horoscope-reports", "career-horoscope-reports", "wealth-horoscope-reports"};
        for (int i = 0; i < pages.length; i++) {
            String url = openPage(pages[i]);
            // Uri.decode is needed because the profile JSON sits percent-encoded in the query;
            // mask=1 shows that no purchase unlocks the page.
            assertTrue(url, url.contains(reports[i]) && url.contains("mask=1") && Uri.decode(url).contains("\"name\":\"Asha\""));
            String page = fetch(url);
            // The served page names the profile and still contains elements of class clp, which
            // the unmasked page in the purchase test lacks.
            assertTrue(page, page.contains("horoscope of Asha") && page.contains("class=\"clp\""));
        }
    }

    @Test
    public void afterAProfileSwitchTheCareerPageReloadsForTheNewDefaultProfile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        home.get().tabLayout.getTabAt(Constants.careerPos).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The web view is kept so its last load can be read after home comes back.
        WebView web = webView(((LauncherPagerAdapter) home.get().viewPager.getAdapter()).getFragmentAt(Constants.careerPos).getView());
        // A second profile is added while home is open; id 0 makes it a new row.
        store(app, "Ravi", "Male", 0);

        // the profile list over home: a tap on Ravi makes him the default profile, then back to home
        home.pause().stop();
        ActivityController<UserListAll> list = Robolectric.buildActivity(UserListAll.class).setup();
        RecyclerView cards = list.get().findViewById(R.id.cardList);
        // Waits until the list has bound a card showing the new profile's name.
        FreshInstall.waitFor(() -> cards.getAdapter() != null && withText(cards, "Ravi") != null);
        // Clicks each laid-out card that shows that name; that click makes it the default profile.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (withText(cards.getChildAt(i), "Ravi") != null) {
                cards.getChildAt(i).performClick();
            }
        }
        list.pause().stop().destroy();
        // restart, start and resume is the path back into a stopped activity; the career page has
        // to reload on this path for the new default.
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(web).getLastLoadedUrl();
        // The last load carries the second profile's name, so the page has followed the change of
        // default.
        assertTrue(url, Uri.decode(url).contains("\"name\":\"Ravi\""));
        home.pause().stop().destroy();
    }

    @Test
    public void owningAComboThatHoldsTheReportUnmasksIt() {
        UserVarients user = FreshInstall.asha(RuntimeEnvironment.getApplication());
        HoroscopePurchaseData bought = new HoroscopePurchaseData();
        // A purchase record for report id CWCN in MAR, with birth data copied from the stored
        // profile so it matches that profile.
        bought.setReportId("CWCN");
        bought.setUserName(user.getUserName());
        bought.setUserDob(user.getUserDob());
        bought.setUserTob(user.getUserTob());
        bought.setUserPob(user.getUserPob());
        bought.setUserGender(user.getUserGender());
        bought.setReportLanguage("MAR");
        // Stored before home opens, so the career page's check on load finds it.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).addHoroscopePurchaseData(bought);

        String url = openPage(Constants.careerPos);
        // mask=0: the career report counts as owned through the combo.
        assertTrue(url, url.contains("mask=0"));
    }

    @Test
    public void buyingThePagesReportReloadsItUnmasked() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // as the splash leaves them, and an account signed in to pay with
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // Rupee currency, so no country lookup runs.
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        // commit writes the server user id at once, before home reads it.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("serverUserId", "u-page").commit();
        FirebaseAuth.getInstance().signInWithCustomToken("u-page");
        // The finally block empties the owned purchases and signs out, so later tests start with
        // nothing bought and nobody signed in.
        try {
            ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
            home.get().tabLayout.getTabAt(Constants.careerPos).select();
            settle(60);
            WebView page = webView(((LauncherPagerAdapter) home.get().viewPager.getAdapter())
                    .getFragmentAt(Constants.careerPos).getView());
            // Before the purchase, the career page loads masked.
            assertTrue(shadowOf(page).getLastLoadedUrl().contains("mask=1"));

            // the page's buy button (its script calls the bridge), then the profile it is for
            Object bridge = shadowOf(page).getJavascriptInterface("Android");
            // getDeclaredMethod requires buyNow to be declared on the bridge class itself;
            // setAccessible allows the call whatever its visibility.
            Method buyNow = bridge.getClass().getDeclaredMethod("buyNow");
            buyNow.setAccessible(true);
            buyNow.invoke(bridge);
            settle(60);
            ListView profiles = ShadowDialog.getLatestDialog().findViewById(R.id.profileList);
            // The first entry in the chooser is the stored profile.
            profiles.performItemClick(profiles.getChildAt(0), 0, 0);
            settle(60);
            // the cart opens; pay with Google Play, whose store reports the report bought
            CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                    shadowOf(home.get()).getNextStartedActivity()).setup().get();
            settle(60);
            // The cart was built from the intent home started after the pick; its row's report
            // language is read here so the reload can be checked against it.
            String reportLanguage = CartDatabase.getInstance(app).getCartItems().get(0).getReportLanguage();
            cart.findViewById(R.id.btnpayment).performClick();
            settle(60);
            // The pay button starts the payment screen, which is built from the cart's started
            // intent.
            PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                    shadowOf(cart).getNextStartedActivity()).setup().get();
            settle(60);
            // One Purchase, built from JSON with an order id and purchaseState 1, is handed to
            // setOwnedPurchasesForTest before the gateway starts; the finally block empties the
            // list again.
            com.android.billingclient.api.d.setOwnedPurchasesForTest(Collections.singletonList(
                    new Purchase("{\"orderId\":\"GPA.1\",\"purchaseState\":1}", "signature")));
            // The Google Play gateway starts InAppBilling, which is built from that intent on the
            // next line.
            payment.launchGateway(Constants.PG_GOOGLE_PLAY);
            settle(60);
            Robolectric.buildActivity(InAppBilling.class, shadowOf(payment).getNextStartedActivity()).setup();
            settle(60);
            ShadowDialog.getLatestDialog().dismiss(); // OK on the purchase-success dialog
            settle(60);

            String url = shadowOf(page).getLastLoadedUrl();
            // The reload is unmasked and carries the cart row's language followed by "&", so lang
            // is not the last parameter.
            assertTrue(url, url.contains("mask=0") && url.contains("lang=" + reportLanguage + "&"));
            String shown = fetch(url);
            // The served page still names the profile but no longer contains the masked clp
            // element.
            assertTrue(shown, shown.contains("horoscope of Asha") && !shown.contains("class=\"clp\""));
        } finally {
            com.android.billingclient.api.d.setOwnedPurchasesForTest(Collections.emptyList());
            FirebaseAuth.getInstance().signOut();
        }
    }

    /** The view showing text under root, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares against the CharSequence content, so styled text matches as well;
        // the match is exact and case-sensitive.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Home's couples tab, once its page has loaded for the stored profile. */
    private static CoupleHoroscopeFragment couplesPage(LauncherActivity home) throws InterruptedException {
        home.tabLayout.getTabAt(Constants.coupleReportPos).select();
        CoupleHoroscopeFragment page = (CoupleHoroscopeFragment) ((LauncherPagerAdapter) home.viewPager.getAdapter())
                .getFragmentAt(Constants.coupleReportPos);
        // Waits for both the view and a first loaded URL, because the page loads after the tab is
        // selected.
        FreshInstall.waitFor(() -> page.getView() != null && shadowOf(webView(page.getView())).getLastLoadedUrl() != null);
        return page;
    }

    private static void buyOnThePage(CoupleHoroscopeFragment page) throws Exception {
        // The bridge is the object registered as "Android" on the page's web view; buyNow must be
        // declared on its own class.
        Object bridge = shadowOf(webView(page.getView())).getJavascriptInterface("Android");
        Method buyNow = bridge.getClass().getDeclaredMethod("buyNow");
        buyNow.setAccessible(true);
        buyNow.invoke(bridge);
    }

    /** Stores a person born when and where Asha was, as the add-profile screen does (over the profile with that id, or new if 0); returns its id. */
    private static long store(Context app, String name, String gender, long id) {
        // Every stored person gets the same birth date, time, place and coordinates; only the name
        // and gender differ.
        UserVarients user = FreshInstall.profile(app, name, gender, "14-02-1990", "06:30 AM", "Pune, Maharashtra, India", 18.5204, 73.8567);
        user.setUserId(id);
        return AppDatabase.getInstance(app).insertUser(user);
    }

    /** The second profile's picker on the page, then that profile in it. */
    private static void pickPartner(CoupleHoroscopeFragment page, String name) throws InterruptedException {
        // Opens the second profile's picker dialog, which lists names asynchronously.
        page.secondProfileText.performClick();
        // The click goes to the name view's parent, the row, rather than to the text view itself.
        FreshInstall.waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).getParent()).performClick();
    }

    /** The page's buy, then the first profile in the dialog that asks whom it is for. */
    private static void buyForTheFirstProfile(CoupleHoroscopeFragment page) throws Exception {
        // The previous latest dialog is kept, so the wait needs a new dialog with a profile list
        // rather than one left over from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        buyOnThePage(page);
        FreshInstall.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.profileList) != null);
        ListView profiles = ShadowDialog.getLatestDialog().findViewById(R.id.profileList);
        profiles.performItemClick(profiles.getChildAt(0), 0, 0);
    }

    @Test
    public void couplesPageShowsThePickedPairMaskedAndItsBuyPutsThePairsReportInTheCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("serverUserId", "u-couple").commit();
        // Rewrites the default profile with full birth data and gender Female, keeping its id.
        store(app, "Asha", "Female", StaticMethods.getDefaultUser(app).getUserId());
        // The partner's new id is kept to check the cart row's partner index.
        long ravi = store(app, "Ravi", "Male", 0);
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        CoupleHoroscopeFragment page = couplesPage(home.get());
        WebView web = webView(page.getView());

        pickPartner(page, "Ravi");
        // Waits for the reload that picking the partner causes.
        FreshInstall.waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("Ravi"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("couple-horoscope.php") && url.contains("mask=1")
                && Uri.decode(url).contains("\"name\":\"Asha\"") && Uri.decode(url).contains("\"name\":\"Ravi\""));
        String shown = fetch(url);
        // The served couples page names both people and is still masked.
        assertTrue(shown, shown.contains("Couples horoscope of Asha and Ravi") && shown.contains("class=\"clp\""));

        // the page's buy, then the profile the dialog asks for: the couples report is in the cart for the pair
        buyForTheFirstProfile(page);
        // peek waits without taking the intent, so the next line can still read it.
        FreshInstall.waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        CartDataModel row = CartDatabase.getInstance(app).getCartItems().get(0);
        assertEquals("CU", row.getProductSku());
        // The pair is stored as JSON, with the default profile under GName and the partner under
        // BName.
        assertTrue(row.getPoruthamData(), row.getPoruthamData().contains("\"GName\":\"Asha\"")
                && row.getPoruthamData().contains("\"BName\":\"Ravi\""));
        // The partner index is the partner's row id as text.
        assertEquals(String.valueOf(ravi), row.getPartnerProfileIndex());
        // The pair is also saved in AppSettings under COUPLESDATA; the empty default makes a
        // missing value fail the check.
        String couple = app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("COUPLESDATA", "");
        assertTrue(couple, couple.contains("\"name\":\"Asha\"") && couple.contains("\"name\":\"Ravi\""));
        home.pause().stop().destroy();
    }

    @Test
    public void couplesPageReadsAPartnerBornInAPlaceWhoseNameHoldsAnAmpersand() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The partner's place of birth contains "&", which must not break the page's query or the
        // fetch.
        AppDatabase.getInstance(app).insertUser(FreshInstall.profile(app, "Ravi", "Male", "11-08-1987", "10:15 PM", "Daman & Diu, India", 20.4283, 72.8397));
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        CoupleHoroscopeFragment page = couplesPage(home.get());
        WebView web = webView(page.getView());

        pickPartner(page, "Ravi");
        FreshInstall.waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("Ravi"));
        String shown = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(shown, shown.contains("Couples horoscope of Asha and Ravi"));
        home.pause().stop().destroy();
    }

    @Test
    public void theSamePairBoughtAgainIsAlreadyInTheCartAndAnotherPairGetsItsOwnRow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The default profile is rewritten as Female, and two male profiles are added as new rows.
        store(app, "Asha", "Female", StaticMethods.getDefaultUser(app).getUserId());
        store(app, "Ravi", "Male", 0);
        store(app, "Kiran", "Male", 0);
        // a WorkManager of this test's application, which runs the cart's duplicate check (the static one keeps an earlier test's)
        Configuration work = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        CoupleHoroscopeFragment page = couplesPage(home.get());
        CartDatabase cart = CartDatabase.getInstance(app);
        pickPartner(page, "Ravi");
        buyForTheFirstProfile(page);
        // One row after the first buy for this pair.
        FreshInstall.waitFor(() -> cart.getCartItems().size() == 1);

        buyForTheFirstProfile(page);
        String exists = app.getString(R.string.product_exist_couple);
        // Buying again for the same pair shows the product_exist_couple message and adds no row.
        FreshInstall.waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), exists) != null);
        assertEquals(1, cart.getCartItems().size());

        pickPartner(page, "Kiran");
        buyForTheFirstProfile(page);
        // A different partner makes a different pair, so a second row appears.
        FreshInstall.waitFor(() -> cart.getCartItems().size() == 2);
        // Joining both rows' pair data checks that each partner is stored.
        String pairs = cart.getCartItems().stream().map(CartDataModel::getPoruthamData).collect(Collectors.joining());
        assertTrue(pairs, pairs.contains("\"BName\":\"Ravi\"") && pairs.contains("\"BName\":\"Kiran\""));
        home.pause().stop().destroy();
    }

    @Test
    public void couplesPageAsksForTheSecondProfileBeforeItsBuy() throws Exception {
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        CoupleHoroscopeFragment page = couplesPage(home.get());
        buyOnThePage(page);
        // Idling runs the posted toast; buying with no partner picked shows the select-partner
        // message and leaves the cart empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_select_partner), ShadowToast.getTextOfLatestToast());
        assertTrue(CartDatabase.getInstance(RuntimeEnvironment.getApplication()).getCartItems().isEmpty());
        home.pause().stop().destroy();
    }
}
