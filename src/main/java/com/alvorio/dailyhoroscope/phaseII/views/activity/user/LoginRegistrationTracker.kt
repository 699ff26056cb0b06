package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

// Tracks an internet error on the place of birth field during login registration.
class LoginRegistrationTracker(private val activity: LoginActivity) {
    /**
     * Sends one fixed-label registration event per call, reporting an internet error on the place
     * of birth field.
     */
    operator fun invoke() {
        MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "Login user add",
            "Place of birth",
            "Internet error"
        )
    }
}
