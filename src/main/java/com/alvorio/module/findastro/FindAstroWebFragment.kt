/*
 * Hosts the portal in a WebView and publishes its views, preference values and launch arguments
 * through the global AppState, where the back-key, navigation and web-client classes read them.
 * onAttach records the context first. onViewCreated then stores the views, writes the launch
 * values back to preferences, and sets up the WebView with popup, file-chooser, JavaScript-bridge
 * and download support. It finally loads the deep link or the home and sign-in pages, or shows the
 * offline view when there is no network. A file input travels from onShowFileChooser through the
 * chooser activity to onActivityResult, which answers the stored callback.
 */
package com.alvorio.module.findastro

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.alvorio.dailyhoroscope.phaseII.views.activity.MixedClickListener
import com.alvorio.module.findastro.utilities.ConnectivityHelper
import com.alvorio.module.findastro.utilities.ModuleCallback
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.alvorio.module.findastro.utilities.UserProfileSync
import com.moengage.core.internal.h0
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FindAstroWebFragment : Fragment() {
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
    )

    /**
     * API 33 and later use READ_MEDIA_IMAGES, while older releases get the storage write
     * permission; the getter picks between the two arrays each time it is read.
     */
    val requiredPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermissions
        } else {
            storagePermissions
        }

    /**
     * Stores the host activity in AppState.apiClient before telling it the module state, so the
     * client is set by the time the callback runs. A host without ModuleCallback is ignored, and
     * AppState.apiClient keeps its old value.
     */
    fun bindActivityCallback(findAstro: Boolean) {
        try {
            val callback = activity as ModuleCallback
            AppState.apiClient = callback
            callback.onModuleStateChanged(findAstro)
        } catch (e: ClassCastException) {
            // The host activity does not implement the callback
        }
    }

    fun showNoInternetView() {
        // The destroyed-activity check comes first because Glide refuses to start a load for a
        // destroyed activity.
        if (!requireActivity().isDestroyed) {
            AppState.customWebView!!.visibility = View.GONE
            Glide.with(requireActivity()).load(DrawableRes.nointernetgif).into(AppState.imageView!!)
            AppState.containerLayout!!.visibility = View.VISIBLE
        }
    }

    private fun isPortalUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val portal = Uri.parse("https://www.portal.example/")
        return uri.scheme.equals(portal.scheme, ignoreCase = true) &&
            uri.host.equals(portal.host, ignoreCase = true)
    }

    /**
     * Runs before onViewCreated, which hands AppState.appContext to the JavaScript bridge. A host
     * that is not an AppCompatActivity leaves AppState.currentActivity unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppState.appContext = context
        if (context is AppCompatActivity) {
            AppState.currentActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.webview_findastro_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views go into AppState first because every later step, and the listener, handler and
        // clients installed here, reach the web view only through AppState.
        AppState.customWebView = view.findViewById(FindAstroIds.webviewfindastro)
        AppState.imageView = view.findViewById(FindAstroIds.nointernetimg)
        AppState.containerLayout = view.findViewById(FindAstroIds.nointerneterrorlayout)
        AppState.actionButton = view.findViewById(FindAstroIds.refreshinternet)
        AppState.customWebView!!.setFragment(this)
        // These preference values feed the sign-in URL, the user agent format call, the preference
        // writes below and the bridge's profile push.
        AppState.deviceId = PreferenceHelper.getString(activity, "FindAstroModule", "parentAppPref")
        AppState.userProfile = PreferenceHelper.getUserProfile(activity)
        AppState.sessionId = PreferenceHelper.getString(activity, "FindAstroModule", "utm_source")
        AppState.userId = PreferenceHelper.getString(activity, "FindAstroModule", "app_version")
        AppState.authToken = PreferenceHelper.getString(activity, "FindAstroModule", "utm_client")
        // A deep link replaces AppState.lastText only when it is present, non-empty and on the
        // portal host. A key holding null becomes the string "null" after toString and fails
        // isPortalUrl, so the previous lastText stays.
        if (arguments?.containsKey("deepLinkUrl") == true) {
            if (!arguments?.getString("deepLinkUrl").equals("")) {
                val deepLinkUrl = arguments?.getString("deepLinkUrl").toString()
                if (isPortalUrl(deepLinkUrl)) {
                    AppState.lastText = deepLinkUrl
                }
            }
        }

        // A missing argument turns into the literal string "null" here, and that string then goes
        // into preferences and the sign-in URL.
        AppState.userAgent = arguments?.getString("token").toString()
        AppState.appVersion = arguments?.getString("email").toString()

        // Saves the email and token values read above and sets isfirstlaunch to false; each call
        // passes AppState.deviceId.
        PreferenceHelper.putBoolean(
            activity,
            AppState.deviceId,
            "",
            true,
        )
        PreferenceHelper.putString(
            activity,
            AppState.deviceId,
            "email",
            AppState.appVersion,
        )
        PreferenceHelper.putString(
            activity,
            AppState.deviceId,
            "token",
            AppState.userAgent,
        )
        PreferenceHelper.putBoolean(
            activity,
            AppState.deviceId,
            "isfirstlaunch",
            false,
        )

        // A single handler serves the back key listener installed below. Because it is built here
        // on the main thread, back navigation also runs there.
        val handler: BackNavigationHandler = BackNavigationHandler(this)

        val settings = AppState.customWebView!!.settings
        requireActivity().applicationContext.cacheDir.absolutePath

        // JavaScript and DOM storage are on for the portal's scripts. Overview mode with a wide
        // viewport fits the page to the screen width, and zoom works by pinch with the on-screen
        // buttons hidden.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportZoom(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        val ua: String = String.format(
            "",
            "Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
            "",
            AppState.userId,
        )
        settings.userAgentString = ua
        // WebView calls onCreateWindow below only when multiple windows are supported; the second
        // flag lets scripts open windows without a user gesture.
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        AppState.customWebView!!.webChromeClient = object : WebChromeClient() {
            // Builds a separate WebView for each new window and keeps it in AppState.webView in
            // place of any earlier one. Its navigation is routed through UrlOverrideWebViewClient.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                AppState.webView = WebView(requireContext())
                AppState.webView = WebView(requireContext())
                AppState.webView!!.webChromeClient = WebChromeClient()
                AppState.webView!!.settings.javaScriptEnabled = true
                AppState.webView!!.settings.savePassword = true
                AppState.webView!!.settings.saveFormData = true
                val ua: String = String.format(
                    "",
                    "Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
                    "",
                    AppState.userId,
                )
                AppState.webView!!.settings.userAgentString = ua
                AppState.webView!!.isVerticalScrollBarEnabled = false
                AppState.webView!!.isHorizontalScrollBarEnabled = false

                AppState.webView!!.webViewClient = UrlOverrideWebViewClient(
                    this@FindAstroWebFragment,
                )

                // CookieManager is shared across the process, so the popup sees the main view's
                // cookies. Third-party cookies are set per view, so they are turned on for the
                // popup explicitly.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(AppState.webView, true)

                // WebView expects the new view through this transport. Sending the message lets it
                // load the window's content there, and returning true reports that a window was
                // created.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = AppState.webView
                resultMsg.sendToTarget()
                return true
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Only one file request is kept at a time. An earlier unanswered callback gets
                // null so its page input is released before the new callback is stored for
                // onActivityResult.
                if (AppState.filePathCallback != null) {
                    AppState.filePathCallback!!.onReceiveValue(null)
                }
                AppState.filePathCallback = filePathCallback

                var takePictureIntent: Intent? =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The photo file is prepared only when some activity can take a picture; it is
                // created in the public Pictures folder.
                if (takePictureIntent!!.resolveActivity(requireActivity().packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = FindAstroWebFragment.createImageFile(this@FindAstroWebFragment)
                        takePictureIntent.putExtra("PhotoPath", AppState.photoPath)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        Log.e("TAG", "Unable to create Image File", ex)
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" prefix lets onActivityResult turn this path straight into a
                        // file Uri, such as "file:/…/Pictures/JPEG_….jpg".
                        AppState.photoPath = "file:" + photoFile.getAbsolutePath()
                        // A content uri: the camera app may not be handed a file uri (Android 7+).
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().packageName + ".fileprovider",
                                photoFile,
                            ),
                        )
                    } else {
                        // With no file, the camera entry is dropped and the chooser offers only
                        // the gallery picker.
                        takePictureIntent = null
                    }
                }

                // The gallery picker is the chooser's main intent and is limited to openable image
                // content. A kept camera intent joins it as an extra initial choice.
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"

                val intentArray: Array<Intent>
                if (takePictureIntent != null) {
                    intentArray = arrayOf(takePictureIntent)
                } else {
                    intentArray = arrayOf()
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

                // Request code 1 is the one onActivityResult checks before answering
                // AppState.filePathCallback.
                startActivityForResult(chooserIntent, 1)

                return true
            }
        }

        AppState.customWebView!!.setOnKeyListener(BackKeyListener(handler))

        // Page scripts reach JavascriptBridge.call under the name AndroidBridge. The bridge's
        // context is AppState.appContext, set in onAttach.
        val accessTokenHtmlJsInterface = FindAstroWebFragment.JavascriptBridge()
        accessTokenHtmlJsInterface.context = AppState.appContext
        AppState.customWebView!!.addJavascriptInterface(
            accessTokenHtmlJsInterface,
            "AndroidBridge",
        )
        settings.defaultTextEncodingName = "utf-8"
        // The main view's navigation goes to FindAstroWebViewClient, while popup windows use
        // UrlOverrideWebViewClient.
        AppState.customWebView!!.webViewClient = FindAstroWebViewClient(
            requireActivity(),
        )

        val downloadListener = InvoiceDownloadListener(this)
        AppState.customWebView!!.setDownloadListener(downloadListener)

        // When online, a stored deep link takes priority over the home and sign-in pages. When
        // offline, no page loads and the offline view is shown.
        if (ConnectivityHelper.isNetworkAvailable(requireActivity())) {
            AppState.customWebView!!.visibility = View.VISIBLE
            AppState.containerLayout!!.visibility = View.GONE
            if (AppState.lastText != "") {
                AppState.customWebView!!.loadUrl(AppState.lastText)
            } else {
                AppState.customWebView!!.loadUrl("https://www.portal.example/")
                // The sign-in page loads only here: online, and not over a deep link page.
                AppState.customWebView!!.loadUrl(
                    "https://www.portal.example/app/login?phone=" + AppState.appVersion + "&token=" + AppState.userAgent + "&utm_source=" + AppState.sessionId + "&utm_medium=App_launch&utm_campaign=Android_app&utm_client=" + AppState.authToken + "&utm_platform=android",
                )
            }
        } else {
            showNoInternetView()
        }

        // The refresh button gets its listener whether or not a page was loaded.
        AppState.actionButton!!.setOnClickListener(MixedClickListener(this, 3))
    }

    /** The image chooser's answer (request 1) goes to the web page's file input. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && AppState.filePathCallback != null) {
            // A picked image comes back as the data; a photo taken is in the file made for it.
            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                val picked = data?.data
                if (picked != null) {
                    results = arrayOf(picked)
                } else if (AppState.photoPath != null) {
                    results = arrayOf(Uri.parse(AppState.photoPath))
                }
            }
            // A cancelled chooser leaves results null, which tells the page that no file was
            // chosen. Clearing the callback afterwards lets the next chooser start fresh.
            AppState.filePathCallback!!.onReceiveValue(results)
            AppState.filePathCallback = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // Dials AppState.pendingUrl only when the first requested permission and READ_PHONE_STATE
        // are both granted. An interrupted request arrives with empty results and does nothing.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_PHONE_STATE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(AppState.pendingUrl))
                callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(callIntent)
            }
        }
    }

    /**
     * Each resume records a screen visit and reloads the page. onStart, which runs just before,
     * reloads as well.
     */
    override fun onResume() {
        super.onResume()
        val screenArgs = arrayOf(
            ScreenVisitTracker.installSource(AppState.currentActivity),
            "",
            "null",
        )
        ScreenVisitTracker.trackVisit(AppState.currentActivity, screenArgs)
        AppState.customWebView!!.reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the web view's history into the bundle ahead of the fragment's own state.
        AppState.customWebView!!.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        AppState.customWebView!!.reload()
    }

    class JavascriptBridge {
        var context: Context? = null

        @JavascriptInterface
        @Throws(JSONException::class)
        fun call(methodName: String, jsonString: String?): String {
            if (methodName == "pushUserPhone") {
                val sdkInstance = h0.c
                if (sdkInstance != null) {
                    com.moengage.core.analytics.d.c(context, jsonString, sdkInstance)
                }
            } else if (methodName == "pushUserProfileDetails") {
                // A null jsonString throws here, and the one-argument call's empty text makes
                // JSONObject throw JSONException. A missing dateOfBirth or email key also throws
                // JSONException, which leaves the method because only ParseException is caught.
                val jsonObject = JSONObject(jsonString!!)
                val sdf: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                try {
                    // The parse only validates the birth date and its result is discarded. After
                    // backslashes are removed and the text is trimmed, "12/05/1990" passes and the
                    // profile is pushed. "1990-05-12" raises ParseException, so nothing is pushed.
                    sdf.parse(
                        jsonObject["dateOfBirth"].toString().replace(
                            "\\",
                            "",
                        ).trim(),
                    )
                    UserProfileSync.pushUserProfile(
                        context,
                        AppState.userProfile,
                        jsonObject["email"].toString(),
                        AppState.authToken,
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else if (methodName == "getAppVersion") {
                return ""
            } else if (methodName == "pushShareDetails") {
                // FLAG_ACTIVITY_NEW_TASK lets the share sheet start from a context that is not an
                // Activity. The shared text ends with AppState.pageUrl, and a null context throws.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Portal")
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, checkout this astrologer " + AppState.pageUrl)
                context!!.startActivity(shareIntent)
            }
            return ""
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun call(methodName: String): String {
            // Lets a page call a method without a payload by forwarding an empty jsonString.
            return call(methodName, "")
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * File.createTempFile puts a unique number between the prefix and ".jpg", so repeated
         * calls get distinct files. It throws IOException when the file cannot be created in the
         * Pictures folder.
         */
        @Throws(IOException::class)
        fun createImageFile(fragment: FindAstroWebFragment): File {
            // Create an image file name
            val date = SimpleDateFormat("", Locale.ENGLISH).format(Date())
            val imageFileName = "JPEG_" + date + "_"
            val storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(imageFileName, ".jpg", storageDir)
        }
    }
}
