/*
 * Mobile Ads initialization callback that ignores the status. Its only action is reading the
 * AppConstants object, which in Kotlin runs that object's initializer on first access.
 */
package com.alvorio.dailyhoroscope

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus?) {
        val appConstants = AppConstants
    }
}
