/*
 * Hides the login screen's progressLoader. invoke does not switch dispatcher, so call it from the
 * main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

class LoginHideLoaderTask(private val activity: LoginActivity) {

    suspend operator fun invoke() {
        activity.binding!!
            .progressLoader
            .visibility = View.GONE
    }

}
