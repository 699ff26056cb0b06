/*
 * Static helpers that the Robolectric tests share. reset clears the app's static state, and
 * profile and store build and save a default birth profile the way the add-profile screen does.
 * settle, waitFor and splashHandsOver drive the main looper while background threads run in real
 * time. A test usually calls withProfile or reset first, then builds screens, then waits on them.
 * LeftoverWork runs even earlier, before each test's application exists, and drops main-thread
 * work an earlier test left queued.
 */
package com.alvorio.dailyhoroscope;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import backend.BackendServer;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.SplashActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/** The tests' shared set-up: a fresh install with a stored default profile, and waiting for the app. */
public final class FreshInstall {

    private FreshInstall() {
    }

    /**
     * As a fresh process finds it: no database singletons, none of home's single pages, no cached profile
     * list, today's predictions not fetched, no sign-in asked for, nobody signed in.
     */
    public static void reset() {
        // The fields are reached by reflection by name, so renaming any of them makes reset throw
        // instead of leaving the field set.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(OrderDatabase.class, "instance", null);
        for (Class<?> page : new Class<?>[]{InDepthFreeReportFragment.class, IndepthHoroscopeFragment.class, CareerFragment.class}) {
            ReflectionHelpers.setStaticField(page, "instance", null);
        }
        ReflectionHelpers.setStaticField(HoroscopeWebFragment.class, "ourInstance", null);
        ReportFragment.binding = null;
        UserListAll.userProfiles = null;
        CurrentSelectedStaticVariables.apiCallDate = "";
        Constants.userSignIn = "";
        // FirebaseAuth.getInstance() is a process-wide singleton, so a user signed in by an
        // earlier test is signed out here.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * A birth profile in India as the add-profile screen's presenter builds it from the form: the time as
     * the form shows it ("hh:mm a") stored as HH:mm:ss, the app's language, the chart style the screen
     * picks for a state without one of its own, the place JSON from the place's coordinates and India's
     * time zone (as the screen looks it up for a place in India).
     */
    public static UserVarients profile(Context context, String name, String gender, String dob, String tob,
                                       String place, double latitude, double longitude) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserGender(gender);
        user.setUserDob(dob);
        // For example "06:30 AM" becomes "06:30:00", and "06:30 PM" would become "18:30:00".
        user.setUserTob(StaticMethods.timeString24HourFormat(tob));
        user.setUserPob(place);
        user.setUserLang(CurrentSelectedStaticVariables.languageCode);
        user.setHoroscopeStyle(String.valueOf(Constants.CHART_STYLE_DEFAULT));
        // Called before setJsonInput, so the place JSON is built only after the time zone for
        // these coordinates has been worked out.
        StaticMethods.timezoneCalculation(Constants.indianTimezoneData, new LatLng(latitude, longitude), context);
        user.setUserPlaceJson(StaticMethods.setJsonInput(user));
        return user;
    }

    /** Asha's profile as the add-profile screen stores it. */
    public static UserVarients asha(Context context) {
        return profile(context, "Asha", "Female", "14-02-1990", "06:30 AM", "Pune, Maharashtra, India", 18.5204, 73.8567);
    }

    /**
     * Stores the profile and makes it the default, as the add-profile screen does, with the server's user
     * id unless null; returns the profile id.
     */
    public static long store(Context context, UserVarients user, String serverUserId) {
        // The id that insertUser returns is set on the profile before the profile is made the
        // default, so the default carries the stored row's id.
        user.setUserId(AppDatabase.getInstance(context).insertUser(user));
        StaticMethods.setAsDefaultProfile(context, user);
        // With null, no server id is written and whatever is already stored stays.
        if (serverUserId != null) {
            StaticMethods.SetServerUserId(context, serverUserId);
        }
        return user.getUserId();
    }

    /** A fresh install with Asha stored as the default profile; returns the profile id. */
    public static long withProfile(Context context, String serverUserId) {
        // reset comes first, so the insert goes through a database instance obtained after the
        // singleton field was cleared.
        reset();
        return store(context, asha(context), serverUserId);
    }

    /**
     * The test's own sign-in: answers the Google account picker the screen started last with an account
     * and its id token, a JWT naming the e-mail (zaa is play-services' factory for a signed-in account;
     * fromAccount gives no id token).
     */
    public static void pickGoogleAccount(Activity screen, String email) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        String idToken = "e30." + Base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, idToken, email, null, null, null, null, 0L, email, new HashSet<>());
        // The result goes back to the same screen as RESULT_OK, with the account under the extra
        // "googleSignInAccount", as if the picker had returned it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Lets the app's background work and main looper run for rounds of 50 ms. */
    public static void settle(int rounds) throws InterruptedException {
        // Each round sleeps in real time so other threads can progress, then runs the main-thread
        // messages already due. The looper clock does not move, so delayed posts stay pending.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void settle() throws InterruptedException {
        // 40 rounds, about 2 s of real time.
        settle(40);
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 15000 ms of real time from the call, not looper time; the condition is
        // checked first, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Moving the looper clock 20 ms makes delayed posts come due, and the real sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Starts home with the intent as the system does under the manifest's launch mode: a singleTask home
     * takes it as a new intent, unless the intent clears the task first; otherwise a new home opens.
     */
    public static ActivityController<LauncherActivity> deliver(ActivityController<LauncherActivity> home, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // The intent needs an explicit component declared in the manifest, or getActivityInfo
        // fails.
        if (!clearTask && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // The running home gets onNewIntent and is then started and resumed again on the same
            // controller.
            return home.newIntent(intent).start().resume();
        }
        if (clearTask) {
            // With clear-task the old home is destroyed before the new one is built, just as the
            // task is emptied.
            home.destroy();
        }
        // setup runs create, start, post-create, resume and visible.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    /** Opens the splash with this intent and returns the screen it hands over to once its animation is done. */
    public static Intent splashHandsOver(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the splash's whole start-up; the screen it opens is only recorded, not built.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Up to 100 steps of 100 ms looper time give the splash 10 s of looper clock before the
        // error.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Reads the application's list of started activities and returns the first intent
            // found; later screens are not checked.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the splash opened no screen");
    }

    /** Selects home's Your Today tab and waits until its cards are filled for Asha. */
    public static DailyPredictionFragment yourTodayCards(LauncherActivity home) throws InterruptedException {
        home.viewPager.setCurrentItem(Constants.yourTodayPos);
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand the fragment back.
        DailyPredictionFragment[] fragment = new DailyPredictionFragment[1];
        waitFor(() -> {
            // The adapter may not have made the fragment yet, so a null is retried rather than
            // failing.
            fragment[0] = (DailyPredictionFragment) ((LauncherPagerAdapter) home.viewPager.getAdapter()).getFragmentAt(Constants.yourTodayPos);
            // Waiting for the numerology text to name the sample profile shows the cards were
            // filled for that profile and are not still empty.
            return fragment[0] != null && fragment[0].numerologyGuidelineText != null
                    && fragment[0].numerologyGuidelineText.getText().toString().startsWith("For Asha");
        });
        return fragment[0];
    }

    /**
     * Ends what an earlier test left behind before a test's application is made: the earlier test's
     * network replies, AsyncTasks, image loads and posts from background threads still land on the
     * main thread after that test has ended, where the next set-up would run them with no application
     * (a queued frame for an old screen). Robolectric calls this first in each test's set-up (listed in
     * META-INF/services); it drops what arrives until the main queue and the backend stand-in have
     * stayed quiet for 300 ms.
     */
    public static final class LeftoverWork implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            // The main looper can be null before any environment has been set up, and then there
            // is nothing to drain.
            Looper main = Looper.getMainLooper();
            if (main == null) {
                return;
            }
            long quietSince = System.currentTimeMillis();
            // Gives up after 10 s of real time and lets set-up go on, even if work keeps arriving.
            long end = quietSince + 10000;
            while (System.currentTimeMillis() < end) {
                // Reads the queue's private head message, so any message at all, due or delayed,
                // counts as an arrival.
                if (ReflectionHelpers.<Message>getField(main.getQueue(), "mMessages") != null) {
                    // reset empties the queue without running what was in it, so none of the old
                    // work runs against the new application; the quiet clock then starts over.
                    Shadow.<ShadowPausedMessageQueue>extract(main.getQueue()).reset();
                    quietSince = System.currentTimeMillis();
                }
                // The main queue and the backend server must both have been idle for 300 ms. A
                // message at 0 ms and a server reply at 100 ms push the return to 400 ms at the
                // earliest.
                if (System.currentTimeMillis() - quietSince >= 300 && BackendServer.quietFor() >= 300) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, and stops waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
