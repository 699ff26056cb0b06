/*
 * Shows the wealth horoscope as a web page inside a WebView, loading a URL built from baseUrl, the
 * language code, a mask value and the URL-encoded profile JSON. onViewCreated must run first to
 * fill baseUrl, language and userProfile; loadContent, update and onResume then build and load the
 * URL, and onResume does so only when one of three preference flags asks for a refresh. Price
 * lookups either reuse the cached price or call PriceApiResponseListener with one of two
 * callbacks. Product-view events go to MoEngageEventTracker whenever the tab is visible. binding
 * is shared by every method and exists only between onCreateView and onDestroyView.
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
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.WealthWebBinding
import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.views.activity.HoroscopeWebPriceCallback
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.WebViewRunnable
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CustomWebViewWealth
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.horoscope.marathi.R
import com.google.firebase.auth.FirebaseAuth
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONException

class HoroscopeWebFragment : SummaryFragmentBase() {
    /**
     * Chooses the temporary user over the default user in getProfileJson; update sets it back to
     * false.
     */
    var useTempUser = false
    lateinit var userProfile: UserVarients
    private lateinit var launcherActivity: LauncherActivity
    @JvmField
    var binding: WealthWebBinding? = null
    private var context: Context? = null
    private var activity: AppCompatActivity? = null
    /**
     * Gates the product-view event sent from onAttach and setMenuVisibility.
     */
    private var menuVisible = false
    private var productList = arrayListOf<String>()
    /**
     * Screen name passed to the tracker; setProductViewAction replaces it.
     */
    private var mask = "Masked"
    /**
     * Defaults to "1" and is replaced by the first entry that resolveLanguageFlags returns, when
     * there is one.
     */
    var maskValue = "1"
    val productCode = "WL"
    private val tabName = "wealthTab"
    private val productCodes = arrayOf(productCode, "CMWD", "CWCN")
    var baseUrl = ""
    val timer = Timer(Handler())

    override fun update(lang: String) {
        // Resets to the default user, so getProfileJson reads the default profile and not the
        // temporary one.
        useTempUser = false
        // Uppercased with the device's default locale.
        val countryCode = lang.uppercase(Locale.getDefault())

        this.language = countryCode
        // update passes 1 here, while loadContent and onResume pass 0.
        val languageResponse = resolveLanguageFlags(language, 1, false)
        if (languageResponse.isNotEmpty()) {
            maskValue = languageResponse[0]
        }

        var url: String = (baseUrl +
                "?v=2.0.5.3-Mar&lang=" + language + "&appLang=MAR&mask=" + maskValue +
                "&profile=")

        // Percent-encodes the JSON so its braces, quotes and commas do not break the query string.
        url += Uri.encode(userProfile.userPlaceJson)

        // The runnable waits in the view's message queue, whereas reload below is called directly.
        binding!!.webView.post(WebViewRunnable(1, this, url))

        binding!!.webView.reload()
    }

    @Throws(JSONException::class)
    override fun getProfileJson(): String? {
        // If the chosen user is null or has no JSON, this falls back to userProfile's JSON, and
        // then to the no-profile error string if that is null as well.
        val user: UserVarients? = if (useTempUser) StaticMethods.getTempUser(context!!)
        else StaticMethods.getDefaultUser(context!!)

        return user?.userPlaceJson
            ?: (if (userProfile.userPlaceJson == null) StaticMethods.getNoProfileError() else userProfile.userPlaceJson)
    }

    override fun loadContent() {
        val languageResponse = resolveLanguageFlags(language, 0, false)
        if (languageResponse.isNotEmpty()) {
            maskValue = languageResponse[0]
        }

        // A mask of "0" takes the language from the second entry, so in that case the response
        // must hold at least two entries.
        if (maskValue == "0") {
            language = languageResponse[1]
        }
        val url: String = (baseUrl +
                "?v=2.0.5.3-Mar&lang=" + language + "&appLang=MAR&mask=" + maskValue +
                "&profile=" + Uri.encode(userProfile.userPlaceJson))

        // The progress bar stays visible until showWebContent or showNoInternet hides it.
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.webView.loadUrl(url)
    }

    override fun getAppActivity(): AppCompatActivity? {
        return this.activity
    }

    override fun getAppContext(): Context? {
        return this.context
    }


    override fun fetchPriceDetails() {
        // A non-empty cached price skips the network and posts MultiActionRunnable; otherwise the
        // price is fetched when online, or the launcher's retry view is shown when offline.
        if (price != "") {
            binding!!.webView.post(MultiActionRunnable(this, 0))
        } else {
            val context = context!!
            if (StaticMethods.isNetworkAvailable(context)) {
                // Gives "false" only when the current user exists and is anonymous, and "true" in
                // every other case, including no user.
                val isGuestUser = if (FirebaseAuth.getInstance().currentUser != null &&
                    FirebaseAuth.getInstance().currentUser!!.isAnonymous
                ) "false" else "true"
                val priceApiResponseListener = PriceApiResponseListener(HoroscopeWebPriceCallback(this))
                priceApiResponseListener.getProductPriceResponse(
                    activity, productCode, "Flat0", "Flat0", isGuestUser
                )
            } else {
                val retryView = LauncherActivity.instance.retryTextView
                StaticMethods.retry(context, retryView)
            }
        }
    }

    override fun getWebView(): WebView? {
        return binding?.webView
    }


    override fun showWebContent() {
        // Returns without doing anything once the view is gone, so a late callback cannot touch a
        // destroyed binding.
        if (view != null) {
            binding?.let {
                // Scrolls back to the top 200 ms later; the progress bar is hidden even when
                // offline, but the WebView is shown only when online.
                Handler(Looper.getMainLooper()).postDelayed(ScrollToTopRunnable(it), 200)
                if (StaticMethods.isNetworkAvailable(requireContext())) {
                    it.webView.visibility = View.VISIBLE
                    it.titleText.visibility = View.GONE
                }
                it.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the context, and keeps the activity only if it is an AppCompatActivity (null
     * otherwise). It also registers this fragment as the shared instance and sends the view event
     * if menuVisible is already true.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        setActivity(context as? AppCompatActivity)
        ourInstance = WeakReference(this)
        lifecycleScope.launch(Dispatchers.IO) {
            if (menuVisible) {
                val productEntry = ProductEntry(
                    "Wealth Horoscope",
                    "Wealth Tab",
                    "N/A",
                    "N/A",
                    "N/A",
                    "WL",
                    "N/A",
                    "N/A",
                    activity,
                    productList
                )
                MoEngageEventTracker.setProductViewActions(this@HoroscopeWebFragment.context!!, productEntry, mask)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so layout params that depend on the container
        // are not applied.
        val root: View = inflater.inflate(R.layout.wealth_content, null, false)
        // Each nested lookup moves missingId to the next view, so the exception names the first
        // child not found, for example progress_web when only iv_no_internet exists.
        var missingId = R.id.iv_no_internet
        val ivNoInternet: AppCompatTextView? = root.findViewById(R.id.iv_no_internet)
        if (ivNoInternet != null) {
            missingId = R.id.progress_web
            val progressWeb: ProgressBar? = root.findViewById(R.id.progress_web)
            if (progressWeb != null) {
                missingId = R.id.web_view
                val webView: CustomWebViewWealth? = root.findViewById(R.id.web_view)
                if (webView != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    binding = WealthWebBinding(root as ConstraintLayout, ivNoInternet, progressWeb, webView)
                    return binding!!.root
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; methods that use binding!! after this point throw.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, instance builds a fresh, unattached fragment.
        ourInstance = null
    }

    override fun onResume() {
        super.onResume()
        // Any one of the three flags triggers a full refresh: clear the cache, prepare the WebView
        // again, reload the default user and build a new URL.
        if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchWealth") || SharedPreferenceMethods.getBoolean(
                activity,
                "isWealthProfileAltered"
            ) || SharedPreferenceMethods.getBoolean(
                activity,
                "shouldRefreshWealth"
            )
        ) {
            binding!!.webView.clearCache(true)
            prepareWebView(binding!!.webView)
            // Keeps the current profile when there is no default user.
            userProfile = StaticMethods.getDefaultUser(activity!!) ?: userProfile
            val languageResponse = resolveLanguageFlags(language, 0, false)
            if (languageResponse.isNotEmpty()) {
                maskValue = languageResponse[0]
            }
            var url: String =
                (baseUrl + "?v=2.0.5.3-Mar&lang=" + language +
                        "&appLang=MAR&mask=" + maskValue + "&profile=")

            url += Uri.encode(userProfile.userPlaceJson)

            // The page loads only when online, but the three flags are removed either way, so an
            // offline resume does not retry on the next resume.
            if (StaticMethods.isNetworkAvailable(getAppContext()!!)) {
                binding!!.webView.loadUrl(url)
            }
            SharedPreferenceMethods.removeBoolean(activity, "profileSwitchWealth")
            SharedPreferenceMethods.removeBoolean(activity, "shouldRefreshWealth")
            SharedPreferenceMethods.removeBoolean(activity, "isWealthProfileAltered")
        }
        // Restarts the timer on every resume, whether or not the page was refreshed.
        timer.startTime()
    }

    /**
     * The host must be a LauncherActivity and a default user must exist, or the cast or the !!
     * throws. A JSONException from configureWebView is only printed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any URL is built, because baseUrl and language start empty.
        baseUrl = StaticMethods.getWealthBaseurl() ?: ""
        language = StaticMethods.getLanguageCode(context!!)
        binding!!.webView.setFragment(this)
        launcherActivity = getActivity() as LauncherActivity
        userProfile = StaticMethods.getDefaultUser(activity!!)!!
        try {
            configureWebView(binding!!.webView)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A cached price opens the product page at once; otherwise the price is fetched with
     * TriggerEventFilter as callback instead of HoroscopeWebPriceCallback.
     */
    override fun loadPriceData() {
        val isGuestUser = if (FirebaseAuth.getInstance().currentUser != null &&
            FirebaseAuth.getInstance().currentUser!!.isAnonymous
        ) "false" else "true"
        if (price != "") {
            loadProductPage(productCode, language)
        } else {
            val context = context!!
            if (StaticMethods.isNetworkAvailable(context)) {
                val priceApiResponseListener = PriceApiResponseListener(TriggerEventFilter(this))
                priceApiResponseListener.getProductPriceResponse(
                    activity, productCode, "Flat0", "Flat0", isGuestUser
                )
            } else {
                val retryView = LauncherActivity.instance.retryTextView
                StaticMethods.retry(context, retryView)
            }
        }
    }

    override fun getProductCodes(): Array<String> = productCodes

    override fun getTabName(): String = tabName

    override fun showNoInternet() {
        if (view != null) {
            binding?.let {
                it.titleText.visibility = View.VISIBLE
                it.webView.visibility = View.GONE
                it.progressBar.visibility = View.GONE
            }
        }
    }

    override fun setProductList(productList: ArrayList<String>) {
        this.productList = productList
    }

    /**
     * Stores the flag before the coroutine reads it, so a product-view event is sent each time the
     * tab becomes visible.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        lifecycleScope.launch(Dispatchers.IO) {
            if (this@HoroscopeWebFragment.menuVisible) {
                val productEntry = ProductEntry(
                    "Wealth Horoscope",
                    "Wealth Tab",
                    "N/A",
                    "N/A",
                    "N/A",
                    "WL",
                    "N/A",
                    "N/A",
                    activity,
                    productList
                )
                MoEngageEventTracker.setProductViewActions(context!!, productEntry, mask)
            }
        }
    }

    override fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    override fun setContext(context: Context?) {
        this.context = context
    }

    override fun setProductViewAction(screenName: String) {
        this.mask = screenName
    }

    companion object {
        /**
         * A weak reference, so the shared instance does not keep a detached fragment alive.
         */
        private var ourInstance: WeakReference<HoroscopeWebFragment>? = null

        @JvmStatic
        val instance: HoroscopeWebFragment
            get() {
                var instance = ourInstance?.get()
                if (instance == null) {
                    instance = HoroscopeWebFragment()
                    ourInstance = WeakReference(instance)
                }

                return instance

            }
    }
}
