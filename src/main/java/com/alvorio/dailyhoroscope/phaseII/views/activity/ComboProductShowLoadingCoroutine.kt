/*
 * Puts ComboProductDetails into its loading state by showing the progress bar, the loading text
 * and the header loading view, then hiding the content layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ComboProductShowLoadingCoroutine(private val details: ComboProductDetails) {
    fun execute() {
        details.binding.progressBar.visibility =
            View.VISIBLE
        details.binding.loadingText.visibility =
            View.VISIBLE
        details.headerBinding.loadingView.visibility =
            View.VISIBLE
        details.binding.contentLayout.visibility =
            View.GONE
    }
}
