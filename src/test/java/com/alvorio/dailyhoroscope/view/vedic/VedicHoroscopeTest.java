/*
 * Builds the Vedic horoscope screen and checks that its grid holds eight sections. It then clicks
 * the fourth, runs the main looper so the click's queued work completes, and checks that
 * HoroscopeSubView is started with that index in SUB-ITEM.
 */
package com.alvorio.dailyhoroscope.view.vedic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.alvorio.horoscope.marathi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Vedic horoscope's grid of eight sections; a tapped section opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VedicHoroscopeTest {

    @Test
    public void tappingASectionOpensIt() {
        // Built under the plain Application named in @Config rather than the app's own, so the
        // app's start-up code does not run here.
        VedicHoroscope screen = Robolectric.buildActivity(VedicHoroscope.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(8, grid.getAdapter().getCount());

        // Position and id are both 3, so the SUB-ITEM check holds whichever of the two the click
        // listener uses; the clicked view passed is null.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(HoroscopeSubView.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("SUB-ITEM", -1));
    }
}
