/*
 * Runs the splash with different stored states and intents and checks only which screen it hands
 * over to, plus the notification that a data-only push builds. Each test starts from a reset
 * install with the backend server running.
 */
package com.alvorio.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.service.AppMessagingService;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash routes to the screen the stored profile, a deep link or a notification asks for. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() {
        // Called before each test, so the server is running before reset clears the static state.
        backend.BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        FreshInstall.reset();
    }

    /**
     * The manifest's LAUNCHER intent, explicit to its activity, as a home-screen tap sends it.
     */
    private static Intent launcherIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** A profile as the add-profile screen leaves it: stored, made the default, known to the server. */
    private void storeProfile() {
        // "42" is written as the server user id, so the profile counts as registered.
        FreshInstall.store(app, FreshInstall.asha(app), "42");
    }

    @Test
    public void freshStartOpensAddProfile() throws Exception {
        Intent next = FreshInstall.splashHandsOver(launcherIntent(app));

        // No profile was stored after reset, so this is the first-run route.
        assertEquals(UserAddNew.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("from"));
    }

    @Test
    public void startWithStoredProfileOpensHome() throws Exception {
        storeProfile();

        Intent next = FreshInstall.splashHandsOver(launcherIntent(app));

        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void profilesDeepLinkOpensProfileList() throws Exception {
        storeProfile();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.horoscope-app.example/?category_id=9&deepLinkAction=profiles"));
        link.setPackage(app.getPackageName());
        // The class name comes from the manifest entry that takes the link, as the system would
        // pick it.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Intent next = FreshInstall.splashHandsOver(link);

        assertEquals(UserListAll.class.getName(), next.getComponent().getClassName());
        // The link's category_id query value arrives on the next screen as a String extra.
        assertEquals("9", next.getStringExtra("category_id"));
    }

    @Test
    public void purchasePushShowsNotificationThatOpensOrders() {
        Map<String, String> data = new HashMap<>();
        data.put("category_id", "2");
        data.put("title", "Order placed");
        data.put("message", "Your report will be ready soon");

        // The message has only a data map and no notification part, so the service itself must
        // build and post what is checked below.
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted, and throws if none was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order placed", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your report will be ready soon", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap's PendingIntent is unwrapped to the intent saved in it, which must name the
        // orders screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(YourOrdersActivity.class.getName(), tap.getComponent().getClassName());
    }
}
