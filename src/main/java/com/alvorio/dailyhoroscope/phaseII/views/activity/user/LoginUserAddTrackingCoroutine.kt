/*
 * Coroutine body that reports a field-view action for the user-name field under the login user add
 * screen, passing "NA" as the last value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class LoginUserAddTrackingCoroutine (private val activity: LoginActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "Login user add",
                "User name", "NA")
    }
}
