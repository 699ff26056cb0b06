/*
 * Hides the login progress bar on Main; the !! throws if activity.progressBinding is still null
 * when this runs.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import kotlinx.coroutines.CoroutineScope

class LoginHideProgressCoroutine(private val activity: LoginActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.progressBinding!!
        binding.progressLogin.visibility = View.GONE
    }

}
