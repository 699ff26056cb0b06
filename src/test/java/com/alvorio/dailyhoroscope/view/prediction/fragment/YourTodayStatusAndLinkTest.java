/*
 * Checks two Your Today behaviours against the local server. The first is the report-status
 * overlay, driven by a count stored in preferences before home opens. The second is linking an
 * anonymous Firebase account to Google when a locked card's buy button is tapped. Both tests open
 * the launcher and wait for the filled cards. The sign-in test then feeds a Google account back
 * through the launcher's activity result, as the account picker would.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Your Today: the report-status overlay, and linking the anonymous account to Google from the tab. */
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

        // overlayLayout and purchaseStatusText are static on the fragment, so they are read from
        // the class. The stored count of 2 appears in the message.
        assertEquals(View.VISIBLE, DailyPredictionFragment.overlayLayout.getVisibility());
        assertEquals("Your 2 reports have been delivered", DailyPredictionFragment.purchaseStatusText.getText().toString());
        // Tapping the overlay opens the orders screen.
        DailyPredictionFragment.overlayLayout.performClick();
        assertEquals(YourOrdersActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anonymousUserSigningInWithGoogleOnBuyIsLinked() throws Exception {
        StaticMethods.setInappProducts(context);
        FirebaseAuth.getInstance().signInAnonymously(); // as the app signs a new user in
        DailyPredictionFragment fragment = openYourToday();
        // The numerology card's tomorrow tab shows its lock, whose buy button first asks an
        // anonymous user to sign in.
        fragment.effectsText.performClick();

        fragment.getView().findViewById(R.id.numerologyblurbtn).performClick();
        // The latest dialog must be the sign-in one, holding the sign-in button.
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertNotNull(signIn.findViewById(R.id.btnsignin));
        signIn.findViewById(R.id.btnsignin).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home.get()).getNextStartedActivityForResult();
        // The picker is started for a result, and the answer below is sent back under this same
        // request.
        assertEquals(9001, picker.requestCode);
        // The test's own sign-in: the account picker answers with this account.
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("asha@example.com", "com.google")));
        // Answers with RESULT_OK and the account, as the picker would, and this starts the
        // linking.
        shadowOf(home.get()).receiveResult(picker.intent, Activity.RESULT_OK, result);

        // Linking finishes in the background. Once it does, the server user id is no longer "1"
        // and the signed-in email is saved under AppSettings.
        waitFor(() -> !"1".equals(StaticMethods.GetServerUserId(context)));
        assertEquals("asha@example.com", context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("emailId", ""));
        assertNotEquals("", StaticMethods.GetServerUserId(context));
    }
}
