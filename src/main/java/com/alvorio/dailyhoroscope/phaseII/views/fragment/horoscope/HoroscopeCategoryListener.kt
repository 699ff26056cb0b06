/*
 * Base for the report fragments that show a server page in a WebView and sell the report from
 * inside it. configureWebView must run first: it turns on JavaScript, installs the page client and
 * the "Android" bridge, then calls loadContent or showNoInternet. When the main frame finishes
 * without error, the page is revealed and fetchPriceDetails pushes the price into it. A buy tap on
 * the page reaches loadPriceData, which subclasses finish through loadProductPage using the shared
 * price field. resolveLanguageFlags decides the mask and language that loadContent uses.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.HandleBuyActions
import org.json.JSONException

/**
 * The horoscope web pages (in-depth LI, wealth WL, career CP, couples CU): each shows its report page in a
 * WebView, masked unless the profile owns the product or a combo holding it, and sells the
 * product from inside the page. The page talks back through the "Android" bridge: the buy button
 * fetches the price and hands the product to the cart, a language pick reloads the page, and the
 * page reads the profile it shows.
 */
abstract class HoroscopeCategoryListener : BaseHoroscopeFragment() {
    /** The product's price once fetched ("" until then) and the report language of the page. */
    @JvmField
    var price: String = ""

    /**
     * Read by the page price callback when it hands the product to the cart; null is allowed and
     * is passed on unchanged.
     */
    @JvmField
    var language: String? = ""

    /** Fetches the price (or uses the held one) and then hands the product to [loadProductPage]. */
    abstract fun loadPriceData()

    /** Reloads the page in another language. */
    abstract fun update(language: String)

    /**
     * The bridge's getProfile calls this directly, without posting, so it runs on the WebView's
     * JavaScript thread, and a JSONException thrown here goes back to that call.
     */
    @Throws(JSONException::class)
    abstract fun getProfileJson(): String?

    /** Loads the page with the resolved mask and language. */
    abstract fun loadContent()

    abstract fun getAppActivity(): AppCompatActivity?

    abstract fun getAppContext(): Context?

    /** Pushes the price into the loaded page (nextItemPurchaseListener). */
    abstract fun fetchPriceDetails()

    /** The product and the combos that contain it: owning any of them unmasks the page. */
    abstract fun getProductCodes(): Array<String>?

    abstract fun getTabName(): String?

    abstract fun getWebView(): WebView?

    abstract fun showWebContent()

    abstract fun setProductList(productList: ArrayList<String>)

    abstract fun setActivity(activity: AppCompatActivity?)

    abstract fun setContext(context: Context?)

    abstract fun setProductViewAction(productViewAction: String)

    abstract fun showNoInternet()

    /**
     * [mask, language] for the page: "0" and the stored language when the profile (the temp one
     * after a purchase) owns one of the product codes, otherwise "1" and [lang].
     */
    fun resolveLanguageFlags(lang: String?, type: Int, temp: Boolean): List<String> {
        // A missing context or missing product codes gives an empty list, so callers cannot assume
        // two entries.
        val context = getAppContext() ?: return emptyList()
        // The default is masked ("1") in the requested language, and it stays when no code is
        // owned.
        var flags: Array<String?> = arrayOf("1", lang)
        // The first code whose status starts with "0" wins and replaces the default. For example,
        // codes [LI, combo] where only the combo returns ["0", "MAR"] give ["0", "MAR"].
        for (code in getProductCodes() ?: return emptyList()) {
            val status = StaticMethods.getReportType(context, code, lang ?: "", type, temp)
            if (status[0] == "0") {
                flags = status
                break
            }
        }
        // Null entries, from a null lang or from getReportType, become "", so every returned item
        // is a non-null string.
        return flags.map { it ?: "" }
    }

    /** The page is read fresh from the server after a profile or purchase change. */
    fun prepareWebView(webView: WebView) {
        // Both steps are needed: LOAD_NO_CACHE stops later loads from reading the cache, and
        // clearCache(true) also drops entries already stored on disk.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.clearCache(true)
    }

    /** Sets up the page's WebView and its bridge, then loads the page (or shows the offline view). */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun configureWebView(webView: WebView) {
        // JavaScript and DOM storage must be on before the page loads, or the page script and its
        // bridge calls cannot run.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Set when the main frame fails, so the onPageFinished that still follows the error is
            // skipped and the offline view stays. It is reset there, ready for the next load.
            private var mainFrameFailed = false

            override fun onPageFinished(view: WebView, url: String?) {
                if (mainFrameFailed) {
                    mainFrameFailed = false
                    return
                }
                // The page is shown before the price is pushed into it.
                showWebContent()
                fetchPriceDetails()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors for images, scripts and other subresources are ignored; only a failed
                // main page switches to the offline view.
                if (request.isForMainFrame) {
                    mainFrameFailed = true
                    showNoInternet()
                }
            }
        }
        // Registered before loadContent runs below, so the first page load already sees the
        // Android object.
        webView.addJavascriptInterface(PageBridge(), "Android")
        val context = getAppContext()
        // A missing context is treated the same as no network.
        if (context != null && StaticMethods.isNetworkAvailable(context)) {
            loadContent()
        } else {
            showNoInternet()
        }
    }

    /** The purchase hand-off: the product goes to the cart for the chosen profile at its price. */
    fun loadProductPage(code: String, lang: String?) {
        // Nothing happens when the fragment has no activity. The price passed is whatever the
        // price field holds, which is "" if it was never fetched.
        val activity = getAppActivity() ?: return
        HandleBuyActions(code, activity, getWebView(), price, lang, null).performActions()
    }

    /**
     * Page JavaScript calls these methods off the UI thread. buyNow and changeLanguage post their
     * work to the WebView so it runs on the UI thread, and they do nothing when there is no
     * WebView.
     */
    private inner class PageBridge {
        @JavascriptInterface
        fun buyNow() {
            getWebView()?.post { loadPriceData() }
        }

        @JavascriptInterface
        fun changeLanguage(lang: String) {
            getWebView()?.post { update(lang) }
        }

        /**
         * Answers the page synchronously, so this call is not posted.
         */
        @JavascriptInterface
        fun getProfile(): String? = getProfileJson()
    }

    class HoroscopeCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
