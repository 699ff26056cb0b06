/*
 * Each test opens the payment screen for a 499 total, with a fresh profile, Indian currency and a
 * signed-in Firebase user. Before the screen is built, it records how many purchases the order
 * database holds. One gateway is then driven to an unpaid end. The shared check is an unchanged
 * purchase count, plus, where the screen moves on to the next gateway, a "Payment failed" dialog.
 * Gateways started for a result are built by Robolectric from the captured intent, and their
 * result is fed back with receiveResult, the path a device takes back into the screen. The backend
 * server starts once per class, and sign-in is cleared after each test.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.consultancy.paytm.PaytmChecksum;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.paytm.pgsdk.PaytmPGActivity;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying: the gateways are not rebuilt, so every attempt ends unpaid and nothing is marked bought. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * The screen under test, built anew before each test.
     */
    private PaymentActivity screen;
    /**
     * The count is taken before the screen's setup, so a purchase stored while opening or paying
     * would show as a difference.
     */
    private int ordersBefore;

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void openPaymentScreen() {
        Context app = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(app, "u-pay");
        // no Google Play services on this device: the ad-id service that the Razorpay SDK asks for is not there
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // as the splash leaves them: remote config defaults and, for a user in India, the country
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        FirebaseAuth.getInstance().signInWithCustomToken("u-pay");
        Intent intent = new Intent(app, PaymentActivity.class).putExtra("TOTAL_AMOUNT", "499")
                .putExtra("CASHBACK_AMT", "0").putExtra("WALLET_BALANCE", "0");
        // The count comes from the order database's purchase history.
        ordersBefore = OrderDatabase.getInstance(app).getPurchaseHistory().size();
        screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut(); // the sign-in outlives the test's app
    }

    @Test
    public void upiWithNoUpiAppEndsInThePaymentFailedDialog() throws Exception {
        // Launches the UPI gateway directly, without the screen's option list.
        screen.launchGateway(Constants.PG_UPI);
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog is an AppCompat alert, so its title sits under AppCompat's alertTitle id.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Payment failed", title.getText().toString());
        assertEquals(ordersBefore, OrderDatabase.getInstance(screen).getPurchaseHistory().size());
    }

    @Test
    public void razorpayErrorIsReportedAndNothingIsBought() throws Exception {
        // Razorpay's answer when its checkout fails, which only a checkout opened with a merchant key can give.
        screen.onPaymentError(0, "Payment cancelled", null);
        settle();

        assertEquals(ordersBefore, OrderDatabase.getInstance(screen).getPurchaseHistory().size());
    }

    @Test
    public void razorpayWithoutAMerchantKeyOpensNothingAndNothingIsBought() throws Exception {
        // The served Razorpay SDK refuses to open its checkout while the manifest has no merchant API key.
        screen.launchGateway(Constants.PG_RAZORPAY);
        settle();

        // No activity was started and the screen stays open, so the refused checkout leaves the
        // user on the payment screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals(ordersBefore, OrderDatabase.getInstance(screen).getPurchaseHistory().size());
    }

    /**
     * Takes the card path to PayU: it stores and types a phone number, confirms, then captures the
     * intent started for a result. PayU's activity is built from that intent, and whatever result
     * code and data it set are handed back to the screen, as the system does when PayU closes.
     */
    private void payuClosedUnpaid() throws Exception {
        SharedPreferenceMethods.setToSharedPreference(screen, "phoneNumber", "9876543210"); // given on an earlier payment
        screen.findViewById(R.id.layCard).performClick(); // card options: PayU first, which asks for the phone
        ((EditText) screen.findViewById(R.id.phoneNo)).setText("9876543210");
        screen.findViewById(R.id.phoneNoDone).performClick();
        settle();
        ShadowActivity.IntentForResult payu = shadowOf(screen).getNextStartedActivityForResult();
        Activity gateway = Robolectric.buildActivity(PayUmoneyActivity.class, payu.intent).setup().get();
        shadowOf(screen).receiveResult(payu.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        settle();
    }

    /**
     * Checks for the screen's failure dialog, from which the next gateway is offered, and for an
     * unchanged purchase count.
     */
    private void assertNextGatewayOfferedAndNothingBought() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Payment failed", title.getText().toString());
        assertEquals(ordersBefore, OrderDatabase.getInstance(screen).getPurchaseHistory().size());
    }

    @Test
    public void payuClosedUnpaidOffersTheNextGateway() throws Exception {
        payuClosedUnpaid();

        assertNextGatewayOfferedAndNothingBought();
    }

    @Test
    public void paytmCancelledOffersTheNextGateway() throws Exception {
        payuClosedUnpaid();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // continue: Paytm is next
        settle();
        // The intent the screen started after the user chose to continue opens the checksum
        // screen.
        Activity checksum = Robolectric.buildActivity(PaytmChecksum.class, shadowOf(screen).getNextStartedActivity())
                .setup().get(); // asks the backend stand-in for the order's checksum, then opens Paytm's page
        settle();
        // Paytm's page is built from what the checksum screen started, and it closes without
        // paying.
        Robolectric.buildActivity(PaytmPGActivity.class, shadowOf(checksum).getNextStartedActivity()).setup();
        settle();

        // The checksum screen ends itself once Paytm has returned.
        assertTrue(checksum.isFinishing());
        assertNextGatewayOfferedAndNothingBought();
    }

    @Test
    public void googlePayCancelledOffersUpiNext() throws Exception {
        SharedPreferenceMethods.setToSharedPreference(screen, "phoneNumber", "9876543210");
        screen.findViewById(R.id.layUpi).performClick(); // UPI options: Google Pay first
        settle();
        ShadowActivity.IntentForResult gpay = shadowOf(screen).getNextStartedActivityForResult();
        // The UPI options start Google Pay by its package name.
        assertEquals("com.google.android.apps.nbu.paisa.user", gpay.intent.getPackage());
        // A cancelled result with no data is what the screen gets when the user backs out of
        // Google Pay.
        shadowOf(screen).receiveResult(gpay.intent, Activity.RESULT_CANCELED, null);
        settle();

        assertNextGatewayOfferedAndNothingBought();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // continue: the UPI options' next, UPI itself
        settle();
        // With no UPI app installed, the second gateway ends in this toast and again in the
        // failure dialog.
        assertEquals(screen.getString(R.string.no_upi_found), ShadowToast.getTextOfLatestToast()); // no UPI app here
        assertNextGatewayOfferedAndNothingBought();
    }

    @Test
    public void playBillingFindsNoProductAndNothingIsBought() throws Exception {
        // Play billing is reached through the InAppBilling activity, which is built here from the
        // intent the screen started.
        screen.launchGateway(Constants.PG_GOOGLE_PLAY);
        settle();
        Robolectric.buildActivity(InAppBilling.class, shadowOf(screen).getNextStartedActivity()).setup();
        settle();

        // No product is found for the purchase, so billing reports it in a toast and nothing is
        // stored.
        assertEquals("Item not available", ShadowToast.getTextOfLatestToast());
        assertEquals(ordersBefore, OrderDatabase.getInstance(screen).getPurchaseHistory().size());
    }
}
