/*
 * Checks that Timer, driven by a main-looper Handler and Robolectric's clock, formats elapsed time
 * as minutes:seconds:millis and clears its accumulated time on stop.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimerTest {
    @Test
    fun stopTimeReportsTheElapsedMinutesSecondsAndMillisThenResets() {
        val timer = Timer(Handler(Looper.getMainLooper()))
        timer.startTime()
        // 61,250 ms is 1 minute, 1 second and 250 ms, which gives "1:01:250".
        ShadowSystemClock.advanceBy(Duration.ofMillis(61_250))
        timer.run() // one tick of the posted runnable
        assertEquals("1:01:250", timer.stopTime())
        assertEquals(0L, timer.timeSwapBuff)
    }
}
