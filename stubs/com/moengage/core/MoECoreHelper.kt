// Stand-in for MoEngage's MoECoreHelper (core): keeps the app-background listeners and calls them
// when the process goes to the background (ProcessLifecycleOwner ON_STOP).
package com.moengage.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.moengage.core.listeners.AppBackgroundListener

object MoECoreHelper {
    private val backgroundListeners = mutableListOf<AppBackgroundListener>()
    private var observing = false

    fun addAppBackgroundListener(listener: AppBackgroundListener) {
        synchronized(backgroundListeners) { backgroundListeners.add(listener) }
        if (!observing) {
            observing = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    MoEngage.getDefaultInstance()?.let { onAppBackground(it.builder.context) }
                }
            })
        }
    }

    /** Calls every registered listener, as the SDK does when the app goes to the background. */
    fun onAppBackground(context: android.content.Context) {
        val listeners = synchronized(backgroundListeners) { backgroundListeners.toList() }
        for (listener in listeners) listener.onAppBackground(context)
    }
}
