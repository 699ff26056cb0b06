/*
 * Reports a place-not-found error for the birth-place field of the user edit screen;
 * PlacesResultHandler launches it on IO after an empty search.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class EditPlaceErrorTrackingCoroutine (private val activity: UserEditActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User edit Screen",
                "Place of birth", "Place not found error")
    }
}
