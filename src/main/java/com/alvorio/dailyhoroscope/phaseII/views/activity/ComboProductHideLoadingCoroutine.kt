/*
 * Ends the ComboProductDetails loading state by hiding the progress bar, the loading text and the
 * header loading view, then showing the content layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ComboProductHideLoadingCoroutine(private val details: ComboProductDetails) {
    fun execute() {
        details.binding.progressBar.visibility =
            View.GONE
        details.binding.loadingText.visibility =
            View.GONE
        details.headerBinding.loadingView.visibility =
            View.GONE
        details.binding.contentLayout.visibility =
            View.VISIBLE
    }
}
