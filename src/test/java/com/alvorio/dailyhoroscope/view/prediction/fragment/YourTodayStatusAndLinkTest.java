package com.alvorio.dailyhoroscope.view.prediction.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.view.LauncherActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Your Today: the report-status overlay. */
@RunWith(RobolectricTestRunner.class)
public class YourTodayStatusAndLinkTest {

    private Context context;
    private ActivityController<LauncherActivity> home;

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() throws Exception {
        DailyPredictionFragment.configure("", "");
        context = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(context, "1");
    }

    /** Opens home on the Your Today tab once its cards are filled. */
    private DailyPredictionFragment openYourToday() throws InterruptedException {
        home = Robolectric.buildActivity(LauncherActivity.class, new Intent(context, LauncherActivity.class)).setup();
        return FreshInstall.yourTodayCards(home.get());
    }

    @Test
    public void deliveredReportsShowOnTheOverlayWhichOpensTheOrders() throws Exception {
        SharedPreferenceMethods.setIntToSharedPreference(context, "purchase_report_status_count", 2); // as the push handler stores it

        openYourToday();

        assertEquals(View.VISIBLE, DailyPredictionFragment.overlayLayout.getVisibility());
        assertEquals("Your 2 reports have been delivered", DailyPredictionFragment.purchaseStatusText.getText().toString());
        DailyPredictionFragment.overlayLayout.performClick();
        assertEquals(YourOrdersActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
