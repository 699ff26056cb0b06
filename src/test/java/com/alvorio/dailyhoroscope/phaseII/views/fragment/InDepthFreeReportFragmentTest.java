/*
 * One Robolectric test of the in-depth tab. It opens home, selects the tab and reads the URL the
 * page's web view loaded. It then calls the page's JavaScript bridge by reflection, the way the
 * page's unlock tap would. With no rewarded ad watched, the section must stay masked: no script
 * that removes a class runs, and the page keeps no current tag. The backend starts once for the
 * class, and the profile is stored again before each test.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The in-depth tab with rewarded ads on (remote config default): a section the page asks to unlock stays masked without a reward. */
@RunWith(RobolectricTestRunner.class)
public class InDepthFreeReportFragmentTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void sectionStaysLockedWithoutARewardedAd() throws Exception {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity home = controller.get();
        home.tabLayout.getTabAt(Constants.inDepthPos).select();
        // Lets the tab's fragment build its view and load its URL before it is read.
        settle();
        InDepthFreeReportFragment page = (InDepthFreeReportFragment)
                ((LauncherPagerAdapter) home.viewPager.getAdapter()).getFragmentAt(Constants.inDepthPos);
        ShadowWebView web = shadowOf(page.webView);
        // mask=1 in the loaded URL: the page starts masked.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("mask=1"));

        // the page's "unlock" tap, through its Android bridge
        Object bridge = web.getJavascriptInterface("Android");
        // getMethod finds only public methods; setAccessible is still needed, because the bridge's
        // class itself may not be public to this package.
        java.lang.reflect.Method unlock = bridge.getClass().getMethod("unlockSection", String.class, String.class);
        unlock.setAccessible(true);
        // The two string arguments the bridge takes: the section key and its text.
        unlock.invoke(bridge, "career", "masked text");
        settle();

        String js = web.getLastEvaluatedJavascript();
        // The last evaluated script is null when none ran; String.valueOf keeps the failure
        // message printable in that case.
        assertFalse(String.valueOf(js), js != null && js.contains("classList.remove"));
        // After the refused unlock, the page holds no current tag.
        assertTrue(page.getCurrentTag().isEmpty());
        controller.pause().stop().destroy(); // its pages let go of their single instances
    }
}
