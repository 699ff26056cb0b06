/*
 * Fragment that lists premium reports in a recycler view. setupAdapter shows the progress bar,
 * wires the click listeners, attaches a ReportAdapter and then starts observing. initViews
 * observes the view model's report result and asks it to load. A successful result hides the
 * progress bar, replaces the adapter items and keeps the list in reports. The observer
 * dereferences binding and adapter with !!, so both must be set before a success result arrives.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ReportAdapter

class PremiumReportsFragment : InjectableSummaryBase() {
    /**
     * Scoped to this fragment by viewModels(); getViewModel hands it to the base class and to the
     * adapter.
     */
    private val viewModelDelegate: ReportChildViewModel by viewModels()

    private val tabName: String = "premiumReportsTab"

    private var adapter: ReportAdapter? = null

    private var reports: List<ReportResponse> = emptyList()

    override fun getViewModel(): ReportChildViewModel {
        return viewModelDelegate
    }

    override fun getScreenName(): String {
        return tabName
    }

    override fun initViews() {
        // Show premium reports once they have loaded successfully
        getViewModel().reportResultLiveData
            .observe(getViewLifecycleOwner()) { result ->
                if (result is ReportResult.Success) {
                    binding!!.progressBar.visibility = View.GONE
                    // The adapter receives a new ArrayList copied from the data, so it does not
                    // hold the result's own list.
                    adapter!!.items = ArrayList(result.data)
                    adapter!!.notifyDataSetChanged()
                    reports = result.data
                }
            }
        // Start loading premium reports
        getViewModel().loadReports()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun setupAdapter() {
        val currentBinding = binding
        // With a null binding no adapter is created, but observeViewModel still runs.
        if (currentBinding != null) {
            currentBinding.progressBar.visibility = View.VISIBLE
            currentBinding.actionButton.setOnClickListener(this)
            bannerBinding?.confirmButton?.setOnClickListener(this)

            adapter = ReportAdapter(requireContext(), "tab_premium_report", getViewModel())
            val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext())
            currentBinding.recyclerView.layoutManager = layoutManager
            currentBinding.recyclerView.adapter = adapter
        }

        observeViewModel()

        // Swipe to refresh
        binding?.swipeRefreshLayout?.setOnRefreshListener(
            PremiumReportsRefreshListener(this)
        )
    }

    companion object
}
