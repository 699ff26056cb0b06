/*
 * Hosts a single web page passed in through the "URL" intent extra, and on final back navigation
 * sends the user either into the app or to profile creation. onCreate binds the views and hands
 * the URL to setupWebView, which configures and loads the WebView. onBackPressed walks the page
 * history first and leaves the screen only when no history is left. onResume and onPause bracket
 * the time on screen with a Timer, and each pause reports the elapsed time as a string.
 */
package com.alvorio.dailyhoroscope.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity
import com.alvorio.horoscope.marathi.R

import org.json.JSONException

class WebViewActivity : BaseActivity() {
    lateinit var progressBar : ProgressBar
    lateinit var webView: WebView
    /**
     * Created along with the activity, so the no-argument Handler binds to the thread that
     * constructs it, normally the main looper, which then runs the timer's once-a-second updates.
     */
    val timer: Timer = Timer(Handler())

    @SuppressLint("SetJavaScriptEnabled")
    @Throws(JSONException::class)
    fun setupWebView(savedInstanceState: Bundle?, url:String){
        // Restoring before the settings and loadUrl brings back a saved history, but the passed
        // URL is still loaded on top of it.
        if (savedInstanceState !=null){
            webView.restoreState(savedInstanceState)
        }
        with(webView.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            // Local file access stays on, but pages loaded from file URLs cannot read other files
            // or other origins, because of the two flags below.
            allowFileAccess = true
            loadsImagesAutomatically = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.webChromeClient = WebChromeClient()
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.loadWithOverviewMode = true
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.isScrollContainer = false
        webView.settings.setSupportZoom(true)
        // Set before loadUrl so the first navigation already goes through this client.
        webView.webViewClient = ActivityWebViewClient(this)
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Shown while the next screen starts, then hidden 100 ms later by the task posted
            // below.
            progressBar.visibility=View.VISIBLE
            val default = StaticMethods.getDefaultUser(this)
            // Goes to LauncherActivity only when a server user id is stored and a default user
            // exists with a nonzero id and a valid profile. If any of these is missing, the user
            // is sent to UserAddActivity with from="start".
            val intent = if (StaticMethods.GetServerUserId(this) != "" && default != null && default.userId != 0L &&
                    StaticMethods.isProfileValid(default)){
                Intent(this, LauncherActivity::class.java)
            } else {
                Intent(this, UserAddActivity::class.java).apply {
                    putExtra("from","start")
                }
            }
            startActivity(intent)
            overridePendingTransition(
                R.anim.activity_open_scale,
                R.anim.activity_close_translate
            )
            finish()
            // Posted after finish and touches only this activity's own progress bar.
            Handler().postDelayed({ progressBar.visibility = View.GONE }, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url)
        val url = intent.getStringExtra("URL")
        webView = findViewById<WebView>(R.id.url)!!
        progressBar = findViewById<ProgressBar>(R.id.progress_web)!!
        progressBar.visibility = View.VISIBLE
        // With no "URL" extra the page is never set up and the progress bar stays visible.
        url?.let {
            try {
                setupWebView(savedInstanceState,it)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // stopTime also resets the timer, so each span from resume to pause is measured and
        // reported on its own.
        MoEngageEventTracker.setScreenViewActions(this, "webViewDeepLink", timer.stopTime(),"CustomWebView Screen")
    }

    override fun onResume() {
        super.onResume()
        timer.startTime()
    }
}
