/*
 * Turns process lifecycle events into one static flag: ON_START sets isAppInForeground, ON_STOP
 * clears it, and every other event leaves it unchanged. The flag starts false, so it reads false
 * until the first ON_START arrives.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Follows the whole process (ProcessLifecycleOwner): records whether the app is in the foreground. */
class ApplicationLifecycleObserver(private val context: Context) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> isAppInForeground = true
            Lifecycle.Event.ON_STOP -> isAppInForeground = false
            else -> {}
        }
    }

    companion object {
        @JvmField
        var isAppInForeground = false
    }
}
