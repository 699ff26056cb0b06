/*
 * Shared base for report-list fragments: it inflates the report list layout, binds the list and
 * banner views from one root, and opens combo product details from banner clicks when the network
 * is available, otherwise showing a retry prompt. Subclasses supply the screen name, view model
 * and adapter. onViewCreated calls setupAdapter before building the clickable header text.
 * observeViewModel subscribes to sold counts and then asks the view model to fetch them. Bindings
 * live only between onCreateView and onDestroyView.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.alvorio.dailyhoroscope.databinding.ConfirmDialogBinding
import com.alvorio.dailyhoroscope.databinding.FragmentReportlistBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.marathi.R

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

abstract class BaseReportFragment : HiltFragmentBase(), View.OnClickListener {
    @JvmField
    var binding: FragmentReportlistBinding? = null
    var bannerBinding: ConfirmDialogBinding? = null
    @JvmField
    var activity: AppCompatActivity? = null
    @JvmField
    var context: Context? = null
    @JvmField
    val tracker = FirebaseTracker()

    abstract fun getScreenName(): String
    abstract fun initViews()
    abstract fun getViewModel(): ReportChildViewModel
    abstract fun setupAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The activity is set only when the host is an AppCompatActivity; otherwise it stays null
        // and observeViewModel skips the fetch.
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    override fun onClick(v: View?) {
        // Without a network, neither banner view opens details; a retry prompt is shown using the
        // launcher's retry text view instead.
        if (StaticMethods.isNetworkAvailable(context!!)) {
            when (v?.id) {

                R.id.btnknowmore, R.id.iv_combo_banner -> {
                    // All extras are fixed strings, so the button and the banner image open the
                    // same product.
                    val intent = Intent(context, ComboProductDetails::class.java)
                    intent.putExtra("source", "premium_show_details")
                    intent.putExtra("screen_name", "CMLT")
                    intent.putExtra("sku", "CMLT")
                    startActivity(intent)
                }
            }
        } else {
            StaticMethods.retry(context!!, LauncherActivity.getInstance().retryTextView)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reportlist, null, false)
        val productListBinding = FragmentReportlistBinding.bind(view)
        binding = productListBinding
        // The banner views are bound from the same root view
        bannerBinding = ConfirmDialogBinding.bind(productListBinding.root)
        return binding?.root
    }

    fun observeViewModel(){
        // Uses viewLifecycleOwner, so it must run after onCreateView, and the observer detaches
        // when the view is destroyed.
        getViewModel().soldCountsLiveData.observe(viewLifecycleOwner, ProductPriceObserver(this))
        activity?.let {
            getViewModel().fetchSoldCounts(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bannerBinding = null
    }

    override fun onPause() {
        super.onPause()
        // lifecycleScope ties this IO-thread tracking call to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setScreenViewActions(
                context!!, getScreenName(), "", "Reports Screen"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(context!!, FirebaseTracker.MCA_VISIT, arrayOf("none", getScreenName()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        val headText = getString(R.string.premium_report_head)
        val clickText = getString(R.string.premium_report_headclick)
        val clickSpannable = SpannableString(clickText)
        val leftToRightSpan2: YourOrdersSpan = YourOrdersSpan(this)
        // The span runs from 0 to clickText.length, so only the appended click text is clickable,
        // not headText.
        clickSpannable.setSpan(leftToRightSpan2, 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val finalText: CharSequence = TextUtils.concat(headText, clickSpannable)
        binding!!.premiumdes.text = finalText
        // Without LinkMovementMethod, the click span would not receive touch events.
        binding!!.premiumdes.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        const val DEFAULT = 0
    }
}
