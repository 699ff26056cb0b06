package com.alvorio.dailyhoroscope.view.compatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

/** Porutham of two stored profiles: the boy is the default profile, the girl is picked from the list. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CompatabilityProfileSelectionTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    /** A fresh start: the app opens its database anew, not the one an earlier test's app left open. */
    @Before
    public void freshDatabase() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // nobody signed in (an anonymous user, as an earlier test's app leaves one, is asked to link an account first)
        FirebaseAuth.getInstance().signOut();
    }

    private static UserVarients profile(String name, String gender, String dob, String tob) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserGender(gender);
        user.setUserDob(dob);
        user.setUserTob(tob);
        user.setUserPob("Pune");
        user.setHoroscopeStyle("0");
        user.setUserPlaceJson("{\"place_name\":\"Pune\",\"time_zone\":\"05.30E\",\"timeCorrection\":\"0\",\"latitude_deg\":\"18\","
                + "\"latitude_min\":\"31\",\"lat_dir\":\"N\",\"longitude_deg\":\"73\",\"longitude_min\":\"51\",\"long_dir\":\"E\",\"gender\":\"" + gender + "\"}");
        return user;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void twoStoredProfilesGiveAPoruthamReport() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.getInstance(app);
        long boyId = db.insertUser(profile("Ravi", "Male", "03-09-1985", "06:30:00"));
        db.insertUser(profile("Asha", "Female", "14-02-1990", "14:05:00"));
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", boyId).commit();

        CompatabilityProfileSelection screen = Robolectric.buildActivity(CompatabilityProfileSelection.class).setup().get();
        idle();
        screen.findViewById(R.id.girlprofileselect).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // the profiles load on the shared AsyncTask executor, behind whatever an earlier test's home left on it
        FreshInstall.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.checkcompampatibilitybtn).performClick();

        Intent report = null;
        for (int i = 0; i < 200 && report == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            report = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(CompatibilityWebView.class.getName(), report.getComponent().getClassName());
        String html = report.getStringExtra("data");
        assertTrue(html, html.contains("Ravi") && html.contains("Asha") && html.contains(" / 10"));
    }
}
