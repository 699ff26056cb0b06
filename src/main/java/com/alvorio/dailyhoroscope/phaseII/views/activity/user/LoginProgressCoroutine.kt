/*
 * Makes the login screen's pbLoading progress bar visible. LoginPlaceFilter launches it on the
 * main dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

class LoginProgressCoroutine(private val activity: LoginActivity) {
    suspend fun run() {
        activity.binding!!.pbLoading.visibility = View.VISIBLE
    }
}
