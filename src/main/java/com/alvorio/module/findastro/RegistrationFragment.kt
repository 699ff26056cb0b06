/*
 * Runs the sign-up screen. When the "loadwebview" flag in the parent app's preferences is set, it
 * adds FindAstroWebFragment at once with the email, token and deep link; otherwise the user enters
 * a phone number, accepts the terms and requests a one-time password. requestOtp needs a
 * signed-in, non-anonymous Firebase user, and without one it asks the ActivityHost to handle
 * sign-in; handleProfile stores a supplied profile and runs the same routing again. onAttach and
 * onViewCreated fill RegistrationState with views, profile, flags and deep link, and the listeners
 * and the Retrofit callback read them from there. The terms text carries links to the terms and
 * privacy pages, and the companion reports web screen views.
 */
package com.alvorio.module.findastro

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alvorio.dailyhoroscope.view.ActivityHost
import com.alvorio.module.findastro.model.requestotp.RequestOtpResponse
import com.alvorio.module.findastro.utilities.AstroApiService
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.alvorio.module.findastro.utilities.UserProfile
import com.alvorio.module.findastro.utilities.UserProfileSync
import com.google.firebase.auth.FirebaseAuth
import com.moengage.core.Properties
import com.moengage.core.internal.h0
import com.moengage.core.internal.v
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Phone sign-up screen. Its views, deep link, profile and flags are kept in RegistrationState
 * fields rather than in members of this class, so every method below reads them from there.
 */
class RegistrationFragment : Fragment() {
    class Factory {
        fun newInstance(): RegistrationFragment {
            val fragment = RegistrationFragment()
            fragment.arguments = bundleOf(
                Pair("", ""),
                Pair("", ""),
            )
            return RegistrationState.fragment
        }
    }

    /**
     * The host must implement ActivityHost; any other host gets a ClassCastException at attach
     * time. requestOtp relies on this when it hands an unauthenticated user back to the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityHost) {
            RegistrationState.host = context
            RegistrationState.fragment = this
        } else {
            throw ClassCastException("Must implement interface IUserAuthenticate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(LayoutIds.findastro_reg_fragment, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The event is three strings, with this screen's name in the middle; the last element is
        // the text "null", not a null reference.
        val screenEvent = arrayOf(
            ScreenVisitTracker.installSource(requireContext()),
            "scr_findastro_registration",
            "null"
        )
        ScreenVisitTracker.trackVisit(requireActivity(), screenEvent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Binds the views into RegistrationState and loads the preferences, then opens the web portal
     * if asked and wires the listeners and the terms text. An exception at any step inside the try
     * skips the rest of the setup without notice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RegistrationState.loginNowText = view.findViewById(IDS.loginnowtxt)
        RegistrationState.continueButton = view.findViewById(IDS.btn_continue_signup)
        RegistrationState.phoneField = view.findViewById(IDS.phonenumbersignup)
        RegistrationState.termsText = view.findViewById(IDS.termsandcondition)
        RegistrationState.termsCheckBox = view.findViewById(IDS.checkboxterms)
        RegistrationState.progressView = view.findViewById(IDS.regprogress)
        val registrationPref = "FindAstroModule"
        // RegistrationState.parentPrefsName is the preference file name stored under
        // "parentAppPref"; the "loadwebview" flag, email and token below are all read from that file.
        RegistrationState.parentPrefsName =
            PreferenceHelper.getString(activity, registrationPref, "parentAppPref")
        // The navigation events use this profile's userId until handleProfile replaces it.
        RegistrationState.profile = PreferenceHelper.getUserProfile(activity)
        val pref_key = "utm_source"
        PreferenceHelper.getString(activity, registrationPref, pref_key)
        RegistrationState.utmSource = PreferenceHelper.getString(activity, registrationPref, pref_key)
        // A missing key defaults to false, and then the phone sign-up form is the only path shown.
        RegistrationState.showPortalAtOnce =
            RegistrationState.parentPrefsName.let {
                activity!!.getSharedPreferences(it, Context.MODE_PRIVATE)
                    .getBoolean("loadwebview", false)
            }

        val prefereneName = RegistrationState.parentPrefsName
        // Email and token are always read, but they are used only when the web portal is opened
        // below.
        var email = PreferenceHelper.getString(activity, prefereneName, "email")
        val preferenceNameToken = RegistrationState.parentPrefsName
        var token = PreferenceHelper.getString(activity, preferenceNameToken, "token")
        try {
            val bundle =
                Bundle()
            // The deep link is stored only when the argument is present and non-empty; otherwise
            // RegistrationState.deepLinkUrl keeps whatever value it already held.
            arguments?.let {
                if (it.containsKey("deepLinkUrl")) {
                    val url = it.getString("deepLinkUrl")
                    if (!url.equals("", ignoreCase = false)) {
                        RegistrationState.deepLinkUrl = it.getString("deepLinkUrl", "")
                            ?: DEFAULT_VALUE.toString()
                    }
                }
            }
            // In web mode the portal is added over this screen right away; the code does not
            // return, so the listeners below are still set on the sign-up views.
            if (RegistrationState.showPortalAtOnce) {
                val findAstroWebFragmentNewInstance = FindAstroWebFragment();
                val args = Bundle()
                // The deep link is forwarded only when it is non-empty, but email and token are
                // always put, with whatever values the preference reads returned.
                if (RegistrationState.deepLinkUrl != "") {
                    args.putString("deepLinkUrl", RegistrationState.deepLinkUrl)
                }
                args.putString("email", email)
                args.putString("token", token)
                findAstroWebFragmentNewInstance.arguments = args
                val transaction =
                    requireActivity().supportFragmentManager.beginTransaction()
                transaction?.add(
                    IDS.frameLayoutfindastro,
                    findAstroWebFragmentNewInstance
                )
                transaction?.commit()
            }
            // Unlike openLoginScreen, this listener always sets arguments on LoginFragment, even
            // when the bundle is empty.
            RegistrationState.loginNowText.setOnClickListener {
                val fragment = LoginFragment()
                val args = Bundle()
                if (RegistrationState.deepLinkUrl != "") {
                    args.putString("deepLinkUrl", RegistrationState.deepLinkUrl)
                }
                fragment.arguments = args
                UserProfileSync.trackScreenNavigation(
                    requireContext(),
                    "Login Now Text",
                    "SignUp Screen",
                    "Login Screen",
                    RegistrationState.profile.userId,
                    RegistrationState.utmSource
                )
                val transaction =
                    activity?.supportFragmentManager?.beginTransaction()
                transaction?.add(IDS.frameLayoutfindastro, fragment)
                transaction?.commit()
            }

            // Same routing as handleProfile: "loginnow" in RegistrationState.tappedAction opens
            // login, and any other value starts the OTP request.
            RegistrationState.continueButton.setOnClickListener {
                if (RegistrationState.tappedAction == "loginnow") {
                    openLoginScreen()
                } else {
                    requestOtp()
                }
            }

            // Both spans add FindAstroTermsFragment to the same container; they differ only in the
            // "termsprivacy" argument, which is "terms" or "privacy".
            val spannable = SpannableString("I accept the terms and conditions and privacy policy")
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    val fragment =
                        FindAstroTermsFragment()
                    val args =
                        Bundle()
                    args.putString("termsprivacy", "terms")
                    fragment.arguments = args
                    val transaction =
                        activity?.supportFragmentManager?.beginTransaction()
                    transaction?.add(IDS.frameLayoutfindastro, fragment)
                    transaction?.commit()
                }

                // Draws the link text blue with no underline, overriding the default link styling
                // that super applies.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLUE
                    ds.isUnderlineText = false
                }
            }
            val clickableSpan1 = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    val fragment =
                        FindAstroTermsFragment()
                    val args =
                        Bundle()
                    args.putString("termsprivacy", "privacy")
                    fragment.arguments = args
                    val transaction =
                        activity?.supportFragmentManager?.beginTransaction()
                    transaction?.add(IDS.frameLayoutfindastro, fragment)
                    transaction?.commit()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLUE
                    ds.isUnderlineText = false
                }
            }
            // The offsets index into the exact sentence above, which is 52 characters long: 13 to
            // 33 covers "terms and conditions" and 38 to 52 covers "privacy policy". Changing the
            // wording means recomputing both pairs, or the wrong words become links.
            spannable.setSpan(clickableSpan, 13, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(clickableSpan1, 38, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            RegistrationState.termsText.text = spannable
            // LinkMovementMethod is what delivers taps on a ClickableSpan to its onClick; without
            // it the text only shows the color.
            RegistrationState.termsText.movementMethod = LinkMovementMethod.getInstance()
        } catch (_: Exception) {
        }
    }

    /**
     * Does the same navigation as the "Login Now" text and logs the same event, but sets arguments
     * on LoginFragment only when a deep link exists.
     */
    fun openLoginScreen() {
        val fragment = LoginFragment()
        val bundle = Bundle()
        if (RegistrationState.deepLinkUrl != "") {
            bundle.putString("deepLinkUrl", RegistrationState.deepLinkUrl)
            fragment.arguments = bundle
        }
        UserProfileSync.trackScreenNavigation(
            requireContext(),
            "Login Now Text",
            "SignUp Screen",
            "Login Screen",
            RegistrationState.profile.userId,
            RegistrationState.utmSource
        )
        val transaction =
            activity?.supportFragmentManager?.beginTransaction()
        transaction?.add(IDS.frameLayoutfindastro, fragment)
        transaction?.commit()
    }

    /**
     * Stores the supplied profile for later events, then routes on RegistrationState.tappedAction.
     */
    fun handleProfile(profile: UserProfile) {
        RegistrationState.profile = profile
        if (RegistrationState.tappedAction == "loginnow") {
            openLoginScreen()
        } else {
            requestOtp()
        }
    }

    /**
     * Checks three things in order: a non-anonymous Firebase user, a phone entry of at least 10
     * characters, and a checked terms box; the first check that fails decides the outcome. For
     * example, a signed-in user with 12 characters and an unchecked box gets the terms toast, and
     * no request is sent.
     */
    fun requestOtp() {
        // A null current user and an anonymous one both count as not signed in, and both lead to
        // the sign-in request at the end.
        val hasCurrentUser =
            FirebaseAuth.getInstance().currentUser?.let { !it.isAnonymous } ?: false
        if (hasCurrentUser) {
            try {
                if (!RegistrationState.phoneField.text.equals("") && RegistrationState.phoneField.text.length >= 10) {
                    if (!RegistrationState.termsCheckBox.isChecked) {
                        if (isAdded) {
                            Toast.makeText(
                                requireContext(),
                                "Please accept terms and conditions to continue",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Returning here leaves the progress view hidden and sends nothing.
                        return
                    }

                    RegistrationState.progressView.visibility = View.VISIBLE

                    val requestOtpUrl: String =
                        "https://api.service.example/api/v1/"
                    val retrofit: Retrofit =
                        Retrofit.Builder()
                            .baseUrl(requestOtpUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                    val apiService: AstroApiService =
                        retrofit.create(AstroApiService::class.java)
                    val call: Call<RequestOtpResponse> =
                        apiService.requestOtp(RegistrationState.phoneField.text.toString())
                    call.enqueue(object : Callback<RequestOtpResponse?> {

                        override fun onResponse(
                            call: Call<RequestOtpResponse?>,
                            response: Response<RequestOtpResponse?>,
                        ) {
                            // The progress view is hidden before any branch, so every response
                            // hides it, even when a later step throws.
                            RegistrationState.progressView.visibility = View.GONE
                            try {
                                // Success needs 200 or 201 and a non-null data object; a 201 with
                                // null data, for example, goes to the else branch, which logs a
                                // failed OTP request and shows the connectivity toast.
                                if ((response.code() == 200 && response.body()!!.data != null) || (response.code() == 201 && response.body()!!.data != null)) {
                                    // A successful OTP request and a registration event are both
                                    // logged before the OTP screen is added.
                                    UserProfileSync.trackOtpRequest(
                                        requireContext(),
                                        RegistrationState.phoneField.text.toString(),
                                        true
                                    )
                                    UserProfileSync.trackRegistration(requireContext())

                                    RegistrationState.otpRequestId =
                                        response.body()!!.data!!.id
                                            .toString()
                                    val fragment = OtpVerificationFragment()
                                    val bundle =
                                        Bundle()
                                    if (RegistrationState.deepLinkUrl != "") {
                                        bundle.putString(
                                            "deepLinkUrl",
                                            RegistrationState.deepLinkUrl
                                        )
                                    }
                                    bundle.putString(
                                        "phone",
                                        RegistrationState.phoneField.text.toString()
                                    )
                                    // "register" marks this flow, where login passes "login"; the
                                    // request id goes along as "id".
                                    bundle.putString("activity", "register")
                                    bundle.putString("id", RegistrationState.otpRequestId)
                                    fragment.arguments = bundle
                                    val transaction =
                                        activity?.supportFragmentManager?.beginTransaction()
                                    transaction?.add(IDS.frameLayoutfindastro, fragment)
                                    transaction?.commit()
                                } else {
                                    // when there is response but not got otp generated
                                    UserProfileSync.trackOtpRequest(
                                        requireContext(),
                                        RegistrationState.phoneField.text.toString(),
                                        false
                                    )

                                    RegistrationState.progressView.visibility = View.GONE
                                    if (isAdded) {
                                        Toast.makeText(
                                            requireActivity(),
                                            "Please check your internet connection and try again",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }

                        // Everything here, the failure event included, is skipped once the
                        // fragment is detached, because requireActivity would throw without a
                        // host.
                        override fun onFailure(call: Call<RequestOtpResponse?>, t: Throwable) {
                            if (isAdded) {
                                RegistrationState.progressView.visibility = View.GONE
                                UserProfileSync.trackOtpRequest(
                                    requireActivity(),
                                    RegistrationState.phoneField.text.toString(),
                                    false
                                )
                                if (isAdded) {
                                    Toast.makeText(
                                        requireActivity(),
                                        "Unable to Generate OTP. Please try again",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    })
                } else {
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            "Please enter valid phone number",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (_: Exception) {
            }
        } else {
            // Without a usable Firebase user no request is made; instead, the host stored in
            // onAttach is asked to sign in.
            val userAuthenticate = RegistrationState.host
            userAuthenticate.onSignInRequired()
        }
    }

    companion object {
        /**
         * The fallback deep link when getString yields null, which becomes the string "0" through
         * toString.
         */
        const val DEFAULT_VALUE = 0
        fun newInstance(): RegistrationFragment = Factory().newInstance()
        /**
         * Sends the web screen view event only in web mode (RegistrationState.showPortalAtOnce),
         * with the current page URL and the app name. Nothing is sent while h0.c is null.
         */
        fun sendWebScreenView() {
            // This is the flag read from "loadwebview" in onViewCreated, so a call made before any
            // view exists uses whatever value RegistrationState already holds.
            if (RegistrationState.showPortalAtOnce) {
                val findaastroWebFragOBJ = FindAstroWebFragment()
                val currentActivity = AppState.currentActivity
                val weburl = AppState.pageUrl
                val properties =
                    Properties()
                // The values put in are the fixed "WebView" text, AppState.pageUrl, and the app
                // name resolved through AppState.currentActivity's resources.
                properties.a("WebView", "Screen Name")
                properties.a(weburl, "Url Name")
                properties.a(
                    currentActivity.resources.getString(ResourceIds.app_name),
                    "Application Name"
                )
                val moEngageInstance = h0.c
                moEngageInstance?.let {
                    v.e(moEngageInstance).d(currentActivity, "Web Screen View Actions", properties)
                }
            }
        }
    }
}
