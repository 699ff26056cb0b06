/*
 * Logs a registration event recording that the user-add screen's place-of-birth search found
 * nothing. It runs on the IO dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class UserAddTrackingCoroutine(private val activity: UserAddActivity) {
    suspend fun run() {
        MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "User Add Screen",
            "Place of birth",
            "Place not found error"
        )
    }
}
