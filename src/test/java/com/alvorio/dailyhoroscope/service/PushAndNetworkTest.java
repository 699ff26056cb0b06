/*
 * Checks that push messages become notifications and that the offline snackbar appears and clears,
 * all on Robolectric's paused main looper. In the first test, a data-only RemoteMessage goes to
 * AppMessagingService. The posted notification is read back from the shadow NotificationManager,
 * and its saved tap intent builds LauncherActivity, whose pager page is then checked. In the
 * second test, the active network is faked as disconnected and the report page's JavaScript bridge
 * is called by reflection to reach buyNow. The test then reads the app-wide snackbar, switches the
 * network to connected and fires every registered NetworkCallback itself. Each step is followed by
 * idle(), because the app's reactions are posted to the main looper rather than run inline.
 */
package com.alvorio.dailyhoroscope.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Push messages become notifications that open their category; the offline snackbar shows and clears. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {

    private Application app;

    @Before
    public void setUp() {
        // The backend starts before each test, ahead of storing profile "42", while the other test
        // classes start it once per class.
        backend.BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(app, "42");
    }

    /**
     * Advances the fake clock 20 times by 100 ms, so tasks posted with delays of up to 2 seconds
     * also run; a plain idle() would run only tasks already due.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void comboPushWithAnEmptyBodyShowsNotificationWhoseTapOpensTheReportsTab() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("category_id", "21");
        data.put("title", "Combo offer");
        // An empty body is the case under test: the notification must still be posted, with an
        // empty text.
        data.put("message", "");

        Robolectric.setupService(AppMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on this being the only notification, which holds because each Robolectric
        // test starts with a fresh NotificationManager.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // an empty body is posted as it is, under the app's name
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow gives back the Intent the PendingIntent wraps without sending it, so the test
        // can build the activity from exactly what a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());

        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, tap).setup().get();
        idle();

        // The pager is looked up by id after idling, since a category's page is selected by posted
        // work and not during setup.
        assertEquals(Constants.reportsPos, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void offlineSnackbarShowsAndClearsWhenTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type Wi-Fi, subtype 0, available true and state
        // DISCONNECTED, so the app sees a network that exists but is not connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent career = new Intent(app, LauncherActivity.class).putExtra(Constants.STR_CATEGORY_ID, "19");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, career).setup().get();
        idle();
        CareerFragment page = null;
        // The loop keeps the last CareerFragment found. If none is attached, page stays null and
        // the bridge lookup below fails.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CareerFragment) {
                page = (CareerFragment) fragment;
            }
        }
        // the report page's "buy now" calls the app through its JavaScript bridge
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface("Android");
        // getDeclaredMethod finds only methods declared on the bridge's own class. setAccessible
        // lets the call go through even when that class or method is not public.
        Method buyNow = bridge.getClass().getDeclaredMethod("buyNow");
        buyNow.setAccessible(true);
        buyNow.invoke(bridge);
        idle();
        // snackbarStaticView is a static field, so the check reads whichever snackbar the app most
        // recently stored there.
        assertTrue(StaticMethods.snackbarStaticView.isShownOrQueued());

        // Changing the active network info alone notifies nobody. The loop below plays the
        // system's part by calling onAvailable on every callback the app registered.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        idle();

        assertFalse(StaticMethods.snackbarStaticView.isShownOrQueued());
    }
}
