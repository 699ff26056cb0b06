/*
 * Hosts the report pager. onCreateView binds the view by hand into a binding stored in the
 * companion object, and onViewCreated fetches reports and hands the result to a
 * ReportViewStateObserver. The companion also keeps the current page index and the last menu
 * visibility, so selectPage and syncPager can move the pager from static code. The binding is set
 * in onCreateView and cleared in onDestroyView, so syncPager only moves the pager while a view
 * exists.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.databinding.FragmentParentReportBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface
import com.alvorio.horoscope.marathi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFragment : HiltFragment(), ViewPagerStatusInterface {

	val viewModel: ReportViewModel by viewModels()
	@JvmField
	var context: Context? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.context = context
		if (context is AppCompatActivity) {
			val appCompatActivity = context
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view: View = inflater.inflate(R.layout.fragment_parent_report, null as ViewGroup?, false)
		// i holds the id of the view being looked up, so if a findViewById returns null the
		// exception names the first missing view; for example, a missing tabs_horoscope reports
		// that id.
		var i = R.id.progress_report
		val progressBar = view.findViewById<ProgressBar?>(R.id.progress_report)
		if (progressBar != null) {
			i = R.id.tabs_horoscope
			val tabLayout = view.findViewById<CustomTabLayout?>(R.id.tabs_horoscope)
			if (tabLayout != null) {
				i = R.id.viewPagerHoro
				val customViewPager = view.findViewById<CustomViewPager?>(R.id.viewPagerHoro)
				if (customViewPager != null) {
					// The layout root must be a ConstraintLayout, or this cast throws.
					val constraintLayout = view as ConstraintLayout
					binding = FragmentParentReportBinding(constraintLayout, progressBar, tabLayout, customViewPager)
					return constraintLayout
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onPause() {
		super.onPause()
		// The screen-view event is sent on the IO dispatcher, so it stays off the main thread.
		lifecycleScope.launch(Dispatchers.IO) {
			MoEngageEventTracker.setScreenViewActions(requireContext(), "Reports", "", "Home Screen")
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		try {
			// The progress bar is shown before the fetch starts, and any exception from the
			// binding here is ignored.
			binding!!.progressReport.visibility = View.VISIBLE
		} catch (e: Exception) {
		}
		viewModel.reportsResult.observe(
			viewLifecycleOwner,
			ReportViewStateObserver(this)
		)
		viewModel.fetchReports()
	}

	override fun setMenuVisibility(menuVisible: Boolean) {
		super.setMenuVisibility(menuVisible)
		// Kept in the companion so that selectPage can read it from static code.
		Companion.menuVisible = menuVisible
	}

	override fun setViewPagerStatus(freeze: Boolean?) {
		binding!!.viewPagerHoro.setPagingEnabled(freeze!!)
	}

	companion object {
		@JvmField
		var currentPage = 0
		var menuVisible = false
		@JvmField
		var binding: FragmentParentReportBinding? = null

		@Synchronized
		fun selectPage(page: Int, position: Int, tapType: String, product: String) {

			// Both branches assign page, so currentPage always equals page after this call; for
			// example, selectPage(2, …) leaves it at 2, and syncPager then shows item 2.
			if (Companion.menuVisible) {
				Companion.currentPage = page
			} else if (Companion.currentPage != page) {
				Companion.currentPage = page
			}
			syncPager()
		}

		@JvmStatic
		fun syncPager() {
			// Takes the lock of the page fragment's companion before switching to it
			when (Companion.currentPage) {
				0 -> {
					synchronized(PremiumReportsFragment) { }
				}

				1 -> {
					synchronized(TransitReportFragment) { }
				}

				2 -> {
					synchronized(ComboReportFragment) { }
				}
			}

			// With no view bound, binding is null and the pager is not moved, but currentPage
			// still keeps the new value.
			binding?.let {
				it.viewPagerHoro.setCurrentItem(Companion.currentPage)
			}
		}
	}
}
