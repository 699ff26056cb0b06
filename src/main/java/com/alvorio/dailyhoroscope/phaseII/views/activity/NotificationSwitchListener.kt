/*
 * Stores the newly checked option's resource entry name through StaticMethods, then asks
 * SettingsActivity to update its notification subscriptions with the flag false.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.widget.RadioGroup
import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * The settings screen's notification times: the chosen option (its id name, e.g. "time7am") is
 * kept, and the daily-prediction topic subscriptions follow it.
 */
class NotificationSwitchListener(private val activity: SettingsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A cleared RadioGroup reports -1, and that id has no entry name to look up.
        if (checkedId == -1) return
        StaticMethods.saveNotificationAlarmTime(activity, activity.resources.getResourceEntryName(checkedId))
        activity.updateNotificationSubscriptions(false)
    }
}
