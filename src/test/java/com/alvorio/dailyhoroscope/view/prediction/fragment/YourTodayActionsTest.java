/*
 * Exercises the Your Today card actions against the local server. Each test opens the launcher on
 * a freshly stored profile and waits through FreshInstall.yourTodayCards until the cards are
 * filled. Screens that the actions start are checked through the launcher's shadow. Place search
 * results are fed back with receiveResult, and shares are read from the send intent wrapped in the
 * chooser. Notification launches pass the category_id, deepLinkAction and deepLinkData extras.
 * configure is called with empty values before every test, ahead of storing the profile.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The Your Today card actions: change the panchanga's place, share a card, a card's help, horoscope compatibility, deep-link actions on open. */
@RunWith(RobolectricTestRunner.class)
public class YourTodayActionsTest {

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

    /** Opens home (with the given launch extras) on the Your Today tab once its cards are filled. */
    private DailyPredictionFragment openYourToday(Intent intent) throws InterruptedException {
        // The given intent carries any launch extras. The controller is kept in home so later
        // steps can feed results back and tear it down.
        home = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        return FreshInstall.yourTodayCards(home.get());
    }

    private DailyPredictionFragment openYourToday() throws InterruptedException {
        return openYourToday(new Intent(context, LauncherActivity.class));
    }

    @Test
    public void changedLocationShowsThatPlacesPanchanga() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        // annualYearTodayText opens the place search for a result, not as a plain start.
        fragment.annualYearTodayText.performClick();
        Intent search = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(SolarPlacesActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is built from the exact intent home sent, as the system would launch
        // it.
        SolarPlacesActivity places = Robolectric.buildActivity(SolarPlacesActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.placesearch)).setText("Lond");
        // Matches come from the server asynchronously, so the adapter is polled until it holds
        // one.
        waitFor(() -> places.adapter.getCount() > 0);
        shadowOf((ListView) places.findViewById(R.id.placelist)).performItemClick(0);
        // Delivers the search screen's result code and intent back to home under the original
        // request, as the framework would on return.
        shadowOf(home.get()).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The panchanga card is refilled for the chosen place only once its new prediction
        // arrives.
        waitFor(() -> fragment.diaryPredictionText.getText().toString().contains("London"));

        assertEquals("London, England, United Kingdom", fragment.locationText.getText().toString());
        // The stored profile's place JSON is updated separately from the card, so it is polled
        // before being parsed.
        waitFor(() -> StaticMethods.getDefaultUser(context).getUserPlaceJson().contains("current_place"));
        JSONObject place = new JSONObject(StaticMethods.getDefaultUser(context).getUserPlaceJson());
        assertEquals("London, England, United Kingdom", place.getString("current_place"));
        assertEquals("0.00E", place.getString("current_time_zone"));
    }

    @Test
    public void shareMenuSendsTheCardsPrediction() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        ((Toolbar) fragment.getView().findViewById(R.id.sunsigntoolbar)).getMenu().performIdentifierAction(R.id.share, 0);

        // performIdentifierAction fires the toolbar's share item as a tap would, and the app wraps
        // its send intent in a chooser.
        Intent chooser = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(fragment.sunSignPredictionText.getText().toString()));
        // The shared text ends with the app's store id, built from the package name.
        assertTrue(text, text.endsWith("id=" + context.getPackageName()));

        ((Toolbar) fragment.getView().findViewById(R.id.numerologytoolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        text = ((Intent) shadowOf(home.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The numerology share joins the two lucky colours with a comma and a space.
        assertTrue(text, text.contains(fragment.luckyColor1Text.getText() + ", " + fragment.luckyColor2Text.getText()));
        assertTrue(text, text.contains(fragment.numerologyGuidelineText.getText().toString()));
    }

    @Test
    public void horoscopeCompatibilityOpensTheCompatibilityScreen() throws Exception {
        openYourToday().horoscopeCompatibilityButton.performClick();

        assertEquals(CompatabilityProfileSelection.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpMenuShowsTheCardsDescription() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        ((Toolbar) fragment.getView().findViewById(R.id.numerologytoolbar)).getMenu().performIdentifierAction(R.id.help, 0);
        // The help balloon appears from a posted step, so the looper is idled before looking for
        // the popup.
        shadowOf(Looper.getMainLooper()).idle();

        // The balloon is a PopupWindow, found as the latest one the application's shadow recorded.
        PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(balloon);
        assertTrue(balloon.isShowing());
        TextView text = balloon.getContentView().findViewById(com.skydoves.balloon.R.id.balloon_text);
        assertEquals("Lucky number, colour and direction of the day from your date of birth.", text.getText().toString());
    }

    /** Opens home from a notification of the given category carrying a deep-link action, then closes it. */
    private DailyPredictionFragment openFromNotification(String category, String action, String data) throws InterruptedException {
        // The previous home is destroyed first, so only the newly opened one is checked and home
        // points to it.
        if (home != null) {
            home.pause().stop().destroy();
        }
        return openYourToday(new Intent(context, LauncherActivity.class).putExtra("category_id", category)
                .putExtra("deepLinkAction", action).putExtra("deepLinkData", data));
    }

    @Test
    public void deepLinkActionsRunOnOpen() throws Exception {
        openYourToday(); // today's predictions are stored, as on any later open that day
        // With position 3 in the data, the tab is expected to scroll so that the moon-sign card
        // sits at the top.
        DailyPredictionFragment fragment = openFromNotification("4", "4", "{\"position\":\"3\"}");
        // A positive top keeps the scroll check meaningful, since an unscrolled view would also
        // read 0.
        assertTrue(fragment.moonSignSectionView.getTop() > 0);
        assertEquals(fragment.moonSignSectionView.getTop(), fragment.scrollView.getScrollY());

        // With sharableContent in the data, opening the app starts a chooser that carries exactly
        // that text.
        openFromNotification("1", "0", "{\"sharableContent\":\"Today is bright\"}");
        Intent chooser = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("Today is bright", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        StaticMethods.setInappProducts(context); // as the splash screen stores them
        StaticMethods.setSubscriptionProducts(context);
        // With a sku and a price in the data, opening the app leads to the plans list.
        openFromNotification("1", "2", "{\"sku\":\"dailypredictions_1month\",\"price\":\"99\"}");
        assertEquals(SubscriptionList.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
