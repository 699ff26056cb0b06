/*
 * Puts ChangeLanguageActivity into its loading state by showing the progress bar and hiding the
 * content layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ChangeLanguageShowLoadingCoroutine(private val activity: ChangeLanguageActivity) {
    fun execute() {
        // The loading text is shown only when fromScreen is not "Launcher".
        if (activity.fromScreen != "Launcher") activity.binding.loadingText.visibility =
            View.VISIBLE
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.binding.contentLayout.visibility = View.GONE

    }
}
