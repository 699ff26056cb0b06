/*
 * Shows an in-depth horoscope page inside a WebView and logs product views to MoEngage; the page
 * URL is built from a base URL plus language, mask and a URI-encoded profile JSON. onCreateView
 * builds the binding by hand, and onViewCreated reads the base URL, language and default user and
 * configures the WebView. loadContent or onResume then load the page, and price lookups go through
 * callbacks that receive this fragment. The binding exists only between onCreateView and
 * onDestroyView, so the many binding!! calls must run while the view exists. The companion keeps a
 * weak reference to one instance, plus a pending key that getInstance sets and showWebContent
 * consumes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.WebViewBinding
import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherCallbackHandler
import com.alvorio.dailyhoroscope.phaseII.views.fragment.DispatchRunnable
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CustomWebView
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess
import com.alvorio.horoscope.marathi.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.Locale

class IndepthHoroscopeFragment : PagerFragmentBase() {
    @JvmField
    var binding: WebViewBinding? = null
    var attachedContext: Context? = null
    var parentActivity: AppCompatActivity? = null
    var launcherActivity: LauncherActivity? = null
    /**
     * Sent unchanged to MoEngage with each product view event; stays "Masked" until
     * setProductViewAction replaces it.
     */
    private var productViewAction: String = "Masked"
    var userVarients: UserVarients? = null
    /**
     * Starts as "1" and is replaced by the first element whenever resolveLanguageFlags returns a
     * non-empty array; it becomes the mask query parameter.
     */
    var mask: String = "1"
    /**
     * Empty until onViewCreated, and stays empty if no in-depth base URL is available, leaving
     * only the query string.
     */
    var baseUrl: String = ""
    private val productCode = "LI"
    /**
     * Held by reference from setProductList and handed to every ProductEntry built for tracking.
     */
    private var productList: ArrayList<String> = ArrayList()
    private val tabName = "IndepthTab"
    private val productCodes = arrayOf("LI", "CCMB", "CIJC", "CMIJ")
    private val timer = Timer(Handler())
    /**
     * Selects the temp user over the default user in getProfileJson; update resets it to false.
     */
    var useTempUser = false
    /**
     * Mirrors the last setMenuVisibility value; the tracking coroutines read it when they run, not
     * when they are launched.
     */
    var menuVisible = false

    override fun loadPriceData() {
        // The string is "false" only when a current user exists and isAnonymous is true; otherwise "true",
        // including when nobody is signed in. It is sent as a string argument to the price call.
        val requiredToCall = if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance()
                .currentUser!!.isAnonymous
        ) {
            "false"
        } else {
            "true"
        }
        // A non-empty price means prices are already held, so the network request is skipped.
        if (price != "") {
            loadProductPage(productCode, language)
        } else {
            if (StaticMethods.isNetworkAvailable(attachedContext!!)) {
                PriceApiResponseListener(InDepthPagePriceCallback(this))
                    .getProductPriceResponse(parentActivity, productCode, "Flat0", "Flat0", requiredToCall)
            } else {
                StaticMethods.retry(attachedContext!!, LauncherActivity.instance.retryTextView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any one of the three preference flags triggers a full reload with a cleared cache and a
        // fresh profile, and all three flags are removed afterwards.
        if (SharedPreferenceMethods.getBoolean(parentActivity, "profileSwitchHoroscope") ||
            SharedPreferenceMethods.getBoolean(parentActivity, "shouldRefreshHoroscope") ||
            SharedPreferenceMethods.getBoolean(parentActivity, "isHoroscopeProfileAltered")
        ) {
            val currentBinding = binding!!
            currentBinding.webView.clearCache(true)
            prepareWebView(currentBinding.webView)

            // Keeps the previous profile when no default user is stored.
            userVarients = StaticMethods.getDefaultUser(parentActivity!!) ?: userVarients
            val masks = resolveLanguageFlags(language, 0, false)
            if (masks.isNotEmpty()) {
                mask = masks[0]
            }

            val urlToLoad = baseUrl + "?v=2.0.5.3-Mar" +
                    "&lang=" + language + "&appLang=MAR&mask=" + mask +
                    "&profile=" + Uri.encode(userVarients!!.userPlaceJson)

            // The flags below are removed even when offline, so a later resume takes the plain
            // branch and does not repeat this load.
            if (StaticMethods.isNetworkAvailable(attachedContext!!)) {
                currentBinding.webView.loadUrl(urlToLoad)
            }

            SharedPreferenceMethods.removeBoolean(parentActivity, "profileSwitchHoroscope")
            SharedPreferenceMethods.removeBoolean(parentActivity, "shouldRefreshHoroscope")
            SharedPreferenceMethods.removeBoolean(parentActivity, "isHoroscopeProfileAltered")

            // Both branches schedule the delayed WebView runnable and restart the timer on every
            // resume.
            scheduleReload()
            timer.startTime()
        } else {
            scheduleReload()
            timer.startTime()
        }
    }

    /**
     * Unlike onResume and loadContent, this passes 1 as the second argument of
     * resolveLanguageFlags, and it switches getProfileJson back to the default user.
     */
    override fun update(lang: String) {
        useTempUser = false
        // Uppercased with the device default locale, so "mr" becomes "MR" in the lang parameter.
        language = lang.uppercase(Locale.getDefault())

        val masks = resolveLanguageFlags(language, 1, false)
        if (masks.isNotEmpty()) {
            mask = masks[0]
        }

        val urlToLoad = baseUrl + "?v=2.0.5.3-Mar" +
                "&lang=" + language + "&appLang=MAR&mask=" + mask +
                "&profile=" + Uri.encode(userVarients!!.userPlaceJson)
        // Posting queues the cache clear and the load on the WebView's thread; binding is read
        // again when the runnable runs, not when it is posted.
        binding!!.webView.post {
            binding!!.webView.clearCache(true)
            binding!!.webView.loadUrl(urlToLoad)
        }
    }

    @Throws(JSONException::class)
    override fun getProfileJson(): String? {
        // The profile falls back in order: temp or default user, then userVarients, then the
        // no-profile error JSON.
        val defaultUser: UserVarients? = if (useTempUser) {
            StaticMethods.getTempUser(attachedContext!!)
        } else {
            StaticMethods.getDefaultUser(attachedContext!!)
        }
        var json = defaultUser?.userPlaceJson
        if (json == null) {
            json = userVarients?.userPlaceJson
        }
        if (json == null) {
            json = StaticMethods.getNoProfileError()
        }
        return json
    }

    /**
     * Returns silently when the view or binding is gone; otherwise posts WebViewPostRunnable with
     * 0 to the main looper, to run 200 ms later.
     */
    private fun scheduleReload() {
        if (view == null || binding == null) return
        val binding = binding ?: return
        Handler(Looper.getMainLooper()).postDelayed(WebViewPostRunnable(binding, 0), 200)
    }

    /**
     * Passes 0 as the second argument, like onResume. When the resolved mask is "0", the second
     * element replaces the language, so a result of ["0", "EN"] loads with mask=0&lang=EN.
     */
    override fun loadContent() {
        val masks = resolveLanguageFlags(language, 0, false)
        if (masks.isNotEmpty()) {
            mask = masks[0]
        }
        if (mask == "0") {
            language = masks[1]
        }

        val urlToLoad = baseUrl + "?v=2.0.5.3-Mar" +
                "&lang=" + language + "&appLang=MAR&mask=" + mask +
                "&profile=" + Uri.encode(userVarients!!.userPlaceJson)
        // The WebView is made visible before loading, and prices are then requested whether or not
        // the page loads.
        binding!!.webView.visibility = View.VISIBLE
        binding!!.webView.loadUrl(urlToLoad)

        val requiredToCall = if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance()
                .currentUser!!.isAnonymous
        ) {
            "false"
        } else {
            "true"
        }
        // Unlike loadPriceData, this always calls the price API, through ApiDataProcess and with
        // the fragment's own activity rather than parentActivity.
        ApiDataProcess(LauncherCallbackHandler(this))
            .getProductPriceDetails(activity, productCode, "Flat0", "Flat0", requiredToCall)
    }

    override fun getAppActivity(): AppCompatActivity? = parentActivity

    override fun getAppContext(): Context? = attachedContext

    /**
     * Makes the same decision as loadPriceData, but a held price posts DispatchRunnable with 1 to
     * the WebView, and a fresh request reports to InDepthNextItemPriceCallback.
     */
    override fun fetchPriceDetails() {
        if (price != "") {
            binding!!.webView.post(DispatchRunnable(this, 1))
        } else {
            if (StaticMethods.isNetworkAvailable(attachedContext!!)) {
                val requiredToCall = if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance()
                        .currentUser!!.isAnonymous
                ) {
                    "false"
                } else {
                    "true"
                }
                PriceApiResponseListener(InDepthNextItemPriceCallback(this))
                    .getProductPriceResponse(parentActivity, productCode, "Flat0", "Flat0", requiredToCall)
            } else {
                StaticMethods.retry(attachedContext!!, LauncherActivity.instance.retryTextView)
            }
        }
    }

    override fun getProductCodes(): Array<String> = productCodes

    override fun getTabName(): String = tabName

    override fun getWebView(): WebView? = binding?.webView

    override fun showWebContent() {
        // hasPendingKey lives in the companion, so a key set by getInstance is consumed by the
        // first showWebContent call and triggers one extra scheduled reload.
        if (hasPendingKey) {
            scheduleReload()
            hasPendingKey = false
        }
        val currentBinding = binding
        if (view != null && currentBinding != null) {
            // The title is hidden only when online, while the progress bar is hidden in either
            // case; requireContext throws if the fragment is no longer attached.
            if (StaticMethods.isNetworkAvailable(requireContext())) {
                if (currentBinding.webView != null) {
                    currentBinding.webView.visibility = View.VISIBLE
                }
                if (currentBinding.titleText != null) {
                    currentBinding.titleText.visibility = View.GONE
                }
            }
            if (currentBinding.progressBar != null) {
                currentBinding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the context and keeps parentActivity only when the context is an AppCompatActivity.
     * It then registers this as the companion instance and logs a product view if the menu is
     * already visible.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        setActivity(context as? AppCompatActivity)
        instance = WeakReference(this)
        // Tracking runs on the IO dispatcher, so building ProductEntry and calling MoEngage stay
        // off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (this@IndepthHoroscopeFragment.menuVisible) {
                val productEntry = ProductEntry(
                    "Indepth Horoscope",
                    "Indepth Tab",
                    "N/A",
                    "N/A",
                    "N/A",
                    "LI",
                    "N/A",
                    "N/A",
                    parentActivity,
                    productList
                )
                MoEngageEventTracker.setProductViewActions(attachedContext!!, productEntry, productViewAction)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference makes the next getInstance create a new fragment.
        instance = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! call after this throws, which is why scheduleReload, showWebContent and
        // showNoInternet check binding first.
        binding = null
    }

    /**
     * Records visibility and, when it becomes true, logs the same product view event as onAttach,
     * so a visible tab can be logged from both places.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        lifecycleScope.launch(Dispatchers.IO) {
            if (this@IndepthHoroscopeFragment.menuVisible) {
                val productEntry = ProductEntry(
                    "Indepth Horoscope",
                    "Indepth Tab",
                    "N/A",
                    "N/A",
                    "N/A",
                    "LI",
                    "N/A",
                    "N/A",
                    parentActivity,
                    productList
                )
                MoEngageEventTracker.setProductViewActions(attachedContext!!, productEntry, productViewAction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseUrl = StaticMethods.getIndepthBaseurl() ?: ""
        // attachedContext is set in onAttach, which runs before this.
        language = StaticMethods.getLanguageCode(attachedContext!!)

        val currentBinding = binding!!
        currentBinding.webView.setFragment(this)
        // Throws ClassCastException if the hosting activity is of another type; a null activity
        // gives null.
        launcherActivity = activity as LauncherActivity?
        userVarients = StaticMethods.getDefaultUser(parentActivity!!)

        // Restores back/forward history and page state only when the fragment is being recreated.
        if (savedInstanceState != null) {
            currentBinding.webView.restoreState(savedInstanceState)
        }

        // A JSONException from configuration is only printed, and the view stays created.
        try {
            configureWebView(binding!!.webView)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun setProductList(productList: ArrayList<String>) {
        this.productList = productList
    }

    override fun setActivity(activity: AppCompatActivity?) {
        this.parentActivity = activity
    }

    override fun setContext(context: Context?) {
        this.attachedContext = context
    }

    override fun setProductViewAction(productViewAction: String) {
        this.productViewAction = productViewAction
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.indepth_content, null as ViewGroup?, false)
        // viewId tracks which child is being looked up, in the order no-internet text, progress
        // bar, web view, so the exception names the first one missing.
        var viewId: Int = R.id.iv_no_internet
        var noInternetView: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.iv_no_internet)
        if (noInternetView != null) {
            viewId = R.id.progress_web
            var progressWeb: ProgressBar? = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_web)
            if (progressWeb != null) {
                viewId = R.id.web_view
                var webView: CustomWebView? = ViewBindings.findChildViewById<CustomWebView>(view, R.id.web_view)
                if (webView != null) {
                    // The root must be a ConstraintLayout or the cast throws.
                    binding = WebViewBinding(view as ConstraintLayout,
                        noInternetView, progressWeb, webView)
                    return view
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            viewId
        )
        )
    }

    /**
     * Mirror of showWebContent: shows the title text and hides both the WebView and the progress
     * bar.
     */
    override fun showNoInternet() {
        val currentBinding = binding
        if (view != null && currentBinding != null) {
            if (currentBinding.titleText != null) {
                currentBinding.titleText.visibility = View.VISIBLE
            }
            if (currentBinding.webView != null) {
                currentBinding.webView.visibility = View.GONE
            }
            if (currentBinding.progressBar != null) {
                currentBinding.progressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Weak, so the companion does not keep a destroyed fragment alive.
         */
        var instance: WeakReference<IndepthHoroscopeFragment>? = null
        var pendingKey: String = ""
        var hasPendingKey: Boolean = false

        @JvmStatic
        fun getInstance(key: String?): IndepthHoroscopeFragment {
            pendingKey = key ?: ""
            hasPendingKey = pendingKey != ""
            var fragment: IndepthHoroscopeFragment? = null
            if (instance != null) {
                fragment = instance!!.get()
            }
            if (fragment == null) {
                fragment = IndepthHoroscopeFragment()
                instance = WeakReference(fragment)
            }
            return fragment
        }
    }
}
