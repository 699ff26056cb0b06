/*
 * Drives the consultation form under Robolectric against the local backend server. It covers
 * reaching the form from home's tab or a deep link, picking a city, validating input and the cart
 * row the form writes. Prices and the chosen service live in static fields that outlive a single
 * test, so @Before clears them, and each flow waits for priceMap to fill before calling fill. fill
 * types the fields and presses payment. The test then polls CartDatabase for one row and checks
 * its sku, name, prices and consultation JSON. Other tests follow that row into CartActivity and
 * cover dollar pricing, the anonymous account link and a refused mobile number.
 */
package com.alvorio.dailyhoroscope.view.consultancy;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.components.AccountLinkDialog;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The consultation form: reached from home's Consultancy tab or deep link 11, a city from the place search, then the cart. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartConsultationTest {

    /**
     * Robolectric gives each test a fresh application; this context is used for the helpers,
     * preferences and database lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    /** A fresh install in India with Asha's profile; no service chosen and no price fetched, as a new process has it. */
    @Before
    public void freshInstall() {
        FreshInstall.withProfile(app, "1");
        // "IN" is what the country lookup stores for India, so the form prices in rupees; the
        // dollar test overwrites it with an empty value.
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults); // as the splash leaves them
        // These fields are static, so a value left from an earlier test would make the later
        // priceMap != null wait pass at once, before this form had fetched anything.
        StartConsultation.priceMap = null;
        StartConsultation.astrologerName = null;
        CurrentSelectedStaticVariables.serviceSku = "";
        CurrentSelectedStaticVariables.serviceName = "";
    }

    /** Home's Consultancy tab: taps the first service's Start consultation and opens the form it starts. */
    private StartConsultation startFromHome() throws InterruptedException {
        // Home is built from an explicit intent to itself, which gives the activity a non-null
        // intent to read.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, new Intent(app, LauncherActivity.class)).setup().get();
        home.viewPager.setCurrentItem(Constants.consultancyPos);
        // A one-element array lets the polling lambda hand back the button it found, because Java
        // lambdas may only capture effectively final locals.
        Button[] start = new Button[1];
        FreshInstall.waitFor(() -> {
            // The pager creates its fragment's view lazily, so the page can be null at first; the
            // poll runs until the view exists and holds a button.
            View page = ((LauncherPagerAdapter) home.viewPager.getAdapter()).getFragmentAt(Constants.consultancyPos).getView();
            start[0] = page == null ? null : firstButton(page);
            return start[0] != null;
        });
        start[0].performClick();
        // Takes the intent that the click queued, and builds the form from it so the form gets the
        // service extras home chose.
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(StartConsultation.class.getName(), form.getComponent().getClassName());
        StartConsultation screen = Robolectric.buildActivity(StartConsultation.class, form).setup().get();
        // The form fetches prices in the background; the wait makes sure fill runs with prices
        // already known.
        FreshInstall.waitFor(() -> StartConsultation.priceMap != null);
        return screen;
    }

    /**
     * Depth-first and in child order, so it returns the topmost, leftmost Button on the page; it
     * returns null when the subtree has none.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        // The instanceof test sits in the loop condition, so a plain leaf View runs no iterations
        // and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = firstButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The city is left to the caller; pressing payment both validates the fields and, when they
     * pass, writes the cart row in the background.
     */
    private static void fill(StartConsultation screen, String mobile) {
        ((EditText) screen.findViewById(R.id.txt_occupation)).setText("Engineer");
        ((EditText) screen.findViewById(R.id.txt_mobile_number)).setText(mobile);
        ((EditText) screen.findViewById(R.id.txt_description)).setText("When will I change jobs?");
        screen.findViewById(R.id.btn_consult_payment).performClick();
    }

    /** A category 11 notification's link names its service (sku and service_id, as category 10's does). */
    @Test
    public void pickedCityAndFormAddTheLinksServiceToTheCart() throws Exception {
        // The link's JSON carries the sku, service_id, name and price, and the cart row asserted
        // at the end must carry the same values.
        Intent link = new Intent(app, StartConsultation.class).putExtra("deepLinkAction", "11").putExtra("deepLinkData",
                "{\"name\":\"Pandit Rao\",\"reptLang\":\"Marathi\",\"imgUrl\":\"\",\"consultation_type\":\"chat\","
                        + "\"sku\":\"CONS_MARRIAGE\",\"service_id\":\"1-CONS_MARRIAGE\","
                        + "\"serviceName\":\"Marriage consultation\",\"servicePrice\":\"599\"}");
        StartConsultation screen = Robolectric.buildActivity(StartConsultation.class, link).setup().get();
        FreshInstall.waitFor(() -> StartConsultation.priceMap != null);

        EditText city = screen.findViewById(R.id.txt_city);
        // The city field opens the place search on click instead of taking typed text.
        city.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SolarPlacesActivity.class.getName(), search.getComponent().getClassName());
        // Hands the search's result back to the form with result code 4 and a full address; the
        // assert after it shows the form keeps only "Pune".
        shadowOf(screen).receiveResult(search, 4, new Intent().putExtra("ADDRESS", "Pune, Maharashtra, India"));
        assertEquals("Pune", city.getText().toString());

        fill(screen, "9876543210");
        // The row is written off the main thread, so the test polls until exactly one item is in
        // the cart.
        FreshInstall.waitFor(() -> CartDatabase.getInstance(app).getAllCartItems().size() == 1);

        CartDataModel item = CartDatabase.getInstance(app).getAllCartItems().get(0);
        // The JSON is the failure message, so a missing residing_city prints what was actually
        // stored.
        assertTrue(item.getConsultationData(), item.getConsultationData().contains("\"residing_city\":\"Pune\""));
        assertEquals("CONS_MARRIAGE", item.getProductSku());
        assertEquals("Marriage consultation", item.getProductName());
        // The base price is the link's servicePrice of 599, not a value from the fetched priceMap.
        assertEquals("599", item.getBasePrice());
    }

    @Test
    public void consultancyTabStartsAServiceThatTheCartHoldsWithItsSkuAndPrice() throws Exception {
        StartConsultation screen = startFromHome();
        // The form stays open for the service the tab passed in.
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.txt_city)).setText("Pune");
        fill(screen, "9876543210");
        FreshInstall.waitFor(() -> CartDatabase.getInstance(app).getAllCartItems().size() == 1);

        CartDataModel item = CartDatabase.getInstance(app).getAllCartItems().get(0);
        assertEquals("Career consultation", item.getProductName());
        assertEquals("CONS_CAREER", item.getProductSku());
        // Amount and base price are both 499, so no discount is taken off this service.
        assertEquals("499", item.getAmount());
        assertEquals("499", item.getBasePrice());
        assertTrue(item.getConsultationData(), item.getConsultationData().contains("\"astrologer_name\":\"Pandit Rao\""));
    }

    @Test
    public void abroadAServiceIsPricedInDollarsConvertedOnce() throws Exception {
        // With no stored country, pricing falls back to the SIM's country, which the next line
        // sets to the US.
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", ""); // no country found yet
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        StartConsultation screen = startFromHome();
        ((EditText) screen.findViewById(R.id.txt_city)).setText("Pune");
        fill(screen, "9876543210");
        FreshInstall.waitFor(() -> CartDatabase.getInstance(app).getAllCartItems().size() == 1);

        // the career consultation's 499 at 83.33 to the dollar, as its price and as the price the cart totals
        CartDataModel item = CartDatabase.getInstance(app).getAllCartItems().get(0);
        // 499 / 83.33 = 5.988, which rounds to 5.99 within the 0.005 tolerance.
        assertEquals(5.99, Double.parseDouble(item.getAmount()), 0.005);
        assertEquals(5.99, Double.parseDouble(item.getBasePrice()), 0.005);
        // and the cart's row shows it so, not converted again
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.product_list);
        FreshInstall.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        CartProductAdapter.CartProductViewHolder row = (CartProductAdapter.CartProductViewHolder) rows.findViewHolderForAdapterPosition(0);
        // The binding's text view is read by reflection. A second conversion would show about
        // $0.07 (5.99 / 83.33) instead of $5.99.
        assertEquals("$5.99", ReflectionHelpers.<TextView>getField(row.binding, "buttonText").getText().toString());
    }

    @Test
    public void consultancyTabCheckoutReachesTheGatewayWhichEndsUnpaid() throws Exception {
        StartConsultation screen = startFromHome();
        // Purchase history is counted first, so the last assert can show that the unpaid attempt
        // added no order.
        int orders = OrderDatabase.getInstance(app).getPurchaseHistory().size();
        ((EditText) screen.findViewById(R.id.txt_city)).setText("Pune");
        fill(screen, "9876543210");
        FreshInstall.waitFor(() -> CartDatabase.getInstance(app).getAllCartItems().size() == 1);

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The cart loads its items in the background, so checkout is pressed only once the row is
        // there.
        FreshInstall.waitFor(() -> cart.cartItems.size() == 1);
        cart.findViewById(R.id.checkout_view).performClick();
        // The retry view turning visible marks the end of the gateway attempt; every assert below
        // depends on waiting for it.
        FreshInstall.waitFor(() -> cart.getPaymentBinding().getRetryView().getVisibility() == View.VISIBLE);

        assertEquals("payU", cart.getPaymentGateway()); // the first of the card options
        assertEquals(app.getString(R.string.payment_failed), cart.getPaymentBinding().getRetryView().getText().toString());
        assertEquals(orders, OrderDatabase.getInstance(app).getPurchaseHistory().size());
    }

    @Test
    public void anAnonymousUsersLinkAtContinueGoesOnToTheCart() throws Exception {
        // With an anonymous user, pressing payment brings up the link dialog before anything goes
        // to the cart.
        FirebaseAuth.getInstance().signInAnonymously();
        StartConsultation screen = startFromHome();
        ((EditText) screen.findViewById(R.id.txt_city)).setText("Pune");
        fill(screen, "9876543210");
        ((AccountLinkDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        FreshInstall.pickGoogleAccount(screen, "asha@example.com");

        // Only after the account pick does the form move on to the cart, so the test polls for
        // that start.
        FreshInstall.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The row still carries the tab's service sku after the link step.
        assertEquals("CONS_CAREER", CartDatabase.getInstance(app).getAllCartItems().get(0).getProductSku());
    }

    @Test
    public void aFiveDigitMobileIsRefusedAndTheFormStaysOpen() throws Exception {
        StartConsultation screen = startFromHome();

        ((EditText) screen.findViewById(R.id.txt_city)).setText("Pune");
        // Five digits fail the mobile check: the error is set on the field and nothing is saved.
        fill(screen, "98765");

        EditText mobile = screen.findViewById(R.id.txt_mobile_number);
        assertEquals(app.getString(R.string.enter_mobile_no), mobile.getError().toString());
        assertFalse(screen.isFinishing());
        // Pending background work is given time to run, so an unwanted cart write would have shown
        // up before the empty check.
        FreshInstall.settle(10);
        List<CartDataModel> cart = CartDatabase.getInstance(app).getAllCartItems();
        assertTrue(cart.isEmpty());
    }
}
