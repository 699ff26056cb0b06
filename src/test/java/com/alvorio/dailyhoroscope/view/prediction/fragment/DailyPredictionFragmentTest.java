/*
 * Drives the home screen's Your Today tab in Robolectric against a local prediction server that is
 * started once per class, with a profile stored before every test. Each test builds the launcher
 * activity, selects the tab and polls until the numerology card shows today's greeting. It then
 * clicks card tabs, lock buttons, dialogs and the profile list, and checks text, visibility,
 * selection and which activities were started. Subscription and rating cases are set through
 * shared preferences before the activity is built. The helpers waitForCards and waitForDialog poll
 * instead of sleeping, because predictions and dialogs arrive from background work.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ProfileListAdapter;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.alvorio.horoscope.marathi.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Your Today tab for a stored profile: its cards filled from the prediction server, the next-day switch and its lock. */
@RunWith(RobolectricTestRunner.class)
public class DailyPredictionFragmentTest {

    private Context context;

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, and every test's prediction requests go to this server.
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() throws Exception {
        // This is the application context, which outlives each activity built in a test, so
        // preferences and database rows written through it are seen by the screens.
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so each one starts from a stored profile that the tab greets by
        // name.
        FreshInstall.withProfile(context, "1");
    }

    /**
     * Formats today shifted by offset days in the form the cards print. On the last day of a
     * month, offset 1 gives the first of the next month because Calendar.add rolls the month over.
     * Locale.ENGLISH keeps month names in English whatever the device locale is.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(c.getTime());
    }

    /** Opens home on the Your Today tab and waits until its numerology card holds today's prediction. */
    private ActivityController<LauncherActivity> home;

    /**
     * The controller is kept in home so that tests can later ask its shadow for started activities
     * and pause or resume it. setup() takes the activity through create, start and resume and
     * makes it visible.
     */
    private DailyPredictionFragment openYourToday() throws InterruptedException {
        home = Robolectric.buildActivity(LauncherActivity.class, new Intent(context, LauncherActivity.class)).setup();
        // The fragment is later looked up by this same position, so the tab and the lookup must
        // agree on Constants.yourTodayPos.
        home.get().viewPager.setCurrentItem(Constants.yourTodayPos);
        return waitForCards("For Asha, " + day(0));
    }

    /** Waits until the Your Today numerology card starts with the given text. */
    private DailyPredictionFragment waitForCards(String start) throws InterruptedException {
        LauncherActivity activity = home.get();
        // A one-element array lets the polling lambda hand the fragment back, since a lambda can
        // only read effectively final locals.
        DailyPredictionFragment[] fragment = new DailyPredictionFragment[1];
        waitFor(() -> {
            // The fragment is looked up again on every poll because the adapter may not have
            // created it yet. Both null checks come before the text test, so an early poll returns
            // false instead of throwing.
            fragment[0] = (DailyPredictionFragment) ((LauncherPagerAdapter) activity.viewPager.getAdapter()).getFragmentAt(Constants.yourTodayPos);
            return fragment[0] != null && fragment[0].numerologyGuidelineText != null
                    && fragment[0].numerologyGuidelineText.getText().toString().startsWith(start);
        });
        return fragment[0];
    }

    @Test
    public void tabShowsTheProfilesCardsForToday() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        // The 10 is the length of the greeting before the date. With a date such as "March 05" (8
        // characters), the first 18 characters must be exactly the greeting plus today's date.
        assertEquals("For Asha, " + day(0), fragment.numerologyGuidelineText.getText().toString().substring(0, 10 + day(0).length()));
        assertFalse(fragment.luckyNumberText.getText().toString().isEmpty());
        assertTrue(fragment.sookshmaPredictionText.getText().toString().contains(day(0)));
    }

    @Test
    public void nextDayTabShowsTomorrowsPredictionForASubscriber() throws Exception {
        // Set before the activity is built, so the subscription already counts when the cards are
        // first filled.
        SharedPreferenceMethods.setBoolean(context, Constants.SUBSCRIPTION_ACTIVE, true);
        DailyPredictionFragment fragment = openYourToday();

        // effectsText is the numerology card's tomorrow tab. For a subscriber it should show the
        // next day's text with the lock hidden.
        fragment.effectsText.performClick();

        assertTrue(fragment.numerologyGuidelineText.getText().toString().contains(day(1)));
        assertEquals(View.GONE, fragment.numerologyLockLayout.getVisibility());
    }

    @Test
    public void everyCardsTabsSwitchToTomorrowAndBackToToday() throws Exception {
        SharedPreferenceMethods.setBoolean(context, Constants.SUBSCRIPTION_ACTIVE, true);
        DailyPredictionFragment f = openYourToday();
        // each card: its today (current) tab, its tomorrow (next) tab and a text the card fills
        TextView[][] cards = {
                {f.currentSookshmaText, f.dateView, f.sookshmaPredictionText},
                {f.currentSunSignText, f.monthText, f.sunSignPredictionText},
                {f.currentMoonSignText, f.descriptionView, f.moonSignPredictionText},
                {f.helpText, f.effectsText, f.numerologyGuidelineText},
                {f.dietyTodayText, f.dailyDateText, f.deityText},
                {f.muhurthaTodayText, f.dateText, f.muhurthaSummaryText},
                {f.headerText, f.birthTimeText, f.diaryPredictionText}};
        // Each card is taken through a round trip: tomorrow first, then back to today.
        for (TextView[] card : cards) {
            // The regex accepts "Today", "Today " with a trailing space, or "Current", the labels
            // the different cards use.
            assertTrue(card[0].getText().toString().matches("Today ?|Current"));
            assertTrue(card[1].getText().toString().matches("Tomorrow|Next"));
            // Today's text is kept so the round trip can prove that the tomorrow tab changed it
            // and the today tab restored the very same text.
            String today = card[2].getText().toString();

            card[1].performClick();
            // After each click exactly one of the two tabs is selected.
            assertTrue(card[1].isSelected() && !card[0].isSelected());
            assertNotEquals(today, card[2].getText().toString());

            card[0].performClick();
            assertTrue(card[0].isSelected() && !card[1].isSelected());
            assertEquals(today, card[2].getText().toString());
        }
    }

    @Test
    public void unpaidCardsTomorrowShowsItsLockAndNextPredictionSwitchesIt() throws Exception {
        // No subscription is stored here, so every tomorrow tab is expected to show its lock.
        DailyPredictionFragment f = openYourToday();
        // each card: its today tab, its tomorrow tab, today's text, its lock, its Next prediction button (the panchanga's buys)
        View[][] cards = {
                {f.currentSookshmaText, f.dateView, f.sookshmaPredictionText, f.sookshmaBlurLayout, f.sookshmaNextButton},
                {f.currentSunSignText, f.monthText, f.sunSignPredictionText, f.sunSignBlurLayout, f.sunSignNextButton},
                {f.currentMoonSignText, f.descriptionView, f.moonSignPredictionText, f.moonSignLockLayout, f.moonSignNextButton},
                {f.helpText, f.effectsText, f.numerologyGuidelineText, f.numerologyLockLayout, f.numerologyUnlockButton},
                {f.dietyTodayText, f.dailyDateText, f.deityText, f.mantraLockLayout, f.dietyNextButton},
                {f.muhurthaTodayText, f.dateText, f.muhurthaList, f.muhurthaLockLayout, f.muhurthaNextButton},
                {f.headerText, f.birthTimeText, f.diaryPredictionText, f.panchangaLockLayout}};
        // Order matters for each card. Tomorrow shows the lock and hides today's content, today
        // reverses that, and only then is the Next button tried from the today state.
        for (View[] card : cards) {
            card[1].performClick();
            // isShown also needs every ancestor to be visible, so this checks what a user would
            // see and not just the view's own flag.
            assertTrue(!card[2].isShown() && card[3].isShown());
            card[0].performClick();
            assertTrue(card[2].isShown() && !card[3].isShown());
            // The panchanga row lists no Next button, so it has only four entries and skips this
            // step.
            if (card.length > 4) {
                card[4].performClick();
                // Next prediction must behave like the tomorrow tab: it selects that tab and shows
                // the lock over the hidden content.
                assertTrue(card[1].isSelected() && !card[2].isShown() && card[3].isShown());
            }
        }
    }

    @Test
    public void nextDayCardStaysLockedWithoutAPurchase() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        fragment.effectsText.performClick();

        // Without SUBSCRIPTION_ACTIVE the tomorrow tab keeps the lock visible, and the text never
        // receives tomorrow's date.
        assertEquals(View.VISIBLE, fragment.numerologyLockLayout.getVisibility());
        assertFalse(fragment.numerologyGuidelineText.getText().toString().contains(day(1)));
    }

    @Test
    public void rewardedAdWithoutARewardLeavesTheNextDayLocked() throws Exception {
        DailyPredictionFragment fragment = openYourToday();
        fragment.effectsText.performClick();

        // Asks for a rewarded ad to unlock the day. Idling the main looper lets any posted
        // callback run before the checks, and since no reward is granted the lock must remain.
        fragment.numerologyViewButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, fragment.numerologyLockLayout.getVisibility());
        assertFalse(fragment.numerologyGuidelineText.getText().toString().contains(day(1)));
    }

    @Test
    public void buyOnALockedCardOpensThePlansAndTheCardStaysLocked() throws Exception {
        StaticMethods.setInappProducts(context); // as the splash seeds them on the first launch
        DailyPredictionFragment fragment = openYourToday();
        fragment.effectsText.performClick();

        fragment.getView().findViewById(R.id.numerologyblurbtn).performClick();

        // getNextStartedActivity removes the intent it returns, so a later check only sees
        // activities started after it.
        assertEquals(SubscriptionList.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, fragment.numerologyLockLayout.getVisibility());
    }

    @Test
    public void numerologyNextDayButtonSwitchesTheNumerologyCard() throws Exception {
        SharedPreferenceMethods.setBoolean(context, Constants.SUBSCRIPTION_ACTIVE, true);
        DailyPredictionFragment fragment = openYourToday();

        // For a subscriber this button switches the numerology card straight to tomorrow, without
        // going through the tab.
        fragment.getView().findViewById(R.id.numerologynextpredbtn).performClick();

        assertTrue(fragment.numerologyGuidelineText.getText().toString().contains(day(1)));
    }

    /** Idles the main looper until a dialog of the given type holding the given view is showing. */
    private static <T extends Dialog> T waitForDialog(Class<T> type, int viewId) throws InterruptedException {
        // A holder array for the lambda's result, as in waitForCards.
        Object[] shown = new Object[1];
        waitFor(() -> {
            // There is no break, so the last matching dialog that is showing wins. A newer dialog
            // holding the same view is therefore returned over an older one still in the list.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing() && d.findViewById(viewId) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    @Test
    public void inDepthUpsellDialogLeadsToTheProductPageAndToThePlans() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        // buttonSection5 opens the in-depth horoscope upsell. It is clicked twice because the
        // first dialog is left through Know more.
        fragment.buttonSection5.performClick();
        Dialog upsell = waitForDialog(Dialog.class, R.id.dialog_title);
        assertEquals("In-depth Horoscope", ((TextView) upsell.findViewById(R.id.dialog_title)).getText().toString());
        upsell.findViewById(R.id.btnknowmore).performClick();
        Intent product = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), product.getComponent().getClassName());
        // The product page receives its item through the sku extra.
        assertEquals("LI", product.getStringExtra("sku"));

        fragment.buttonSection5.performClick();
        // A fresh dialog is awaited here, and its Buy now button must lead to the plans list.
        waitForDialog(Dialog.class, R.id.dialog_title).findViewById(R.id.btnbuynow).performClick();
        assertEquals(SubscriptionList.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingSheetShowsOnTheConfiguredOpenAndOkOpensTheStoreAndEndsTheAsking() throws Exception {
        SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", 3); // ask_rating_interval
        DailyPredictionFragment fragment = openYourToday();

        // With the stored open count at 3, opening the tab should ask for a rating on a bottom
        // sheet.
        BottomSheetDialog sheet = waitForDialog(BottomSheetDialog.class, R.id.caption);
        assertEquals(context.getString(R.string.ask_for_rating), ((TextView) sheet.findViewById(R.id.caption)).getText().toString());
        sheet.findViewById(R.id.ok_btn).performClick();

        assertFalse(sheet.isShowing());
        assertTrue(shadowOf(home.get()).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // Once the sheet has been shown, the stored count has moved on from 3 to 4.
        assertEquals(4, SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count"));

        SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", 6); // a progressive interval
        // Calling the rating check directly reruns it. The count staying at 6 shows that tapping
        // OK stopped any further asking.
        fragment.checkAppRating();
        assertEquals(6, SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count")); // not asked again
    }

    @Test
    public void loveMatchShowsTheMatchOfTheTwoChosenSigns() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        fragment.maleOption.performClick();
        fragment.boySpinner.setSelection(0); // Aries
        fragment.dateSpinner.setSelection(4); // Leo
        // Idling lets the spinners' selection callbacks run before the match button reads them.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.lovecompatibilitybtn).performClick();

        // The result comes as an AlertDialog whose standard message view carries the match line.
        AlertDialog result = waitForDialog(AlertDialog.class, android.R.id.message);
        assertTrue(((TextView) result.findViewById(android.R.id.message)).getText().toString().startsWith("Aries (fire) and Leo (fire): 90% match"));
    }

    @Test
    public void loveMatchCardHoldsItsTitleLabelsSpinnersAndButtonAndCompatibilityItsOwnButton() throws Exception {
        View cards = openYourToday().getView();

        // Every love-match control must sit inside love_match_layout, while the horoscope
        // compatibility button belongs to a layout of its own.
        for (int id : new int[]{R.id.love_match_title, R.id.male, R.id.female, R.id.powerspinnerboy, R.id.gendertext,
                R.id.powerspinnergirl, R.id.lovecompatibilitybtn}) {
            assertNotNull(cards.findViewById(R.id.love_match_layout).findViewById(id));
        }
        assertNotNull(cards.findViewById(R.id.horoscope_compatibility_layout).findViewById(R.id.horoscopecompatibilitybtn));
    }

    @Test
    public void switchingProfileShowsTheOtherProfilesCards() throws Exception {
        // A second profile is inserted before home opens, so the profile list shows two rows.
        AppDatabase.getInstance(context).insertUser(FreshInstall.profile(context, "Ravi", "Male", "03-09-1985", "10:15 PM",
                "Nagpur, Maharashtra, India", 21.1458, 79.0882));
        DailyPredictionFragment fragment = openYourToday();

        // helpIcon opens the profile list, UserListAll, instead of a help screen.
        fragment.helpIcon.performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(UserListAll.class.getName(), started.getComponent().getClassName());
        ActivityController<UserListAll> list = Robolectric.buildActivity(UserListAll.class, started).setup();
        RecyclerView rows = list.get().findViewById(R.id.cardList);
        // The list fills asynchronously, so both stored profiles must be present before a row is
        // tapped.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView has no bound rows, and
        // findViewHolderForAdapterPosition would return null. Measuring and laying it out on a
        // 1080x1920 frame creates those rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ProfileListAdapter adapter = (ProfileListAdapter) rows.getAdapter();
        // Row order is not assumed: the second profile's position is found by its name.
        int pos = adapter.profiles.get(0).getUserName().equals("Ravi") ? 0 : 1;
        rows.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // the tap empties the cached predictions in a background task, done long before a user is back
        java.util.concurrent.CountDownLatch cleared = new java.util.concurrent.CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one after another, so this latch task runs only after the
        // earlier clearing task has finished. Waiting up to 10 seconds for it puts the rest of the
        // test after that work.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(cleared::countDown);
        assertTrue(cleared.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // Leaving the list and then pausing and resuming home makes the tab reload for the new
        // default profile.
        list.get().onBackPressed();
        home.pause().resume();

        // Polls until the greeting names the second profile together with today's date.
        fragment = waitForCards("For Ravi, " + day(0));
        assertTrue(fragment.numerologyGuidelineText.getText().toString().startsWith("For Ravi, " + day(0)));
    }

    @Test
    public void muhurthaCardShowsTodaysMuhurthas() throws Exception {
        DailyPredictionFragment fragment = openYourToday();

        // The muhurtha card's today tab shows its list, which is filled from muhurthaItems.
        fragment.muhurthaTodayText.performClick();

        assertEquals(View.VISIBLE, fragment.muhurthaList.getVisibility());
        assertTrue(fragment.muhurthaList.getAdapter().getItemCount() > 0);
        assertFalse(fragment.muhurthaItems.get(0).getType().isEmpty());
    }
}
