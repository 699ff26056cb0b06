/*
 * Handles a swipe refresh on TransitReportFragment: a non-empty "transitJsonData" preference only
 * hides the progress bar and stops the spinner, while an empty one fetches reports again.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel

class ReportRefreshListener(private val fragment: TransitReportFragment) :
	SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		if (SharedPreferenceMethods.getFromSharedPreference(
				fragment.context,
				"transitJsonData"
			) != ""
		) {
			fragment.binding!!.progressBar.visibility = View.GONE
			fragment.binding!!.swipeRefreshLayout.isRefreshing = false
		} else {
			val reportViewModel = fragment.viewModels<ReportViewModel>()
			// The ResourceStatusObserver is attached before fetchReports so it sees the new
			// result, and it is scoped to the fragment's view lifecycle.
			reportViewModel.value.reportsResult.observe(
				fragment.viewLifecycleOwner,
				ResourceStatusObserver(fragment)
			)
			reportViewModel.value.fetchReports()
		}
	}
}
