/*
 * Runs the compatibility screen under Robolectric against the local backend server and checks that
 * two stored profiles lead to a report. Every test starts from a reset install holding two
 * profiles. withAshaPicked opens the screen with the default profile already taken as the boy,
 * then taps the only row of the girl list. checkGivesTheReport presses check and reads the intent
 * the screen started. Two tests sign in anonymously first. Pressing check, or saving a new
 * profile, then shows the account-link dialog, and a Google account is picked through FreshInstall
 * before the flow can go on.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.components.AccountLinkDialog;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Porutham of two stored profiles: the boy is the default profile, the girl is picked from the list. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CompatabilityProfileSelectionTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any @Before runs, so every test's network calls
        // find the server up.
        backend.BackendServer.start();
    }

    /** A fresh install (nobody signed in: an anonymous user is asked to link an account first) with Ravi as the default profile and Asha stored. */
    @Before
    public void twoProfiles() {
        Context app = RuntimeEnvironment.getApplication();
        // The reset comes first so the stored list holds exactly the two profiles added next; the
        // later one-row wait and the index read in the last test both count on that.
        FreshInstall.reset();
        // Asha is stored before Ravi, so a profile added during a test comes after these two,
        // which is why the last test reads index 2.
        FreshInstall.store(app, FreshInstall.asha(app), null);
        FreshInstall.store(app, FreshInstall.profile(app, "Ravi", "Male", "03-09-1985", "10:15 PM",
                "Nagpur, Maharashtra, India", 21.1458, 79.0882), null);
    }

    /** Opens the screen (Ravi, the default, is the boy) and picks Asha from the girl list. */
    private static CompatabilityProfileSelection withAshaPicked() throws InterruptedException {
        // setup() drives the activity through create, start and resume, so its views exist before
        // anything is clicked.
        CompatabilityProfileSelection screen = Robolectric.buildActivity(CompatabilityProfileSelection.class).setup().get();
        screen.findViewById(R.id.girlprofileselect).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is filled in the background, so the test polls until it holds exactly one row;
        // a lookup before that would find no view holder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric does not lay views out by itself; measuring and laying out by hand makes
        // RecyclerView bind row 0, and without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return screen;
    }

    /** Check opens the report page with the pair's porutham. */
    private static void checkGivesTheReport(CompatabilityProfileSelection screen) throws InterruptedException {
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();

        // The report starts after background work, so the test polls with peek, which leaves the
        // intent queued, and only then takes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompatibilityWebView.class.getName(), report.getComponent().getClassName());
        String html = report.getStringExtra("data");
        // The HTML is passed as the failure message, so a failed check prints the whole report.
        assertTrue(html, html.contains("Ravi") && html.contains("Asha") && html.contains(" / 10"));
    }

    @Test
    public void twoStoredProfilesGiveAPoruthamReport() throws Exception {
        checkGivesTheReport(withAshaPicked());
    }

    @Test
    public void anAnonymousUserLinksGoogleAtCheckAndThenGetsTheReport() throws Exception {
        // The id is kept so the test can show that linking upgrades this same user and does not
        // create a new account.
        FirebaseAuth.getInstance().signInAnonymously(); // as the add-profile screen signs a new user in
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CompatabilityProfileSelection screen = withAshaPicked();
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();
        // With an anonymous user, the first press of check opens the link dialog instead of the
        // report; its sign-in button starts the account pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsignin).performClick();
        FreshInstall.pickGoogleAccount(screen, "ravi@example.com");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertFalse(user.isAnonymous());
        assertEquals(uid, user.getUid());
        assertEquals("ravi@example.com", user.getEmail());
        // Once the account is linked, a second press of check must go straight to the report.
        checkGivesTheReport(screen);
    }

    @Test
    public void anAnonymousUsersLinkAtTheAddedProfilesSaveStoresTheProfile() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        CompatabilityProfileSelection screen = Robolectric.buildActivity(CompatabilityProfileSelection.class).setup().get();
        screen.findViewById(R.id.iv_add_girl).performClick();
        // The form is built from the intent the selection screen started, so it receives whatever
        // extras that screen put there.
        UserAddNew form = Robolectric.buildActivity(UserAddNew.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        form.nameInput.setText("Meera");
        form.genderSpinner.setSelection(2);
        // The date listener is called directly and skips the picker dialog; as with Android's
        // OnDateSetListener, the month argument counts from zero.
        form.onDateSet(null, 1992, 4, 10);
        form.timeInput.setText("09:00 AM");
        form.placeInput.setText("Pune, Maharashtra, India");
        form.saveButton.performClick();
        ((AccountLinkDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        FreshInstall.pickGoogleAccount(form, "ravi@example.com");

        // The form returns to the selection screen only after the link succeeds and the save goes
        // through, so the test waits for that start.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(CompatabilityProfileSelection.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Meera", AppDatabase.getInstance(form).getAllProfiles().get(2).getUserName());
    }
}
