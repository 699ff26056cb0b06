package com.alvorio.dailyhoroscope.view.subscription;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The plans a daily-predictions notification (category 31) opens; subscribing goes to Play billing, which sells nothing. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionListTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "u-sub");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void plansShowAndSubscribingEndsUnpaid() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("u-sub"); // a signed-in user subscribes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionList.class)
                .putExtra("sku", "dailypredictions_6month");
        SubscriptionList screen = Robolectric.buildActivity(SubscriptionList.class, intent).setup().get();
        RecyclerView slider = screen.findViewById(R.id.subscriptionslider);
        waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() > 0);
        slider.measure(0, 0);
        slider.layout(0, 0, 1000, 2000);
        assertEquals(3, slider.getAdapter().getItemCount());

        slider.getChildAt(0).findViewById(R.id.subscribenowbtn).performClick();
        settle();

        Intent billing = shadowOf(screen).getNextStartedActivity();
        assertEquals(InAppBilling.class.getName(), billing.getComponent().getClassName());
        assertEquals("subscription", billing.getStringExtra("purchaseType"));
        Robolectric.buildActivity(InAppBilling.class, billing).setup();
        settle();
        assertFalse(SharedPreferenceMethods.getBoolean(screen, Constants.SUBSCRIPTION_ACTIVE));
    }
}
