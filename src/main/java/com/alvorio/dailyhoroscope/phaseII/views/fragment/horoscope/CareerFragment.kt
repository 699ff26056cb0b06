/*
 * Shows the career horoscope tab as a web page. onViewCreated reads the base URL, language and
 * default user. Each load then builds one query from the version, language, mask and URL-encoded
 * profile JSON. resolveLanguageFlags sets mask, and in loadContent it can also replace language. A
 * price is fetched once and cached in price, then either sent to the page through a JavaScript
 * call or used to open the product page. A weakly held companion instance lets the runnables, and
 * the posted load in update, reach the live fragment; onAttach sets it and onDetach clears it.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.CareerWebBinding
import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.Locale

class CareerFragment : DetailFragmentBase() {
    /**
     * TaskRunnable sets this to true before a language reload. update or that runnable's catch
     * sets it back to false. While it is true, getProfileJson reads the temp user instead of the
     * default user.
     */
    var loading = false
    var userProfile: UserVarients? = null
    var launcherActivity: LauncherActivity? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Members that use binding!! outside
     * that span throw, while showWebContent and showNoInternet check it first.
     */
    @JvmField
    var binding: CareerWebBinding?= null
    /**
     * Kept apart from the Fragment's own context and activity. They are set in onAttach or through
     * setContext and setActivity, and are not cleared on detach.
     */
    private var context: Context? = null
    private var activity: AppCompatActivity? = null
    var menuVisible = false
    /**
     * Sent with each product-view event; setProductViewAction replaces it.
     */
    private var productViewStatus = "Masked"
    private var productIds = ArrayList<String>()
    /**
     * Starts as "1" and takes the first element of the resolved language flags. It keeps its last
     * value when resolveLanguageFlags returns an empty array.
     */
    var mask = "1"
    /**
     * Empty until onViewCreated; a URL built before then holds only the query string.
     */
    var baseUrl:String = ""
    /**
     * Product code sent with price requests and product-view events; loadPriceData passes the same
     * value as the literal "CP".
     */
    val careerCode = "CP"
    private val careerTabName = "careerTab"
    private val categoryCodes = arrayOf("CP", "CCYM", "CIJC", "CWCN", "CMGC")
    /**
     * Started on every onResume. The no-argument Handler binds to the looper of the thread that
     * creates the fragment.
     */
    val timer = Timer(Handler())
    override fun update(code: String) {
        loading = false
        // Uppercasing uses the default locale.
        language = code.uppercase(Locale.getDefault())
        // Example: with code "en", language becomes "EN", and a result starting with "0" sets mask
        // to "0". Unlike loadContent, language is not replaced by a second element here.
        val languageFlag = resolveLanguageFlags(language, 1, false)
        if (languageFlag.isNotEmpty()) mask = languageFlag[0]
        // userProfile!! throws if no default user has ever been loaded into this fragment.
        val s = "$baseUrl?v=2.0.5.3-Mar&lang=$language&appLang=MAR&mask=$mask&profile=${Uri.encode(userProfile!!.userPlaceJson)}"

        // The load is queued and goes through the weakly held instance, so onAttach must have set
        // it. The reload on the next line is called directly, so it runs first, on whatever page
        // is loaded now.
        binding!!.webView.post { CareerFragment.instance!!.get()!!.binding?.webView!!.loadUrl(s) }
        binding!!.webView.reload()
    }

    override fun getProfileJson(): String? {
            // Fallback order: the temp user while loading, otherwise the default user. Then
            // userProfile, then the no-profile error text.
            val user = if (loading) StaticMethods.getTempUser(context!!) else StaticMethods.getDefaultUser(
                context!!
            )
            var profileJson = user?.userPlaceJson
            if (profileJson == null) profileJson = userProfile?.userPlaceJson
            if (profileJson == null) profileJson = StaticMethods.getNoProfileError()
            return profileJson
        }

    /**
     * Initial load with flags resolved using 0. When mask is "0", the second element replaces
     * language, so the array must then hold at least two entries. The progress bar shown here is
     * hidden by showWebContent or showNoInternet.
     */
    override fun loadContent() {
        val languageFlag = resolveLanguageFlags(language, 0, false)
        if (languageFlag.isNotEmpty()) mask = languageFlag[0]
        if (mask == "0") {
            language = languageFlag[1]
        }
        val s = "$baseUrl?v=2.0.5.3-Mar&lang=$language&appLang=MAR&mask=$mask&profile=${Uri.encode(userProfile!!.userPlaceJson)}"

        binding!!.progressBar.setVisibility(View.VISIBLE)
        binding!!.webView.loadUrl(s)
    }

    /**
     * Returns the field set in onAttach or setActivity, not Fragment.getActivity().
     */
    override fun getAppActivity(): AppCompatActivity? {
        return activity
    }

    override fun getAppContext(): Context? {
        return context
    }

    override fun fetchPriceDetails() {
        // An empty price means none has been fetched yet; a non-empty one skips the network
        // request.
        if (price != "") {
            // As on the wealth page: the cached price goes to the page's next-item listener.
            binding!!.webView.post { binding!!.webView.loadUrl("javascript:nextItemPurchaseListener($price)") }
        } else {
            val currentContext = context
            // Offline, nothing is requested and the launcher's retry view goes to
            // StaticMethods.retry. price stays empty, so a later call fetches again.
            if (StaticMethods.isNetworkAvailable(currentContext!!)) {
                // signedOut is "false" only when FirebaseAuth's currentUser is non-null and its
                // isAnonymous is true.
                val signedOut: String = if (FirebaseAuth.getInstance().currentUser != null
                    && FirebaseAuth.getInstance().currentUser.isAnonymous
                ) "false" else "true"
                val priceResponseListener: PriceApiResponseListener =
                    PriceApiResponseListener(object : PriceApiResponseListener.PriceResponseCallback {
                        // The fetched price is stored, then handed to the page's next-item listener.
                        override fun onSuccess(response: String) {
                            price = response
                            binding!!.webView.post { binding!!.webView.loadUrl("javascript:nextItemPurchaseListener($response)") }
                        }
                    })
                priceResponseListener.getProductPriceResponse(
                    activity,
                    careerCode,
                    "Flat0",
                    "Flat0",
                    signedOut,
                )
            } else StaticMethods.retry(
                currentContext!!,
                LauncherActivity.getInstance().retryTextView,
            )
        }
    }

    override fun getTabName(): String? {
        return careerTabName
    }

    override fun getProductCodes(): Array<String>? {
        return categoryCodes
    }

    override fun getWebView(): WebView? {
       return binding?.webView
    }

    override fun showWebContent() {
        // Captured locally so the delayed scroll uses this binding even if onDestroyView nulls the
        // field before the 200 ms pass.
        val careerWebBinding = binding
        if (view != null && careerWebBinding != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                { careerWebBinding.webView.scrollTo(0, 0) },
                200,
            )
            // Offline, the WebView keeps its current visibility and only the progress bar is
            // hidden. Any title text that showNoInternet showed stays in place.
            if (StaticMethods.isNetworkAvailable(requireContext())) {
                careerWebBinding.webView.visibility = View.VISIBLE
                careerWebBinding.titleText.visibility = View.GONE
            }
            careerWebBinding.progressBar.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The as? cast leaves activity null when the host is not an AppCompatActivity; code that
        // uses activity!! then throws.
        setActivity(context as? AppCompatActivity)
        // Registers this fragment for getInstance, the runnables and the posted load in update.
        instance = WeakReference(this)
        // Logs a product view off the main thread, but only if setMenuVisibility has already
        // marked the tab visible. setMenuVisibility runs the same block.
        lifecycleScope.launch(Dispatchers.IO) {
            if (menuVisible) {
                val productEntry = ProductEntry(
                    "Career Horoscope", "Career Tab", "N/A", "N/A", "N/A", careerCode,
                    "N/A", "N/A", activity, productIds,
                )
                MoEngageEventTracker.setProductViewActions(
                    this@CareerFragment.context!!, productEntry, productViewStatus,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container, so the root is not attached here; the fragment manager
        // attaches the returned view.
        val binding = CareerWebBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view's binding, while instance and context stay set until detach.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, getInstance creates a new fragment rather than returning this one.
        instance = null
    }

    override fun onResume() {
        super.onResume()
        // Any one of three preference flags forces a full refresh: the cache is cleared, the
        // WebView is prepared again, the default user is reloaded and the URL is rebuilt.
        if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchCareer") ||
            SharedPreferenceMethods.getBoolean(activity, "isCareerProfileAltered") ||
            SharedPreferenceMethods.getBoolean(activity, "shouldRefreshCareer")
        ) {
            binding!!.webView.clearCache(true)
            prepareWebView(binding!!.webView)
            // Keeps the previous profile if no default user is stored.
            userProfile = StaticMethods.getDefaultUser(activity!!) ?: userProfile
            val lFlags = resolveLanguageFlags(language, 0, false)
            if (lFlags.isNotEmpty())
                mask = lFlags[0]
            val s = "$baseUrl?v=2.0.5.3-Mar&lang=$language&appLang=MAR&mask=$mask&profile=${Uri.encode(userProfile!!.userPlaceJson)}"

            // The load needs a network, but the flags below are removed either way, so an offline
            // resume does not repeat the refresh later.
            if (StaticMethods.isNetworkAvailable(context!!)) {
                binding!!.webView.loadUrl(s)
            }
            SharedPreferenceMethods.removeBoolean(activity, "profileSwitchCareer")
            SharedPreferenceMethods.removeBoolean(activity, "shouldRefreshCareer")
            SharedPreferenceMethods.removeBoolean(activity, "isCareerProfileAltered")
        }
        // Runs on every resume, whether or not a refresh happened.
        timer.startTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing base URL becomes an empty string. baseUrl and language are set before
        // configureWebView runs.
        baseUrl = StaticMethods.getCareerBaseurl() ?: ""
        language = StaticMethods.getLanguageCode(context!!)
        binding!!.webView.setFragment(this)
        // Uses the Fragment's own getActivity(); the as cast throws if the host is a non-null
        // activity of another type.
        launcherActivity = getActivity() as LauncherActivity?
        userProfile = StaticMethods.getDefaultUser(activity!!)
        // A JSONException from configuring the WebView is only printed, and setup continues no
        // further.
        try {
            configureWebView(binding!!.webView)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the product page straight away when a price is cached. Otherwise it fetches the price
     * with ContinuationListener(this) as the callback, or shows the retry view when offline.
     */
    override fun loadPriceData() {
        val signedOut: String = if (FirebaseAuth.getInstance().currentUser != null
            && FirebaseAuth.getInstance().currentUser.isAnonymous
        ) "false" else "true"
        if (price != "") {
            loadProductPage("CP", language)
        } else {
            val currentContext = context
            if (StaticMethods.isNetworkAvailable(currentContext!!)) {
                val priceResponseListener: PriceApiResponseListener =
                    PriceApiResponseListener(ContinuationListener(this))
                priceResponseListener.getProductPriceResponse(
                    activity,
                    careerCode,
                    "Flat0",
                    "Flat0",
                    signedOut,
                )
            } else StaticMethods.retry(
                currentContext!!,
                LauncherActivity.getInstance().retryTextView,
            )
        }
    }

    override fun showNoInternet() {
        val careerWebBinding = binding
        if (view != null && careerWebBinding != null) {
            careerWebBinding.titleText.visibility = View.VISIBLE
            careerWebBinding.webView.visibility = View.GONE
            careerWebBinding.progressBar.visibility = View.GONE
        }
    }

    override fun setProductList(productIds: ArrayList<String>) {
        // Replaces the list sent with later product-view events.
        this.productIds = productIds!!
    }

    override fun setActivity(activity: AppCompatActivity?) { this.activity = activity
    }

    override fun setContext(context: Context?) {
        this.context = context
    }

    override fun setProductViewAction(productViewStatus: String) {
        this.productViewStatus = productViewStatus!!
    }

    override fun setMenuVisibility(menuVisibility: Boolean) {
        super.setMenuVisibility(menuVisibility)
        // Stored first, because the launched block reads the field rather than the parameter.
        menuVisible = menuVisibility
        lifecycleScope.launch(Dispatchers.IO) {
            if (menuVisible) {
                val productEntry = ProductEntry(
                    "Career Horoscope", "Career Tab", "N/A", "N/A", "N/A", careerCode,
                    "N/A", "N/A", activity, productIds,
                )
                MoEngageEventTracker.setProductViewActions(
                    context!!, productEntry, productViewStatus,
                )
            }
        }
    }

    companion object {

        // Singleton instance, held weakly
        @JvmField
        var instance: WeakReference<CareerFragment>? = null

        @JvmStatic
        fun getInstance(): CareerFragment {
            // Returns the live instance if one is still referenced. Otherwise it creates and
            // registers a new one, which is held only weakly and can be collected unless the
            // caller keeps it.
            var fragment = instance?.get()
            if (fragment == null) {
                fragment = CareerFragment()
                instance = WeakReference(fragment)
            }

            return fragment
        }
    }
}
