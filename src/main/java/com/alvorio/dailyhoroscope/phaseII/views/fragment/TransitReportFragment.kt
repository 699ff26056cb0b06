/*
 * Fills the transit tab's list. setupAdapter shows the spinner, wires the click listeners and
 * attaches a ReportAdapter built on the shared ReportChildViewModel. initViews then observes
 * subscriptionResultLiveData and asks the view model to load transit reports. Each
 * ReportResult.Success hides the spinner and gives the adapter a new list. The observer
 * dereferences binding and adapter with !!, so setupAdapter has to have created the adapter before
 * a result is delivered.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ReportAdapter

/**
 * The reports hub's transit tab: the transit reports from the cached transit list, shown like the
 * premium ones; a pull with no cached list fetches the lists again.
 */
class TransitReportFragment : HiltFragmentWrapper() {
    private val viewModelDelegate: ReportChildViewModel by viewModels()

    private val tabName: String = "transitReportsTab"

    private var adapter: ReportAdapter? = null

    override fun getViewModel(): ReportChildViewModel {
        return viewModelDelegate
    }

    override fun getScreenName(): String {
        return tabName
    }

    /**
     * Any other ReportResult is ignored here, so the spinner stays visible until a Success
     * arrives.
     */
    override fun initViews() {
        getViewModel().subscriptionResultLiveData
            .observe(getViewLifecycleOwner()) { result ->
                if (result is ReportResult.Success) {
                    binding!!.progressBar.visibility = View.GONE
                    // A new ArrayList is built from result.data, so the adapter's list does not
                    // change when result.data changes later.
                    adapter!!.items = ArrayList(result.data)
                    adapter!!.notifyDataSetChanged()
                }
            }
        getViewModel().loadTransitReports()
    }

    override fun setupAdapter() {
        val currentBinding = binding
        // With no binding the views are not touched and adapter stays null, but observeViewModel
        // still runs; the refresh step reads binding again and also skips.
        if (currentBinding != null) {
            currentBinding.progressBar.visibility = View.VISIBLE
            currentBinding.actionButton.setOnClickListener(this)
            bannerBinding?.confirmButton?.setOnClickListener(this)
            // The string "tab_transit_report" is what sets this adapter apart from other
            // ReportAdapter instances built with the same view model.
            adapter = ReportAdapter(requireContext(), "tab_transit_report", getViewModel())
            currentBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            currentBinding.recyclerView.adapter = adapter
        }
        observeViewModel()
        // A pull on the list goes to ReportRefreshListener, which holds this fragment.
        binding?.swipeRefreshLayout?.setOnRefreshListener(ReportRefreshListener(this))
    }

    companion object
}
