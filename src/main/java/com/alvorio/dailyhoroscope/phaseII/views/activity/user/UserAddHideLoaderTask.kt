/*
 * Hides the add screen's pbInputPlaceLoading spinner. invoke does not switch dispatcher, so call
 * it from the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

class UserAddHideLoaderTask(private val activity: UserAddActivity) {

    suspend operator fun invoke() {
        activity.binding!!
            .pbInputPlaceLoading.visibility = View.GONE
    }

}
