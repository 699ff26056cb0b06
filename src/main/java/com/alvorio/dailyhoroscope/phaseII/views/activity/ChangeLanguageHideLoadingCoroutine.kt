/*
 * Ends the ChangeLanguageActivity loading state by hiding the progress bar and showing the content
 * layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ChangeLanguageHideLoadingCoroutine(private val activity: ChangeLanguageActivity) {
    fun execute() {
        activity.binding.progressBar.visibility = View.GONE
        // When fromScreen is "Launcher", the loading text is left as it is.
        if (activity.fromScreen != "Launcher") activity.binding.loadingText.visibility =
            View.GONE
        activity.binding.contentLayout.visibility = View.VISIBLE
    }
}
