/*
 * Makes the user-edit screen's pbInputPlaceLoading progress bar visible. UserEditPlaceFilter
 * launches it on the main dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

class UserEditProgressCoroutine(private val activity: UserEditActivity) {
    suspend fun run() {
        activity.binding!!.pbInputPlaceLoading.visibility = View.VISIBLE
    }
}
