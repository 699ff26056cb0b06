/*
 * Tests the cart's coupon and currency handling under Robolectric against the local backend
 * server. Each test puts one report row straight into cartDataTable, opens CartActivity and then
 * reads payableAmount or the totals on screen. fromTheCouponScreen opens CouponActivity from the
 * cart, lets the test act on it, and feeds its result back to the cart. enterCoupon uses it to
 * type a code and tap the field's end icon. Refusal shows up as a snackbar and an unchanged total.
 * Prices are 899 with 18% GST, or the same numbers in dollars when no Indian country is stored.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The cart's coupon: the server's answer lowers the total, or the cart shows why it refused the code. */
@RunWith(RobolectricTestRunner.class)
public class CartCouponTest {

    private CartActivity cart;

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut(); // the sign-in outlives the test's app
    }

    @Before
    public void cartWithOneReport() throws Exception {
        FreshInstall.reset();
        Context app = RuntimeEnvironment.getApplication();
        FreshInstall.reset();
        // as the splash leaves them: remote config defaults (the coupon suggestions) and, for a user
        // in India, the country the lookup stored
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        FirebaseAuth.getInstance().signInWithCustomToken("u-cart");
        ContentValues row = new ContentValues();
        row.put("productName", "In-depth Horoscope");
        row.put("productSku", "LI");
        // The stored amount of 899 is the base price of 999 less the default discount of 100; the
        // totals below are worked from 899.
        row.put("amount", "899");
        row.put("userProfile", "{\"name\":\"Asha\",\"dob\":\"14-02-1990\"}");
        row.put("reportLanguage", "MAR");
        row.put("basePrice", "999");
        row.put("defaultDiscount", "100");
        row.put("appDiscount", "0");
        row.put("subscriptionDiscount", "0");
        row.put("couponDiscount", "0");
        row.put("couponCode", "");
        row.put("timeStamp", "14/12/2026 10:00:00");
        row.put("cart_product_status", "");
        // The row is inserted raw through AppDatabase's SQLite handle, outside the app's
        // add-to-cart path; the last test reads it back through CartDatabase.
        AppDatabase.getInstance(app).getWritableDatabase().insert("cartDataTable", null, row);
        // The cart is built only after the row exists, so its first load includes it.
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Lets the cart finish loading and pricing before any test reads payableAmount.
        settle();
    }

    /** Taps "apply coupon", which opens the coupon screen, and comes back from it with what that screen hands on. */
    private void fromTheCouponScreen(java.util.function.Consumer<CouponActivity> choose) throws InterruptedException {
        cart.findViewById(R.id.applylayout).performClick();
        // The captured intent is used twice: to build CouponActivity, and as the request the cart
        // matches in receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(cart).getNextStartedActivityForResult();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, opened.intent).setup().get();
        choose.accept(coupons);
        // The coupon screen must finish itself after a choice; otherwise there would be no result
        // to hand back.
        assertTrue(coupons.isFinishing());
        // Passes CouponActivity's result code and intent to the cart as if the coupon screen had
        // returned, and the cart then asks the server about the code.
        shadowOf(cart).receiveResult(opened.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
    }

    /** Types the code in the coupon field and lifts the finger on the field's apply icon. */
    private void enterCoupon(String code) throws InterruptedException {
        fromTheCouponScreen(coupons -> {
            coupons.couponInput.setText(code);
            // x sits 5 pixels inside the right edge, where the apply icon is drawn, and y = 10 is
            // inside the field's height.
            float x = coupons.couponInput.getRight() - 5;
            // A DOWN is sent before the UP, so the field sees a complete tap.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                coupons.couponInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
            }
        });
    }

    @Test
    public void validCouponLowersTheTotal() throws Exception {
        // Before any coupon: 899 × 1.18 = 1060.82.
        assertEquals(899 * 1.18, cart.payableAmount, 0.01);
        enterCoupon("FLAT100");

        // the report's 899 less the coupon's 100, with the 18% GST of the remote config defaults
        assertEquals((899 - 100) * 1.18, cart.payableAmount, 0.01);
    }

    @Test
    public void unknownCouponIsRefusedWithTheServersMessage() throws Exception {
        double before = cart.payableAmount;
        enterCoupon("NOSUCHCODE");

        assertEquals(before, cart.payableAmount, 0.001);
        // Snackbar text is looked up from the root view, because the snackbar is attached above
        // the cart's own layout.
        TextView message = cart.rootLayout.getRootView().findViewById(R.id.snackbar_text);
        assertEquals("Invalid coupon code", message.getText().toString());

        // the refused code is not kept: the cart opened again shows no coupon error
        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        settle();
        TextView shown = again.rootLayout.getRootView().findViewById(R.id.snackbar_text);
        // No snackbar at all also passes.
        assertTrue(shown == null || !shown.getText().toString().equals("Invalid coupon code"));
    }

    @Test
    public void aSuggestedCouponApplies() throws Exception {
        // Before the coupon the total is 1060.82, so 10% off gives about 954.74.
        double before = cart.payableAmount;
        fromTheCouponScreen(coupons -> {
            RecyclerView list = coupons.findViewById(R.id.couponrecycler);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply).performClick(); // WELCOME10
        });

        assertEquals(before * 0.9, cart.payableAmount, 0.01); // 10% off the 899
    }

    @Test
    public void abroadTheTotalAndThePaymentShowDollars() throws Exception {
        // as the country check leaves a device with no SIM; the row's amounts stand as stored (abroad
        // CartEntryListener stores them already converted)
        SharedPreferenceMethods.setToSharedPreference(cart, "currency_config", "unKnown");
        CartActivity abroad = Robolectric.buildActivity(CartActivity.class).setup().get();
        settle();
        assertEquals("$ 1060.82", ((TextView) abroad.findViewById(R.id.totaltopaytxt)).getText().toString()); // 899 and 18% GST

        abroad.findViewById(R.id.btnpayment).performClick();
        settle();
        // The payment screen is built from the intent the cart started, so the total it shows is
        // whatever the cart passed on.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(abroad).getNextStartedActivity()).setup().get();
        assertEquals("$ 1060.82", ((TextView) payment.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void reopeningTheCartAfterAPaymentAttemptKeepsItsPrices() throws Exception {
        // The amount shown before paying, to compare against the reopened cart.
        double asked = cart.payableAmount;
        cart.findViewById(R.id.btnpayment).performClick(); // on to paying, which ends unpaid
        settle();

        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        settle();
        // The stored amount stays 899 after the failed attempt, and the reopened cart works out
        // the same payable total from it.
        assertEquals(899, Double.parseDouble(CartDatabase.getInstance(again).getCartItems().get(0).getAmount()), 0.001);
        assertEquals(asked, again.payableAmount, 0.001);
    }
}
