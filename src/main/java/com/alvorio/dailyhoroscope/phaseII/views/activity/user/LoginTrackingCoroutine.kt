/*
 * Logs a registration event recording that the login user-add place-of-birth search found nothing.
 * LoginPlacesResultHandler runs it on the IO dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class LoginTrackingCoroutine(private val activity: LoginActivity) {
    suspend fun run() {
        MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "Login user add",
            "Place of birth",
            "Place not found error"
        )
    }
}
