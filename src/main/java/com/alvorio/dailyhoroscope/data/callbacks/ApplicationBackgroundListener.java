/*
 * Stores a timestamp in the private "AppSettings" preferences each time the callback fires.
 */
package com.alvorio.dailyhoroscope.data.callbacks;

import android.content.Context;

import com.moengage.core.listeners.AppBackgroundListener;

/**
 * Told by MoEngage when the app goes to the background; keeps the moment in the app settings
 * ("appBackgroundTime", milliseconds).
 */
public class ApplicationBackgroundListener implements AppBackgroundListener {

    @Override
    public void onAppBackground(Context context) {
        // apply writes in the background, so the callback returns at once; the value is wall-clock
        // time, not elapsed time.
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putLong("appBackgroundTime", System.currentTimeMillis()).apply();
    }
}
