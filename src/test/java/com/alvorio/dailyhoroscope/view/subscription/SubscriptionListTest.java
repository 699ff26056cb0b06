/*
 * Robolectric tests of the subscription plan screen, run against the local backend server that is
 * started once per class. Each test starts from a freshly stored profile and the remote-config
 * defaults, and ends signed out. A test builds the screen with a plan in its sku extra, waits
 * until every plan is priced, then reads each card's shown price after forcing a layout. The
 * purchase test follows the intent the screen starts by building InAppBilling itself.
 */
package com.alvorio.dailyhoroscope.view.subscription;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The plans a daily-predictions notification (category 31) opens; subscribing goes to Play billing, which sells nothing. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionListTest {

    @BeforeClass
    public static void startServer() {
        // Started once, before any activity is built, so the screens' price calls have a server to
        // answer them.
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "u-sub");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults); // as the splash leaves them
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** As the add-profile screen leaves a new user: signed in anonymously, with that user's email kept. */
    private static void signInAsTheAddProfileScreenDoes(Context app) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInAnonymously();
        // The user is read straight after signInAnonymously, without waiting on its task, so this
        // relies on sign-in having taken effect already; otherwise getCurrentUser() is null and
        // this line throws. commit() writes synchronously, so the email is stored before the
        // screen is built.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("emailId", auth.getCurrentUser().getEmail()).commit();
    }

    /** The price the plan's card shows once it is scrolled to. */
    private static String shownPrice(RecyclerView slider, int plan) {
        // scrollToPosition only asks for the scroll. The measure and layout at a fixed 1000 by
        // 2000 make the RecyclerView bind the card now; without a layout pass,
        // findViewHolderForAdapterPosition returns null and the lookup below throws.
        slider.scrollToPosition(plan);
        slider.measure(0, 0);
        slider.layout(0, 0, 1000, 2000);
        return ((TextView) slider.findViewHolderForAdapterPosition(plan).itemView.findViewById(R.id.curprice)).getText().toString();
    }

    @Test
    public void plansShowTheirPricesAndSubscribingEndsUnpaid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN"); // the country check found India
        signInAsTheAddProfileScreenDoes(app);
        Intent intent = new Intent(app, SubscriptionList.class).putExtra("sku", "dailypredictions_6month");
        SubscriptionList screen = Robolectric.buildActivity(SubscriptionList.class, intent).setup().get();
        RecyclerView slider = screen.findViewById(R.id.subscriptionslider);
        // A plan's cost reads "0" until its price answer arrives, so this waits until every plan
        // has been priced. modes is read straight from the activity, not from the cards.
        FreshInstall.waitFor(() -> screen.modes.stream().noneMatch(plan -> plan.getCurcost().equals("0")));
        assertEquals(3, slider.getAdapter().getItemCount());
        // the stand-in's plans less their default discount, in rupees
        assertEquals("INR 90.0", shownPrice(slider, 0));
        assertEquals("INR 450.0", shownPrice(slider, 1));
        assertEquals("INR 810.0", shownPrice(slider, 2));

        // Card 2 was the last one laid out, by shownPrice(slider, 2) above, so its view holder
        // exists here without another scroll.
        slider.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.subscribenowbtn).performClick();
        // The wait covers a start that happens after the click returns; peek leaves the intent
        // queued for getNextStartedActivity below.
        FreshInstall.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent billing = shadowOf(screen).getNextStartedActivity();
        assertEquals(InAppBilling.class.getName(), billing.getComponent().getClassName());
        assertEquals("subscription", billing.getStringExtra("purchaseType"));
        // Robolectric only records a started intent, so the billing activity is built here from
        // that same intent to run its purchase flow.
        Robolectric.buildActivity(InAppBilling.class, billing).setup();
        settle();
        assertEquals("Item not available", ShadowToast.getTextOfLatestToast()); // the billing stand-in sells nothing
        // The unsold purchase must leave the subscription flag false; the screen serves only as
        // the Context for reading it.
        assertFalse(SharedPreferenceMethods.getBoolean(screen, Constants.SUBSCRIPTION_ACTIVE));
    }

    @Test
    public void abroadThePlansShowTheirRupeePricesConvertedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Unlike the first test, no currency_config is stored, so only the SIM country, set before
        // the screen is built, marks the user as abroad.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        Intent intent = new Intent(app, SubscriptionList.class).putExtra("sku", "dailypredictions_6month");
        SubscriptionList screen = Robolectric.buildActivity(SubscriptionList.class, intent).setup().get();
        RecyclerView slider = screen.findViewById(R.id.subscriptionslider);
        FreshInstall.waitFor(() -> screen.modes.stream().noneMatch(plan -> plan.getCurcost().equals("0")));

        // Converted once, 90 / 83.33 gives 1.080…, shown as 1.08; converted twice it would be
        // about 0.013, which this assertion rejects.
        assertEquals("USD 1.08", shownPrice(slider, 0)); // the month's 90 at 83.33 to the dollar
    }

    @Test
    public void aProductTheServerDoesNotPriceIsAFailedPriceCallNotAPriceOfZero() throws Exception {
        SubscriptionList screen = Robolectric.buildActivity(SubscriptionList.class).setup().get();
        List<HashMap<String, String>> answers = new ArrayList<>();
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public void onPriceReceived(HashMap<String, String> priceMap) {
                answers.add(priceMap);
            }
        }).getPaymentResponse(screen, "no_such_plan");
        FreshInstall.waitFor(() -> !answers.isEmpty());

        assertTrue(answers.get(0).isEmpty()); // as when the call fails: the plan keeps showing no price
    }
}
