/*
 * Robolectric tests of the calculation screen's tabs and of its trial timer. Each test starts from
 * a fresh install with one stored profile, opens the screen with or without the subscribed extra,
 * and moves the main looper's clock forward to see when a subscription dialog appears. Remote
 * config defaults must be set in setUp, before the screen is built, because the trial length comes
 * from them. Preferences persist within a test, so the viewed flag that one test stores decides
 * which prompt the next screen shows.
 */
package com.alvorio.dailyhoroscope.calculations.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The calculation tabs and their trial gate (remote config trial_period_in_minutes, 30 in the defaults). */
@RunWith(RobolectricTestRunner.class)
public class CalculationDetailsTest {

    @Before
    public void setUp() {
        // Set before any screen is built, so the trial length the screen reads is the default that
        // the timings below are built around.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // Resets to a fresh install holding one profile; the first tab's page later shows that
        // profile's name and birth date.
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * setup() runs create, start and resume, so the screen comes back with its tabs laid out and
     * its trial timer already counting.
     */
    private static CalculationDetails open(boolean subscribed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationDetails.class)
                .putExtra("isSubscribed", subscribed);
        return Robolectric.buildActivity(CalculationDetails.class, intent).setup().get();
    }

    /**
     * Runs every main-looper task that falls due within d while advancing Robolectric's clock, so
     * the trial timer fires without any real waiting.
     */
    private static void wait(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Reads the title from the AppCompat alert layout's alertTitle view; this only works for
     * dialogs built on that layout.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void tabsShowTitlesAndTheTrialEndsInASubscribePrompt() {
        CalculationDetails screen = open(false);
        TabLayout tabs = screen.findViewById(R.id.tl_calculation);
        String[] titles = screen.getResources().getStringArray(R.array.calculationGridTitles);
        // One tab for each entry of calculationGridTitles, in the same order.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this is
        // the first tab's page; its root view is a WebView.
        WebView page = (WebView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_calculation + ":0").getView();
        // Reads the HTML from the last loadDataWithBaseURL call, so the page has to be loaded from
        // a string rather than from a URL.
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(titles[0]) && shown.contains("Asha, 14-02-1990"));

        // The clock reaches 29m02s, still inside the 30-minute default trial, so there is no
        // dialog yet and the viewed flag is still unset.
        wait(Duration.ofSeconds(2).plusMinutes(29));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SharedPreferenceMethods.getBoolean(screen, "alreadyviewed"));

        // One more minute takes the clock to 30m02s, past the trial's end; the expired prompt
        // appears and the viewed flag is now stored.
        wait(Duration.ofMinutes(1));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Free Subscription Expired", title(prompt));
        assertTrue(SharedPreferenceMethods.getBoolean(screen, "alreadyviewed"));

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A zero duration still runs the tasks that are already due, including the work the click
        // posted.
        wait(Duration.ZERO);
        // The positive choice opens the subscription list and also finishes this screen.
        assertEquals(SubscriptionList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTheTrialTheUnsubscribedArePromptedAt2sTheSubscribedNever() {
        // Marks the trial as already used, the state the first test ends in, so this test starts
        // after the trial.
        SharedPreferenceMethods.setBoolean(RuntimeEnvironment.getApplication(), "alreadyviewed", true);

        // A subscribed screen shows no dialog, even 31 minutes in.
        open(true);
        wait(Duration.ofMinutes(31));
        assertNull(ShadowDialog.getLatestDialog());

        // The latest-dialog lookup covers the whole app, so it must still be null here for the
        // dialog found after 2 seconds to belong to this unsubscribed screen.
        open(false);
        assertNull(ShadowDialog.getLatestDialog());
        wait(Duration.ofSeconds(2));
        // After the trial the prompt changes: the unsubscribed screen asks to subscribe once 2
        // seconds have passed.
        assertEquals("Subscribe now?", title(ShadowDialog.getLatestDialog()));
    }
}
