package com.alvorio.dailyhoroscope.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.prediction.activity.FeaturesActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;
import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen as a user with a stored profile meets it: tabs, drawer, bottom bar, notification routing. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() throws Exception {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "1");
    }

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
        shadowOf(activity).clearNextStartedActivities();

        activity.navigationView.getMenu().performIdentifierAction(R.id.drawer_purchase_history, 0);
        assertEquals(PurchaseHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.bottomNav.setSelectedItemId(R.id.nav_compatibility);
        assertEquals(CompatabilityProfileSelection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRateUsOkOpensTheStorePageAndTheAppStaysOpen() {
        LauncherActivity activity = open(home());
        shadowOf(activity).clearNextStartedActivities();

        activity.navigationView.getMenu().performIdentifierAction(R.id.drawer_rate_us, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wealthNotificationOpensTheWealthPage() {
        LauncherActivity activity = open(home().putExtra(Constants.STR_CATEGORY_ID, "20"));

        assertEquals(Constants.wealthPos, activity.viewPager.getCurrentItem());
    }

    @Test
    public void productNotificationOpensItsFeaturesPageWithTheLinksData() {
        LauncherActivity activity = open(home().putExtra(Constants.STR_CATEGORY_ID, "14")
                .putExtra(Constants.STR_DEEP_LINK_DATA, "{\"sku\":\"WL\"}"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeaturesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"sku\":\"WL\"}", started.getStringExtra(Constants.STR_DEEP_LINK_DATA));
    }

    @Test
    public void backReturnsToTheFirstPageAndThenLeavesTheApp() {
        LauncherActivity activity = open(home());
        activity.tabLayout.getTabAt(Constants.reportsPos).select();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
