/*
 * Fills the combo tab's list. setupAdapter shows the spinner, wires the click listeners and
 * attaches a ComboAdapter built on the shared ReportChildViewModel. initViews then observes
 * comboResultLiveData and asks the view model to load combos. Each ComboSuccess hides the spinner
 * and replaces the adapter's whole list. The observer dereferences binding and adapter with !!, so
 * setupAdapter has to have created the adapter before a result is delivered.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ComboAdapter

/**
 * The reports hub's money-saver tab: the combos from the cached combo list; a row opens the
 * combo's details. A pull with no cached list fetches the lists again.
 */
class ComboReportFragment : InjectableReportFragment() {
    private val viewModelDelegate: ReportChildViewModel by viewModels()

    private val tabName: String = "comboReportsTab"

    private var adapter: ComboAdapter? = null

    override fun getViewModel(): ReportChildViewModel {
        return viewModelDelegate
    }

    override fun getScreenName(): String {
        return tabName
    }

    /**
     * Any other ReportResult is ignored here, so the spinner stays visible until a ComboSuccess
     * arrives.
     */
    override fun initViews() {
        getViewModel().comboResultLiveData
            .observe(getViewLifecycleOwner()) { result ->
                if (result is ReportResult.ComboSuccess) {
                    binding!!.progressBar.visibility = View.GONE
                    // Clearing before addAll makes each success replace the rows instead of adding
                    // to them; two successes of 3 combos leave 3 rows, not 6.
                    adapter!!.combos.clear()
                    adapter!!.combos.addAll(result.data)
                    adapter!!.notifyDataSetChanged()
                }
            }
        getViewModel().loadComboReports()
    }

    override fun setupAdapter() {
        val currentBinding = binding
        // With no binding the views are not touched and adapter stays null, but observeViewModel
        // still runs; the refresh step reads binding again and also skips.
        if (currentBinding != null) {
            currentBinding.progressBar.visibility = View.VISIBLE
            currentBinding.actionButton.setOnClickListener(this)
            bannerBinding?.confirmButton?.setOnClickListener(this)
            adapter = ComboAdapter(requireContext(), getViewModel())
            currentBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            currentBinding.recyclerView.adapter = adapter
        }
        observeViewModel()
        // A pull on the list goes to ComboRefreshListener, which holds this fragment.
        binding?.swipeRefreshLayout?.setOnRefreshListener(ComboRefreshListener(this))
    }

    companion object
}
