/*
 * Handles a swipe refresh on ComboReportFragment: a non-empty "comboJsonData" preference only
 * hides the progress bar and stops the spinner, while an empty one starts a fresh report fetch.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.PaytmResultObserver

class ComboRefreshListener(private val fragment: ComboReportFragment) :
	SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		if (SharedPreferenceMethods.getFromSharedPreference(
				fragment.context,
				"comboJsonData"
			) != ""
		) {
			fragment.binding!!.progressBar.visibility = View.GONE
			fragment.binding!!.swipeRefreshLayout.isRefreshing = false
		} else {
			val reportViewModel = fragment.viewModels<ReportViewModel>()
			// The observer is registered before fetchReports so it receives this fetch's result,
			// and binding it to viewLifecycleOwner removes it when the fragment's view is
			// destroyed.
			reportViewModel.value.reportsResult.observe(
				fragment.viewLifecycleOwner,
				PaytmResultObserver(
					fragment,
					1
				)
			)
			reportViewModel.value.fetchReports()
		}
	}
}
