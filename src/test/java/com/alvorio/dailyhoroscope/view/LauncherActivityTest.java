/*
 * Tests the home screen for a user with a stored profile: its tabs and pages, its drawer and
 * bottom-bar launches, the rate-us dialog, back handling, and how a category extra picks a pager
 * page or starts another screen. open() sets up a new home and drains the main looper.
 * splashStart() runs a start through the splash and returns the Intent the splash hands over.
 * FreshInstall.deliver() feeds such an Intent to an existing controller and returns the controller
 * holding the home afterwards, which lets one test follow a single open home across many starts.
 * The server starts once per class, and before every test the prediction fragment is configured
 * and profile "1" is stored.
 */
package com.alvorio.dailyhoroscope.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.service.AppMessagingService;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.prediction.activity.FeaturesActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The home screen as a user with a stored profile meets it: tabs, drawer, bottom bar, notification routing. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() throws Exception {
        DailyPredictionFragment.configure("", "");
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "1");
    }

    /**
     * setup() runs the activity through create, start and resume. The idle() then runs main-looper
     * tasks posted during those steps, such as selecting the page for a category extra, before the
     * caller asserts.
     */
    private static LauncherActivity open(Intent intent) {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
    }

    @Test
    public void homeShowsItsTabsAndATappedTabShowsItsPage() {
        LauncherActivity activity = open(home());

        // The tab count must equal the adapter's PAGE_COUNT, so adding a page without a tab, or
        // the reverse, fails here.
        assertEquals(LauncherPagerAdapter.PAGE_COUNT, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.txt_career), activity.tabLayout.getTabAt(Constants.careerPos).getText().toString());

        activity.tabLayout.getTabAt(Constants.careerPos).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Constants.careerPos, activity.viewPager.getCurrentItem());
        assertTrue(((LauncherPagerAdapter) activity.viewPager.getAdapter()).getFragmentAt(Constants.careerPos) instanceof CareerFragment);
    }

    @Test
    public void drawerAndBottomBarItemsOpenTheirScreens() {
        LauncherActivity activity = open(home());
        // Clears starts made while opening, so each getNextStartedActivity below returns the start
        // caused by the menu action just performed.
        shadowOf(activity).clearNextStartedActivities();

        activity.navigationView.getMenu().performIdentifierAction(R.id.drawer_purchase_history, 0);
        assertEquals(PurchaseHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.bottomNav.setSelectedItemId(R.id.nav_compatibility);
        // getNextStartedActivity removes what it returns, so this second call sees the bottom
        // bar's start and not the drawer's.
        assertEquals(CompatabilityProfileSelection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRateUsOkOpensTheStorePageAndTheAppStaysOpen() {
        LauncherActivity activity = open(home());
        shadowOf(activity).clearNextStartedActivities();

        activity.navigationView.getMenu().performIdentifierAction(R.id.drawer_rate_us, 0);
        // The rate-us action is expected to leave its dialog as the latest one, holding an ok_btn.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        // The expected data is the store's details address built from the app's own package name,
        // so a package rename still passes.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wealthNotificationOpensTheWealthPage() {
        LauncherActivity activity = open(home().putExtra(Constants.STR_CATEGORY_ID, "20"));

        // The category extra alone moves the pager: category "20" ends on wealthPos without any
        // tap.
        assertEquals(Constants.wealthPos, activity.viewPager.getCurrentItem());
    }

    /** The start the splash hands over to for a link or push with this category, and with a deep-link action and its data if given. */
    private static Intent splashStart(String category, String... actionAndData) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, SplashActivity.class).putExtra(Constants.STR_CATEGORY_ID, category);
        // Action and data are added only when exactly two strings are passed; any other count
        // starts with the category alone.
        if (actionAndData.length == 2) {
            start.putExtra(Constants.STR_DEEP_LINK_ACTION, actionAndData[0]).putExtra(Constants.STR_DEEP_LINK_DATA, actionAndData[1]);
        }
        return FreshInstall.splashHandsOver(start);
    }

    /** With a home open, a start of the singleTask home reaches it; a category it keeps leaves one home, and what Your Today reads comes through a new home. */
    @Test
    public void startsReachingAnOpenHomeOpenTheirPageThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LauncherActivity> open = Robolectric.buildActivity(LauncherActivity.class, home()).setup();
        // assertSame proves the open home took the start itself instead of being replaced. The
        // next lines show category "20" then moves it to wealthPos and category "0" moves it to
        // reportsPos.
        assertSame(open, FreshInstall.deliver(open, splashStart("20")));
        assertEquals(Constants.wealthPos, open.get().viewPager.getCurrentItem());
        FreshInstall.deliver(open, splashStart("0"));
        assertEquals(Constants.reportsPos, open.get().viewPager.getCurrentItem());

        // Moves back to page 0 first, so landing on reportsPos after the tap proves the push's
        // Intent moved the pager.
        open.get().viewPager.setCurrentItem(0);
        Map<String, String> push = new HashMap<>();
        push.put("category_id", "0");
        push.put("list_position", "0");
        push.put("title", "Reports");
        push.put("message", "New reports");
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FreshInstall.deliver(open, shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertEquals(Constants.reportsPos, open.get().viewPager.getCurrentItem());

        FreshInstall.deliver(open, splashStart("1"));
        assertEquals(Constants.yourTodayPos, open.get().viewPager.getCurrentItem());
        // Null means the category "1" start was handled inside the open home and launched nothing
        // new.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the plans push and Your Today's actions are read when its view is made, so a new home takes the open one's place
        FreshInstall.deliver(open, splashStart("31"));
        LauncherActivity replaced = open.get();
        // For category "31", the open home starts a new home. deliver returns the controller of
        // that new home, and the old one must be destroyed.
        open = FreshInstall.deliver(open, shadowOf(app).getNextStartedActivity());
        assertTrue(replaced.isDestroyed());
        LauncherActivity renewed = open.get();
        // The plans screen is started after the new home's view is made, so the test waits for a
        // start to be queued before popping it.
        FreshInstall.waitFor(() -> shadowOf(renewed).peekNextStartedActivity() != null);
        assertEquals(SubscriptionList.class.getName(), shadowOf(renewed).getNextStartedActivity().getComponent().getClassName());

        // Action "0" with sharableContent data makes the new home start a chooser, whose wrapped
        // EXTRA_INTENT must carry that content as EXTRA_TEXT.
        FreshInstall.deliver(open, splashStart("1", "0", "{\"sharableContent\":\"Asha, Mesh: a calm day\"}"));
        open = FreshInstall.deliver(open, shadowOf(app).getNextStartedActivity());
        FreshInstall.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Asha, Mesh: a calm day", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        FreshInstall.deliver(open, splashStart("4", "4", "{\"position\":\"2\"}"));
        open = FreshInstall.deliver(open, shadowOf(app).getNextStartedActivity());
        DailyPredictionFragment today = FreshInstall.yourTodayCards(open.get());
        // Requiring a positive top keeps the next check from passing trivially as 0 == 0 on an
        // unscrolled view. Action "4" with position "2" must scroll exactly to the sun-sign
        // section.
        assertTrue(today.sunSignSectionView.getTop() > 0);
        assertEquals(today.sunSignSectionView.getTop(), today.scrollView.getScrollY());

        // Category "6" opens a home that neither finishes nor starts another activity.
        LauncherActivity general = open(home().putExtra(Constants.STR_CATEGORY_ID, "6"));
        assertFalse(general.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void productNotificationOpensItsFeaturesPageWithTheLinksData() {
        LauncherActivity activity = open(home().putExtra(Constants.STR_CATEGORY_ID, "14")
                .putExtra(Constants.STR_DEEP_LINK_DATA, "{\"sku\":\"WL\"}"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeaturesActivity.class.getName(), started.getComponent().getClassName());
        // The deep-link data is passed on to FeaturesActivity unchanged, as the same JSON string.
        assertEquals("{\"sku\":\"WL\"}", started.getStringExtra(Constants.STR_DEEP_LINK_DATA));
    }

    @Test
    public void backReturnsToTheFirstPageAndThenLeavesTheApp() {
        LauncherActivity activity = open(home());
        activity.tabLayout.getTabAt(Constants.reportsPos).select();
        shadowOf(Looper.getMainLooper()).idle();

        // From a non-first page, the first back returns to page 0 and keeps the app open; only a
        // back pressed on page 0 finishes the activity.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
