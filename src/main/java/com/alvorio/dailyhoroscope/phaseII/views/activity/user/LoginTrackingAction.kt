/*
 * Records the birth-details save-and-continue click: a Firebase click event with the add and
 * scr_birth_details parameters is always sent, then one MoEngage login action chosen by
 * loginSource.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

// Tracks the save-and-continue click on the login birth details screen.
class LoginTrackingAction(private val activity: LoginActivity) {
    operator fun invoke() {
        val param = arrayOf("add", "scr_birth_details")
        activity.tracker.track(activity, FirebaseTracker.MCA_CLICK, param)
        // Only the exact value google_signIn takes this branch; any other source, null included,
        // reports Login data entry with an empty last value.
        if (activity.loginSource == "google_signIn") {
            MoEngageEventTracker.setLoginAction(
                activity,
                "Login user add",
                "Save and continue",
                "New user",
                "Google_Login",
                "Language Selection"
            )
        } else {
            MoEngageEventTracker.setLoginAction(
                activity,
                "Login user add",
                "Save and continue",
                "New user",
                "Login data entry",
                ""
            )
        }
    }
}
