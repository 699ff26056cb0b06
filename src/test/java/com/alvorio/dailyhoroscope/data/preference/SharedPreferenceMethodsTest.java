/*
 * A single Robolectric test of the first-launch flag. It reads true before anything is stored;
 * once setBoolean writes false under the same key, isFirstLaunch reads false. The two methods
 * therefore read and write the same preference.
 */
package com.alvorio.dailyhoroscope.data.preference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alvorio.dailyhoroscope.presenter.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPreferenceMethodsTest {

    @Test
    public void firstLaunchIsTrueUntilClearedThenStaysFalse() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SharedPreferenceMethods.isFirstLaunch(context, Constants.IS_FIRST_LAUNCH));
        SharedPreferenceMethods.setBoolean(context, Constants.IS_FIRST_LAUNCH, false);
        assertFalse(SharedPreferenceMethods.isFirstLaunch(context, Constants.IS_FIRST_LAUNCH));
    }
}
