/*
 * Shows the net banking payment screen. onCreate reads the bank list, offers, payment type,
 * payment state and charge from the fragment arguments. onCreateView then uses them to build a
 * NetBankingViewModel, look up the views, wire the search view and subscribe observers to the view
 * model's LiveData. The fragment handles clicks on the search error area, the other-options area
 * and the add-new header itself. The activity-scoped CardViewModel is shared so the header click
 * can ask it to load another fragment. All view and data fields are nullable and stay null until
 * onCreate or onCreateView fills them.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.DimenRes
import com.payu.ui.IdRes
import com.payu.ui.LayoutRes
import com.payu.ui.StringRes
import com.payu.ui.model.adapters.BankListAdapter
import com.payu.ui.model.adapters.OptionAdapter
import com.payu.ui.view.activities.CheckoutObserver
import com.payu.ui.view.activities.OfferObserver
import com.payu.ui.view.activities.OtpObserver
import com.payu.ui.view.activities.ProgressObserver
import com.payu.ui.view.activities.ResultObserver
import com.payu.ui.view.activities.WalletObserver
import com.payu.ui.viewmodel.CardViewModel
import com.payu.ui.viewmodel.NetBankingViewModel
import com.payu.ui.viewmodel.NetBankingViewModelFactory

class NetBankingFragment : Fragment(), BankListAdapter.BankSelectionListener,
    View.OnClickListener, OptionAdapter.OptionSelectionListener {

    /**
     * Filled with getDouble in onCreate, which yields 0.0 when the key is absent.
     */
    var additionalCharge: Double = 0.0
    var allBanks: ArrayList<PaymentOption>? = null
    var offers: ArrayList<PayUOfferDetails>? = null
    var paymentType: PaymentType? = null
    var paymentState: PaymentState? = null

    var allBanksRecycler: androidx.recyclerview.widget.RecyclerView? = null
    var adapter: BankListAdapter? = null
    var quickOptionsAdapter: OptionAdapter? = null


    var viewModel: NetBankingViewModel? = null

    var addNewCardHeader: RelativeLayout? = null
    var searchViewLayout: RelativeLayout? = null

    var searchErrorLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null

    var allBanksTitle: TextView? = null
    var searchErrorText: TextView? = null

    var accessSavedOptionText: TextView? = null
    var accessSavedOptionDetails: TextView? = null
    var addIcon: ImageView? = null
    var rightArrow: ImageView? = null
    var siSummaryTitleLayout: RelativeLayout? = null
    var siSummaryTitle: TextView? = null

    var searchView: SearchView? = null
    var searchEditText: EditText? = null
    var searchButton: ImageView? = null
    var searchCloseButton: ImageView? = null
    var activityViewModel: CardViewModel? = null


    /**
     * When isEmpty is true the list is hidden and the query is formatted into the
     * payu_no_results_found_related_to string. When false only the visibilities are restored, and
     * the previous error text stays in the hidden view.
     */
    fun updateSearchResults(isEmpty: Boolean, query: String?) {
        if (isEmpty) {
            allBanksRecycler?.visibility = View.GONE
            searchErrorLayout?.visibility = View.VISIBLE
            searchErrorText?.text =
                resources.getString(StringRes.payu_no_results_found_related_to, query)
        } else {
            allBanksRecycler?.visibility = View.VISIBLE
            searchErrorLayout?.visibility = View.GONE
        }
    }

    /**
     * searchButton's layout params must be LinearLayout.LayoutParams or the cast throws; the
     * dimension is read in pixels and toInt drops the fraction. Does nothing while searchButton is
     * null.
     */
    fun adjustSearchCloseMargin() {
        searchButton?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.marginEnd = it.resources.getDimension(DimenRes.payu_dimen_minus_12dp).toInt()
            it.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default; the as? casts turn a missing or
        // differently typed paymentType or paymentState into null instead of throwing.
        arguments?.let {
            it.getParcelableArrayList<PaymentOption>("savedBanksList")
            allBanks = it.getParcelableArrayList("allBanksList")
            offers = it.getParcelableArrayList("offersList")
            paymentType = it.get("paymentType") as? PaymentType
            paymentState = it.get("paymentState") as? PaymentState
            additionalCharge = it.getDouble("additionalCharge")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(LayoutRes.fragment_net_banking, container, false)
        // Setup runs only with an attached activity; with none, the elvis throws Invalid Activity
        // instead of returning the view. CardViewModel comes from the activity's provider, so
        // fragments of the same activity share one instance.
        activity?.let {
            (ViewModelProvider(it).get(CardViewModel::class.java)).also { cardSharedViewModel ->
                activityViewModel = cardSharedViewModel
                val dataBundle = HashMap<String, Any?>()

                // The factory bundle holds either the offers alone or the bank data. With two
                // offers it has only offersList. With no offers and a null paymentState it has
                // paymentType and allBanksList, either possibly null, but no paymentState key.
                if (!offers.isNullOrEmpty()) {
                    dataBundle["offersList"] = offers
                } else {
                    paymentState?.let { state ->
                        dataBundle["paymentState"] = state
                    }
                    dataBundle["paymentType"] = paymentType
                    dataBundle["allBanksList"] = allBanks
                }

                // Scoped to this fragment, so the factory and its bundle are used only when the
                // view model is first created; later calls return the existing
                // NetBankingViewModel.
                viewModel = ViewModelProvider(
                    this,
                    NetBankingViewModelFactory(it.application, dataBundle)
                ).get(NetBankingViewModel::class.java)
                adjustSearchCloseMargin()
                allBanksRecycler = view.findViewById(IdRes.rvAllBanks)
                addNewCardHeader = view.findViewById(IdRes.rlHeaderAddNewCard)
                searchViewLayout = view.findViewById(IdRes.rlSearchView)
                val quickOptionsRecycler: RecyclerView? = view.findViewById(IdRes.rv_quick_options)
                val quickOptionsLayout: LinearLayout? = view.findViewById(IdRes.ll_quick_options)
                otherOptionsLayout = view.findViewById(IdRes.llOtherOptions)

                val quickOptionsTitle: TextView? = view.findViewById(IdRes.tvQuickOptions)
                allBanksTitle = view.findViewById(IdRes.tvAllBanks)
                searchErrorLayout = view.findViewById(IdRes.llSearchError)
                searchErrorText = view.findViewById(IdRes.tvSearchErrorText)

                accessSavedOptionText = view.findViewById(IdRes.tvAccessSavedOption)
                addIcon = view.findViewById(IdRes.ivAddIcon)

                rightArrow = view.findViewById(IdRes.ivRightArrow)

                accessSavedOptionDetails = view.findViewById(IdRes.tvAccessSavedOptionDetails)
                siSummaryTitle = view.findViewById(IdRes.tv_si_summary_title)
                siSummaryTitleLayout = view.findViewById(IdRes.tv_si_summary_title_layout)
                // The bank list gets a vertical LinearLayoutManager here, since a RecyclerView
                // cannot lay out rows without one.
                allBanksRecycler?.layoutManager = LinearLayoutManager(context)

                searchView = view.findViewById(IdRes.searchView)
                // The edit text, search icon and close button live inside the SearchView, so they
                // are found through searchView and stay null when it is absent.
                searchEditText = searchView?.findViewById(IdRes.search_src_text)
                searchButton = searchView?.findViewById(IdRes.search_button)
                searchCloseButton = searchView?.findViewById(IdRes.search_close_btn)
                searchCloseButton?.setOnClickListener(SearchClearClickListener(this))
                searchEditText?.onFocusChangeListener =
                    SearchFocusChangeListener(this)
                searchView?.setOnSearchClickListener(SearchClickListener(this))
                searchView?.setOnQueryTextListener(com.bumptech.glide.provider.b(this, 3))
                searchView?.setQuery("", false)
                // These values are set before the observers below are registered; LiveData passes
                // its latest value to an observer once it becomes active, so each observer
                // receives them when the view lifecycle starts.
                viewModel?.also {
                    it.onButtonClicked.value = true
                    it.addAndProceedLiveData.value = -2
                    it.loadingLiveData.value = true
                    it.visibilityLiveData.value = true
                }

                // Moves focus from the search text to the surrounding layout, but only if that
                // layout accepts focus; onClick repeats the same check.
                if (searchEditText?.hasFocus() == true && searchViewLayout
                        ?.isFocusable == true
                ) {
                    searchViewLayout?.requestFocus()
                }
                otherOptionsLayout?.setOnClickListener(this)
                searchErrorLayout?.setOnClickListener(this)
                addNewCardHeader?.setOnClickListener(this)

                // Every observer is tied to viewLifecycleOwner, so it stops receiving updates once
                // the view is destroyed and is not duplicated when the view is recreated.
                viewModel?.quickOptionsTitle?.observe(
                    viewLifecycleOwner,
                    FocusTextObserver(this, 1)
                )

                viewModel?.loadingLiveData?.observe(viewLifecycleOwner, LoadingObserver(this,1))

                viewModel?.walletLiveData?.observe(
                    viewLifecycleOwner,
                    WalletObserver(this, 3)
                )

                viewModel?.closeFragment?.observe(
                    viewLifecycleOwner,
                    FragmentObserver(this, 1)
                )

                viewModel?.addAndProceedLiveData?.observe(viewLifecycleOwner,
                    FragmentObserver(this, 0)
                )

                viewModel?.clearText?.observe(viewLifecycleOwner,
                    EditTextClearObserver(this, 0)
                )

                viewModel?.onOtpTimerFinish2?.observe(viewLifecycleOwner,
                    OtpObserver(this, 1)
                )

                viewModel?.onButtonClicked?.observe(
                    viewLifecycleOwner,
                    ProgressObserver(this, 1)
                )
                viewModel?.finishActivity?.observe(viewLifecycleOwner,
                    ResultObserver(this, 1))

                viewModel?.visibilityLiveData?.observe(viewLifecycleOwner,
                    LoadingVisibilityObserver(this, 0)
                )

                viewModel?.catchCopy?.observe(
                    viewLifecycleOwner, TextVisibilityObserver(this,
                        0)
                )

                viewModel?.swipeRefreshLayout?.observe(viewLifecycleOwner,
                    FocusTextObserver(this, 0)
                )

                viewModel?.setOtpButton?.observe(viewLifecycleOwner,
                    LoadingObserver(this, 0)
                )

                viewModel?.totalPayablePair?.observe(viewLifecycleOwner,
                    OfferObserver(this, 1)
                )

                viewModel?.errorLiveData?.observe(viewLifecycleOwner, SearchObserver(this, 2))

                viewModel?.largerClick?.observe(viewLifecycleOwner, AdapterFocusObserver(this, 2))

                viewModel?.setSearchText?.observe(viewLifecycleOwner,
                    CheckoutObserver(this, 1)
                )

                viewModel?.loadingVisibilityLiveData?.observe(viewLifecycleOwner,
                    LoadingVisibilityObserver(this, 1)
                )

                viewModel?.isDragging?.observe(viewLifecycleOwner, TextVisibilityObserver(this,
                    1
                )
                )
            }

        } ?: throw Exception("Invalid Activity")
        return view
    }

    /**
     * Only three ids are handled; clicks on any other view, or a null view, do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.llSearchError -> {
                if(searchEditText?.hasFocus()==true && searchViewLayout?.isFocusable==true){
                    searchViewLayout?.requestFocus()
                }
            }
            IdRes.llOtherOptions -> {
                if(searchEditText?.hasFocus()==true && searchViewLayout?.isFocusable==true){
                    searchViewLayout?.requestFocus()
                }
            }
            // Looks for a VPA entry in allBanks; with several, the loop keeps the last one, and
            // with none or a null list nothing is loaded.
            IdRes.rlHeaderAddNewCard -> {
                var newCard: PaymentOption? = null
                allBanks?.forEach {
                    when (it.paymentType) {
                        PaymentType.VPA -> {
                            newCard = it
                        }
                        else -> {}
                    }
                }
                newCard?.also {
                    // The new fragment receives a PaymentModel under the paymentModel key, built
                    // from that option with its flow state set to VPA, and the shared
                    // CardViewModel loads it with the tag WalletFragment.
                    val paymentFlowState: PaymentFlowState = PaymentFlowState()
                    paymentFlowState.paymentState = PaymentState.VPA
                    val paymentModel: PaymentModel = PaymentModel()
                    paymentModel.paymentOption= it
                    paymentModel.paymentFlowState= paymentFlowState
                    val newCardFragment = HeaderFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("paymentModel", paymentModel)
                    newCardFragment.arguments = bundle
                    activityViewModel?.loadFragment(newCardFragment, "WalletFragment")
                }
            }
        }
    }

    companion object {

        /**
         * Does nothing unless the fragment has an activity and a paymentType, and the activity is
         * not finishing; it passes the application context, not the activity.
         */
        @JvmStatic
        fun saveSearchQuery(
            netBankingFragment: NetBankingFragment,
            query: String?
        ) {
            netBankingFragment.activity?.let { context ->
                netBankingFragment.paymentType?.also { paymentType ->
                    if (!context.isFinishing) {
                        androidx.datastore.preferences.b.g(
                            context.applicationContext, paymentType, query, "", false
                        )
                    }
                }
            }

        }
    }

}
