/*
 * Coroutine body that reports a field-view action for the user-name field of the add-user screen,
 * passing "NA" as the last value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class AddNameTrackingCoroutine(private val activity: UserAddActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User Add screen",
                "User name", "NA")
    }
}
