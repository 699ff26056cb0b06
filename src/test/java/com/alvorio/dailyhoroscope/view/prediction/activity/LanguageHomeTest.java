/*
 * Drives a language change the way a user does it. Home opens with its Today cards, and the
 * drawer's language item starts the language screen. English is picked there, and the intent it
 * sends back is delivered to the same home controller. A listener on the app's request queue
 * records every queued request body. The test then checks that each daily-prediction request, and
 * each web page in the in-depth, career and wealth tabs, asks for lang=ENG. It also checks that
 * those pages belong to the home that came back. Lifecycle calls are interleaved in a device's
 * order: home pauses, the language screen sets up, then home stops.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Choosing the app language from home's drawer, and home coming back after it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageHomeTest {

    @Before
    public void oneProfile() throws Exception {
        backend.BackendServer.start();
        DailyPredictionFragment.configure("", "");
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "1001");
    }

    @Test
    public void englishFromTheDrawerShowsEveryPageAskedInEnglish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LauncherActivity> first = Robolectric.buildActivity(LauncherActivity.class, new Intent(app, LauncherActivity.class)).setup();
        FreshInstall.yourTodayCards(first.get());
        // The listener adds from the queue's threads while the test streams and loops over the
        // list, so a copy-on-write list lets it read without a concurrent modification error.
        List<String> asked = new CopyOnWriteArrayList<>();
        ((MyApplication) app).getRequestQueue().addRequestEventListener((request, event) -> {
            // Volley's getBody can throw, so a body that cannot be read is skipped instead of
            // breaking the listener.
            try {
                // Only the queued event is counted, so each request is recorded once; requests
                // with no body are ignored.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getBody() != null) {
                    asked.add(new String(request.getBody()));
                }
            } catch (Exception ignored) {
            }
        });

        first.get().navigationView.getMenu().performIdentifierAction(R.id.drawer_language, 0);
        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(first.get()).getNextStartedActivity());
        // Pause, setup, stop: the order a device runs when one activity covers another, so home's
        // callbacks fire where they would for a user.
        first.pause();
        language.setup();
        first.stop();
        language.get().findViewById(R.id.bt_english).performClick();
        // the screen empties the stored predictions in the background, before home is back on a device
        FreshInstall.waitFor(() -> DatabaseUtils.queryNumEntries(AppDatabase.getInstance(app).getReadableDatabase(), "userDailyHoroscope") == 0);
        // This is the intent the language screen starts to bring home back once it has chosen
        // English.
        Intent back = shadowOf(language.get()).getNextStartedActivity();
        language.pause();
        // The home is taken from the first controller, so the checks below run against the
        // instance the intent was delivered to.
        LauncherActivity home = FreshInstall.deliver(first, back).get();
        language.stop().destroy();

        // Daily-prediction requests are recognised by rt, the MD5 of the request name.
        String daily = "rt=" + StaticMethods.md5("DAILY_PREDICTIONS");
        // Waiting for at least one daily request keeps the loop below from passing on an empty
        // list.
        FreshInstall.waitFor(() -> asked.stream().anyMatch(body -> body.contains(daily)));
        for (String body : asked) {
            // Bodies that are not daily-prediction requests pass; every daily one must carry
            // lang=ENG.
            assertTrue(body, !body.contains(daily) || body.contains("lang=ENG"));
        }
        LauncherPagerAdapter pages = (LauncherPagerAdapter) home.viewPager.getAdapter();
        assertSame(home, pages.getFragmentAt(Constants.yourTodayPos).getActivity());
        for (int page : new int[]{Constants.inDepthPos, Constants.careerPos, Constants.wealthPos}) {
            // the page shows in this home's pager, not in a home left behind
            assertSame("page " + page, home.viewPager, pages.getFragmentAt(page).getView().getParent());
            WebView web = pages.getFragmentAt(page).getView().findViewById(R.id.web_view);
            // The web view records its URL only once it is asked to load, so the test waits until
            // there is one.
            FreshInstall.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("lang=ENG"));
        }
    }
}
