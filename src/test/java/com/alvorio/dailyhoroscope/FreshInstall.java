package com.alvorio.dailyhoroscope;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The tests' shared set-up: a fresh install with a stored default profile, and waiting for the app. */
public final class FreshInstall {

    private FreshInstall() {
    }

    /** As a fresh process finds it: no database singleton, today's predictions not fetched, nobody signed in. */
    public static void reset() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        CurrentSelectedStaticVariables.apiCallDate = "";
        FirebaseAuth.getInstance().signOut();
    }

    /** Asha's profile as the add-profile screen stores it, place with coordinates. */
    public static UserVarients asha(Context context) {
        UserVarients user = new UserVarients();
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("14-02-1990");
        user.setUserTob("06:30 AM");
        user.setUserPob("Pune, Maharashtra, India");
        user.setHoroscopeStyle(context.getString(R.string.default_horoscope_style));
        user.setUserPlaceJson("{\"name\":\"Asha\",\"gender\":\"Female\",\"dob\":\"14-02-1990\",\"tob\":\"06:30 AM\","
                + "\"place_name\":\"Pune, Maharashtra, India\",\"time_zone\":\"5.5\",\"latitude_deg\":18,\"latitude_min\":31,"
                + "\"lat_dir\":\"N\",\"longitude_deg\":73,\"longitude_min\":51,\"long_dir\":\"E\"}");
        return user;
    }

    /** Stores the profile as the default one and, unless null, the user's server id; returns the profile id. */
    public static long store(Context context, UserVarients user, String serverUserId) {
        long id = AppDatabase.getInstance(context).insertUser(user);
        android.content.SharedPreferences.Editor settings =
                context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", id);
        if (serverUserId != null) {
            settings.putString("serverUserId", serverUserId);
        }
        settings.commit();
        return id;
    }

    /** A fresh install with Asha stored as the default profile; returns the profile id. */
    public static long withProfile(Context context, String serverUserId) {
        reset();
        return store(context, asha(context), serverUserId);
    }

    /** Lets the app's background work and main looper run for rounds of 50 ms. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void settle() throws InterruptedException {
        settle(40);
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Selects home's Your Today tab and waits until its cards are filled for Asha. */
    public static DailyPredictionFragment yourTodayCards(LauncherActivity home) throws InterruptedException {
        home.viewPager.setCurrentItem(Constants.yourTodayPos);
        DailyPredictionFragment[] fragment = new DailyPredictionFragment[1];
        waitFor(() -> {
            fragment[0] = (DailyPredictionFragment) ((LauncherPagerAdapter) home.viewPager.getAdapter()).getFragmentAt(Constants.yourTodayPos);
            return fragment[0] != null && fragment[0].numerologyGuidelineText != null
                    && fragment[0].numerologyGuidelineText.getText().toString().startsWith("For Asha");
        });
        return fragment[0];
    }
}
