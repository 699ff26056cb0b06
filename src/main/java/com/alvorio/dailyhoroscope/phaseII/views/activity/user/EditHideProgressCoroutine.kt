/*
 * Coroutine body that hides the edit screen's place-loading progress bar; it touches a view, so
 * PlacesResultHandler launches it on Main.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import kotlinx.coroutines.CoroutineScope

class EditHideProgressCoroutine  (private val activity: UserEditActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.pbInputPlaceLoading.visibility = View.GONE
    }
}
