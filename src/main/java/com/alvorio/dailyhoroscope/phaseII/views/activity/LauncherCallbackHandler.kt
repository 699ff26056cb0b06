/*
 * Routes two unrelated callbacks through one object whose target's type depends on the callback:
 * sync completion casts it to LauncherActivity and date selection casts it to
 * IndepthHoroscopeFragment, so a handler built with the other target throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess
import com.alvorio.module.findastro.RegistrationFragment

// Shared callback: sync completion targets LauncherActivity, date selection targets IndepthHoroscopeFragment.
class LauncherCallbackHandler(private val target: Any) : GoogleSync.SyncCallback, ApiDataProcess.DateSelectedListener {

    override fun onSyncDone(s: String) {
        val activity = target as LauncherActivity
        when {
            // navigationSource is checked first; AppConstants.lastScreen is consulted only when
            // the source is neither FIND_ASTRO nor NAVIGATION_DRAWER_SIGNIN, and any other
            // lastScreen value does nothing.
            activity.navigationSource == "FIND_ASTRO" -> {
                RegistrationFragment.newInstance()
                    .handleProfile(StaticMethods.getDefaultProfile(activity))
            }
            activity.navigationSource == "NAVIGATION_DRAWER_SIGNIN" ->
                activity.showSignIn()
            else ->
                if (AppConstants.lastScreen == "Findastroreg" || AppConstants.lastScreen == "Findastrologin") {
                    RegistrationFragment.newInstance()
                        .handleProfile(StaticMethods.getDefaultProfile(activity))
                }
        }
    }

    /**
     * Stores the selected string unchanged as the fragment's price.
     */
    override fun onDateSelected(x: String) {
        (target as IndepthHoroscopeFragment).price = x
    }
}
