package com.alvorio.dailyhoroscope.view.compatibility;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashSet;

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
        backend.BackendServer.start();
    }

    /** A fresh install (nobody signed in: an anonymous user is asked to link an account first) with Ravi as the default profile and Asha stored. */
    @Before
    public void twoProfiles() {
        Context app = RuntimeEnvironment.getApplication();
        FreshInstall.reset();
        FreshInstall.store(app, FreshInstall.asha(app), null);
        FreshInstall.store(app, FreshInstall.profile(app, "Ravi", "Male", "03-09-1985", "10:15 PM",
                "Nagpur, Maharashtra, India", 21.1458, 79.0882), null);
    }

    /** Opens the screen (Ravi, the default, is the boy) and picks Asha from the girl list. */
    private static CompatabilityProfileSelection withAshaPicked() throws InterruptedException {
        CompatabilityProfileSelection screen = Robolectric.buildActivity(CompatabilityProfileSelection.class).setup().get();
        screen.findViewById(R.id.girlprofileselect).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return screen;
    }

    /** Check opens the report page with the pair's porutham. */
    private static void checkGivesTheReport(CompatabilityProfileSelection screen) throws InterruptedException {
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompatibilityWebView.class.getName(), report.getComponent().getClassName());
        String html = report.getStringExtra("data");
        assertTrue(html, html.contains("Ravi") && html.contains("Asha") && html.contains(" / 10"));
    }

    @Test
    public void twoStoredProfilesGiveAPoruthamReport() throws Exception {
        checkGivesTheReport(withAshaPicked());
    }

    @Test
    public void anAnonymousUserLinksGoogleAtCheckAndThenGetsTheReport() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously(); // as the add-profile screen signs a new user in
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CompatabilityProfileSelection screen = withAshaPicked();
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsignin).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The test's own sign-in: the picker answers with an account and its id token, a JWT naming the
        // e-mail (zaa is play-services' factory for a signed-in account; fromAccount gives no id token).
        String idToken = "e30." + Base64.encodeToString("{\"email\":\"ravi@example.com\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, idToken, "ravi@example.com", null, null, null, null, 0L, "ravi", new HashSet<>());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertFalse(user.isAnonymous());
        assertEquals(uid, user.getUid());
        assertEquals("ravi@example.com", user.getEmail());
        checkGivesTheReport(screen);
    }
}
