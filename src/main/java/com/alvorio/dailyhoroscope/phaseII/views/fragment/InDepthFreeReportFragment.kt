/*
 * Drives a WebView report page together with a separately fetched report text, with each locked
 * section gated by a rewarded ad. onViewCreated reads the base URL, language and profile, and
 * computes the mask from ownership. It then loads the page, requests the report and preloads an
 * ad; when offline it only runs FragmentTaskRunnable. Each finished page load hides the loader,
 * puts the price on the page and runs the dispatch step. Bridge calls arrive off the main thread
 * and are posted to handler before they touch views or the ad. A static WeakReference and
 * pendingKey let getInstance reuse the attached fragment and pass a heading key into its next
 * onViewCreated.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.MyApplication
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.HandleBuyActions
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls
import com.alvorio.horoscope.marathi.R
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The in-depth page when remote config MAR_rewarded_ads_info is 1: the in-depth report page (LI),
 * masked as for a non-owner, whose sections the user unlocks one at a time by watching a rewarded
 * ad (RewardedReportListener swaps the section's full text in from the report fetched for the
 * page). The page talks back through the "Android" bridge: unlock a section, open a category,
 * buy the report. After a purchase ReportLoadRunnable reloads it unmasked.
 */
class InDepthFreeReportFragment : HiltFinalFragmentBase() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    /**
     * Assigned in onViewCreated, and an empty UserVarients is used when no default user is
     * returned.
     */
    lateinit var userProfile: UserVarients

    /**
     * Kept from onAttach; the methods that need it read it through ?: return, so a null value ends
     * that step.
     */
    @JvmField
    var activity: Activity? = null

    @JvmField
    var context: Context? = null

    @JvmField
    val tracker = FirebaseTracker()

    /**
     * Main-looper handler: bridge callbacks and requestReport post their UI work here.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var responseData = ""

    /**
     * Empty until onPriceReceived stores a price; fetchPagePrice then pushes this value to the
     * page instead of asking the price API again.
     */
    @JvmField
    var price = ""

    @JvmField
    var pendingScriptData = ""

    @JvmField
    var pendingScriptArgs = ""

    var screenName = "Indepth Horoscope"
    var sku = "LI"
    var currentTag = ""
    var currentContent = ""
    var reportHtml = ""
    var currentTab = ""
    var language = ""
    /**
     * Starts at "1", the masked page; onViewCreated sets it from generateMasks, which returns "0"
     * only when an owned product is found.
     */
    var mask = "1"
    var reportUrl = ""
    /**
     * generateMasks checks these in this order, so the report itself is tried before the three
     * combos.
     */
    private val productCodes = arrayOf("LI", "CCMB", "CIJC", "CMIJ")
    private var rewardedAd: RewardedAd? = null

    /**
     * Registers this fragment as the live one, so getInstance returns it instead of creating
     * another.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.activity = requireActivity()
        instance = WeakReference(this)
    }

    /**
     * With the reference cleared, the next getInstance builds a new fragment.
     */
    override fun onDetach() {
        super.onDetach()
        instance = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_indepth_free_report, container, false)
        // The !! makes a missing web_view id fail here instead of at the first use of webView.
        webView = view.findViewById<WebView>(R.id.web_view)!!
        FreeReportState.views.progressBar = view.findViewById(R.id.progress_bar)
        FreeReportState.views.messageText = view.findViewById(R.id.message_text)
        FreeReportState.views.progressSection = view.findViewById(R.id.progress_section)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        reportUrl = StaticMethods.getIndepthBaseurl() ?: ""
        language = StaticMethods.getLanguageCode(context) ?: ""
        userProfile = StaticMethods.getDefaultUser(context) ?: UserVarients()
        // A key handed to getInstance is moved into the shared heading key once and then cleared,
        // so a later onViewCreated does not apply it again.
        if (pendingKey != "") {
            FreeReportState.headingKey = pendingKey
            pendingKey = ""
        }
        prepareWebView()
        // Offline, the page is not loaded, the report is not requested and no ad is loaded; only
        // FragmentTaskRunnable(this, 0) runs.
        if (!StaticMethods.isNetworkAvailable(context)) {
            FragmentTaskRunnable(this, 0).run()
            return
        }
        // Type 0 and not the temp profile. If LI is not owned but CCMB returns ["0", L], the page
        // loads with mask=0 and lang=L. If nothing is owned, mask stays "1" and language is
        // unchanged.
        val masks = generateMasks(0, false)
        mask = masks[0]
        if (mask == "0") language = masks[1]
        // The profile JSON is URL-encoded so it travels as one query value; a null JSON gives an
        // empty profile parameter.
        webView.loadUrl(reportUrl + "?v=2.0.5.3-Mar&lang=" + language + "&appLang=MAR&mask=" + mask +
                "&profile=" + Uri.encode(userProfile.userPlaceJson ?: ""))
        requestReport(sku)
        loadRewardedAd()
    }

    /** Sets up the page's WebView and its bridge. */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun prepareWebView() {
        // The page needs JavaScript and DOM storage to run its scripts and to call the Android
        // bridge.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // This runs after every finished load, including loads started by a category
                // switch, so the price push and the dispatch step repeat each time.
                HideProgressBarRunnable().run()
                fetchPagePrice()
                DispatchRunnable(this@InDepthFreeReportFragment, 0).run()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the main document shows the error path; failed subresources
                // are ignored.
                if (request.isForMainFrame) activity?.runOnUiThread(FragmentTaskRunnable(this@InDepthFreeReportFragment, 0))
            }
        }
        // The page reaches PageBridge as window.Android, and only its @JavascriptInterface methods
        // are callable from script.
        webView.addJavascriptInterface(PageBridge(), "Android")
    }

    /**
     * [mask, language]: "0" and the stored language when the profile (the temp one after a
     * purchase) owns the report or a combo holding it, otherwise "1" and the page's language.
     */
    fun generateMasks(type: Int, temp: Boolean): List<String> {
        // The first status whose first entry is "0" wins and ends the loop. With no match the
        // result keeps "1" and the current language.
        var flags: Array<String?> = arrayOf("1", language)
        for (code in productCodes) {
            val status = StaticMethods.getReportType(requireContext(), code, language, type, temp)
            if (status[0] == "0") {
                flags = status
                break
            }
        }
        // Null entries become empty strings, so callers reading masks[0] and masks[1] never get
        // null.
        return flags.map { it ?: "" }
    }

    /** Before the page is read again: no section is unlocked any more and the loader shows. */
    fun prepareReload() {
        currentTag = ""
        currentContent = ""
        ShowProgressBarRunnable().run()
    }

    /** Fetches the full report text the page's sections are unlocked from. */
    fun requestReport(reportKey: String) {
        val context = context ?: return
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the date itself is the
        // device's local date.
        val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val url = ServerCalls.indepthHoroscopeUrl + "report=" + Uri.encode(reportKey) + "&lang=" + language +
                "&date=" + dateKey + "&profile=" + Uri.encode(userProfile.userPlaceJson ?: "")
        // Posted rather than run, so the progress step executes on the main thread after this
        // method returns.
        handler.post(ShowProgressBarOnceRunnable())
        // The success listener gets the key, screen name, date and language to use when the report
        // arrives. On error, the progress bar is only hidden on the UI thread.
        val request = StringRequest(Request.Method.GET, url,
                ReportResponseListener(this, true, reportKey, "", screenName, dateKey, language)) {
            activity?.runOnUiThread(HideProgressBarTask())
        }
        (context.applicationContext as MyApplication).addToRequestQueue(request)
    }

    /** The report for the page arrived (ReportResponseListener): its sections can be unlocked now. */
    fun showReport(productId: String, sunSign: String, reportName: String, dateKey: String, language: String) {
        reportHtml = responseData
        screenName = reportName
    }

    /** A category was confirmed: the page goes to its tab and scrolls to its heading. */
    fun showReport(jsonKey: String, url: String, title: String) {
        // The cache reload for the key runs before the tab, heading key and title change.
        CacheReloadTask(this, jsonKey).run()
        currentTab = jsonKey
        FreeReportState.headingKey = jsonKey
        screenName = title
        // With an empty url or the page already shown, DispatchRunnable acts on the current page
        // at once. Otherwise the new load's onPageFinished runs it.
        if (url != "" && url != webView.url) {
            webView.loadUrl(url)
        } else {
            DispatchRunnable(this, 0).run()
        }
    }

    /** A reward was used: the next section needs a new ad. */
    fun onRewardHandled() {
        // Clearing the used ad first means unlockSection does nothing until the next load
        // succeeds.
        rewardedAd = null
        ProgressBarHider().run()
        loadRewardedAd()
    }

    fun onDialogDismissed() {
        ProgressHideRunnable(0).run()
    }

    /** The price for a purchase (FreeReportPriceCallback): the report goes to the cart. */
    fun onPriceReceived(price: String, sku: String, language: String, couponCode: String, secondCouponCode: String) {
        // The price is kept even when there is no activity, so later page loads push it instead of
        // fetching it again.
        this.price = price
        val activity = activity ?: return
        HandleBuyActions(sku, activity, webView, price, language, null).performActions()
    }

    private fun anonymousFlag(): String {
        val user = FirebaseAuth.getInstance().currentUser
        // "false" only for a signed-in anonymous user; no user, or a non-anonymous one, gives
        // "true".
        return if (user != null && user.isAnonymous) "false" else "true"
    }

    private fun fetchPagePrice() {
        val activity = activity ?: return
        // A known price is posted to the WebView's queue. Otherwise the price API is asked for sku
        // with the two Flat0 codes, and the answer comes back through ReportSuccessListener.
        if (price != "") {
            webView.post(TaskRunnable(0, this, price))
        } else {
            PriceApiResponseListener(ReportSuccessListener(this))
                    .getProductPriceResponse(activity, sku, "Flat0", "Flat0", anonymousFlag())
        }
    }

    private fun loadRewardedAd() {
        val context = context ?: return
        // Only the latest outcome is kept: a failed load clears rewardedAd, so section unlocks are
        // ignored until a later load succeeds.
        RewardedAd.load(context, "", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedAd = null
            }
        })
    }

    private inner class PageBridge {
        /** A masked section: [tag] is its element, [content] its masked text (put back later). */
        @JavascriptInterface
        fun unlockSection(tag: String, content: String) {
            // JavascriptInterface calls run on a WebView background thread, so the ad and views
            // are touched only after posting to the main handler.
            handler.post {
                val ad = rewardedAd
                val activity = activity
                // Without a loaded ad or an attached activity the request is dropped and the page
                // gets no reply.
                if (ad != null && activity != null) {
                    (FreeReportState.views.progressSection as View?)?.visibility = View.VISIBLE
                    // A new Ref.ObjectRef is passed on each show, so no listener state is shared
                    // between unlocks.
                    ad.show(activity, RewardedReportListener(this@InDepthFreeReportFragment, tag, content, Ref.ObjectRef()))
                }
            }
        }

        @JavascriptInterface
        fun openCategory(jsonKey: String, url: String, title: String, reportKey: String) {
            handler.post {
                val activity = activity ?: return@post
                CategoryDialog(activity, this@InDepthFreeReportFragment, jsonKey, url, title, reportKey).show()
            }
        }

        @JavascriptInterface
        fun buyNow() {
            handler.post {
                val activity = activity ?: return@post
                // The purchase action runs on the IO dispatcher alongside the price request, and
                // the code sets no order between the two.
                lifecycleScope.launch(Dispatchers.IO, block = ReportPurchaseAction(this@InDepthFreeReportFragment))
                // sku, language and the two Flat0 codes are passed in the order onSuccess forwards
                // them to onPriceReceived.
                PriceApiResponseListener(FreeReportPriceCallback(this@InDepthFreeReportFragment, sku, language, "Flat0", "Flat0"))
                        .getProductPriceResponse(activity, sku, "Flat0", "Flat0", anonymousFlag())
            }
        }
    }

    /** After the previous section got its masked text back. */
    class JsValueCallbackF : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            ProgressHideRunnable(0).run()
        }
    }

    /** After the rewarded section was unmasked. */
    class JsValueCallbackG : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            ProgressBarHider().run()
        }
    }

    /** Asks whether to open a report category of the page. */
    class CategoryDialog(
        context: Context,
        fragment: InDepthFreeReportFragment,
        jsonKey: String,
        url: String,
        title: String,
        reportKey: String,
    ) : Dialog(context) {
        init {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            val titleText = TextView(context)
            titleText.text = title
            layout.addView(titleText)
            val confirm = Button(context)
            confirm.setText(R.string.yes)
            // Confirm is given everything needed to open the category; the dismiss listener needs
            // only the key.
            confirm.setOnClickListener(DialogConfirmClickListener(this, fragment, jsonKey, url, title, reportKey))
            layout.addView(confirm)
            val dismiss = Button(context)
            dismiss.setText(R.string.cancel)
            dismiss.setOnClickListener(DialogDismissClickListener(this, fragment, jsonKey))
            layout.addView(dismiss)
            setContentView(layout)
        }
    }

    companion object {
        @JvmField
        var reportLoadStarted = false

        /**
         * Held weakly, so this static field does not keep a discarded fragment alive.
         */
        var instance: WeakReference<InDepthFreeReportFragment>? = null
        var pendingKey = ""

        @JvmStatic
        fun getInstance(key: String?): InDepthFreeReportFragment {
            pendingKey = key ?: ""
            var fragment = instance?.get()
            if (fragment == null) {
                fragment = InDepthFreeReportFragment()
                instance = WeakReference(fragment)
            }
            return fragment
        }
    }
}
