/*
 * Swipe-refresh handler for PremiumReportsFragment. It asks ReportViewModel to fetch reports only
 * when no reports JSON is cached, and ReportStatusObserver updates the fragment from the result.
 * With a cached list it only hides the empty view and stops the spinner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel

class PremiumReportsRefreshListener(

    private val fragment: PremiumReportsFragment,

) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // With cached reports JSON present, the refresh only hides the empty view and stops the
        // spinner; nothing is fetched.
        if (SharedPreferenceMethods.getFromSharedPreference(fragment.context, "reportsJsonData") != "") {
            // The !! assumes the fragment's view still exists when the refresh fires.
            fragment.binding!!.emptyView.visibility = View.GONE
            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        } else {
            // viewModels on the fragment returns the ReportViewModel held in that fragment's
            // ViewModelStore, so this is the instance the fragment already uses, not a new one.
            val viewModel: ReportViewModel by fragment.viewModels()
            // The observer is registered before fetchReports and is bound to viewLifecycleOwner,
            // so updates stop once the view is destroyed.
            viewModel.reportsResult.observe(fragment.viewLifecycleOwner, ReportStatusObserver(fragment))
            viewModel.fetchReports()
        }
    }
}
