/*
 * Coroutine body that reports a click on the save-and-continue button to the tracker, with the
 * add-profile screen, the home page label and "N/A" as its values.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class AddSaveTrackingCoroutine (private val activity: UserAddActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setButtonClickActions(activity, "Save and continue",
                "Add profile",
                "Home page(Your today)",
                "N/A")
    }
}
