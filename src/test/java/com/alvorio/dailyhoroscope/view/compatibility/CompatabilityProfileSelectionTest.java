package com.alvorio.dailyhoroscope.view.compatibility;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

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

    @Test
    public void twoStoredProfilesGiveAPoruthamReport() throws Exception {
        CompatabilityProfileSelection screen = Robolectric.buildActivity(CompatabilityProfileSelection.class).setup().get();
        screen.findViewById(R.id.girlprofileselect).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompatibilityWebView.class.getName(), report.getComponent().getClassName());
        String html = report.getStringExtra("data");
        assertTrue(html, html.contains("Ravi") && html.contains("Asha") && html.contains(" / 10"));
    }
}
