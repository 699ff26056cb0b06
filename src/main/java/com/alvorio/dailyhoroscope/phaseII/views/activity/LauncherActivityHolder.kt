/*
 * Process-wide slot for one LauncherActivity instance; it is null until something assigns it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

object LauncherActivityHolder {
    var launcherActivity: LauncherActivity? = null
}
