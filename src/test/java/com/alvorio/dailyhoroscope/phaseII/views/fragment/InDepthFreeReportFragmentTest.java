package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The in-depth tab with rewarded ads on (remote config default): a section the page asks to unlock stays masked without a reward. */
@RunWith(RobolectricTestRunner.class)
public class InDepthFreeReportFragmentTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        FirebaseAuth.getInstance().signOut();
        Context context = RuntimeEnvironment.getApplication();
        UserVarients user = new UserVarients();
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("14-02-1990");
        user.setUserTob("06:30 AM");
        user.setUserPob("Pune, Maharashtra, India");
        user.setHoroscopeStyle(context.getString(R.string.default_horoscope_style));
        user.setUserPlaceJson("{\"name\":\"Asha\",\"gender\":\"Female\",\"dob\":\"14-02-1990\",\"tob\":\"06:30 AM\","
                + "\"place_name\":\"Pune, Maharashtra, India\",\"time_zone\":\"5.5\"}");
        long id = AppDatabase.getInstance(context).insertUser(user);
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", id).apply();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sectionStaysLockedWithoutARewardedAd() throws Exception {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity home = controller.get();
        home.tabLayout.getTabAt(Constants.inDepthPos).select();
        settle();
        InDepthFreeReportFragment page = (InDepthFreeReportFragment)
                ((LauncherPagerAdapter) home.viewPager.getAdapter()).getFragmentAt(Constants.inDepthPos);
        ShadowWebView web = shadowOf(page.webView);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("mask=1"));

        // the page's "unlock" tap, through its Android bridge
        Object bridge = web.getJavascriptInterface("Android");
        java.lang.reflect.Method unlock = bridge.getClass().getMethod("unlockSection", String.class, String.class);
        unlock.setAccessible(true);
        unlock.invoke(bridge, "career", "masked text");
        settle();

        String js = web.getLastEvaluatedJavascript();
        assertFalse(String.valueOf(js), js != null && js.contains("classList.remove"));
        assertTrue(page.getCurrentTag().isEmpty());
        controller.pause().stop().destroy(); // its pages let go of their single instances
    }
}
