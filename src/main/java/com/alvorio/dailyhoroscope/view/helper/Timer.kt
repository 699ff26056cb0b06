/*
 * Measures elapsed uptime between startTime and stopTime. run refreshes the totals and reposts
 * itself every second on the handler. stopTime formats the total as minutes:seconds:milliseconds
 * and then resets every field.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.os.Handler
import android.os.SystemClock

class Timer(var timeHandler:Handler) : Runnable {


    private var startTime: Long = 0
    var timeInMilliseconds: Long = 0
    var timeSwapBuff: Long = 0
    var updatedTime: Long = 0


    override fun run() {
        timeInMilliseconds = SystemClock.uptimeMillis() - startTime
        updatedTime = timeSwapBuff + timeInMilliseconds
        timeHandler.postDelayed(this, 1000)
    }

    fun startTime(){
        startTime = SystemClock.uptimeMillis()
        timeHandler.postDelayed(this, 0)
    }


    fun stopTime(): String {
        // Skipped when the timer was never started, which gives "0:00:000". Otherwise run
        // refreshes the totals first, so 75,250 ms is formatted as "1:15:250".
        if (startTime != 0L) run()
        timeSwapBuff += timeInMilliseconds
        var secs = (timeSwapBuff / 1000).toInt()
        val mins = secs / 60
        secs %= 60
        val milliseconds = (updatedTime % 1000).toInt()

        val timer = ""+mins.toString()+":"+String.format("%02d",secs)+":"+String.format("%03d",milliseconds);

        // Removes the repost that run just queued, which ends the once-a-second loop.
        timeHandler.removeCallbacks(this);
        startTime = 0
        timeInMilliseconds = 0
        timeSwapBuff = 0
        updatedTime = 0
        return timer;
    }
}
