/*
 * Lets a user enter a phone number, requests a one-time password for it through Retrofit, and on
 * success adds OtpVerificationFragment with the phone, the returned request id and any deep link.
 * onAttach and onViewCreated put the host activity, views and deep link into LoginState, and the
 * click handlers and the asynchronous OTP callback read them from there later, so onViewCreated
 * must run before requestOtp. A sign-up button adds RegistrationFragment instead and carries the
 * deep link forward. A screen visit is reported on every resume, and a page-view event is sent
 * once the view is wired.
 */
package com.alvorio.module.findastro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvorio.module.findastro.model.requestotp.RequestOtpResponse
import com.alvorio.module.findastro.utilities.AstroApiService
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.alvorio.module.findastro.utilities.UserProfile
import com.alvorio.module.findastro.utilities.UserProfileSync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Phone login screen. Unlike registration, it requires neither a Firebase user nor the terms
 * checkbox before requesting an OTP. Its views and deep link are kept in LoginState fields.
 */
class LoginFragment : Fragment() {
    /**
     * Loaded in onViewCreated; the OTP success callback puts its userId into the navigation event,
     * so the callback needs this to be set before any request is sent.
     */
    lateinit var userProfile: UserProfile
    lateinit var utmSource: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // LoginState.hostActivity is replaced only when the host is an AppCompatActivity. It is
        // used in onResume and as the lifecycle owner of the back callback.
        if (context is AppCompatActivity) {
            LoginState.hostActivity = context
        }
        LoginState.fragment = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_login_find_astro, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The event is three strings: the install source, the screen name, and the literal text
        // "null", which is a string and not a null reference.
        val screenEvent = arrayOf(
            ScreenVisitTracker.installSource(LoginState.hostActivity),
            "scr_findastro_login",
            "null"
        )
        ScreenVisitTracker.trackVisit(LoginState.hostActivity, screenEvent)
    }

    /**
     * The body is empty, so this fragment writes nothing into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userProfile =
            PreferenceHelper.getUserProfile(activity)
        PreferenceHelper.getString(activity, "FindAstroModule", "utm_source")
        utmSource = PreferenceHelper.getString(
            activity,
            "FindAstroModule", "utm_source"
        )

        LoginState.signUpButton = view.findViewById(IDS.signupbtn)
        LoginState.continueButton = view.findViewById(IDS.btn_continue_login)
        LoginState.phoneField = view.findViewById(IDS.phonenumberlogin)
        LoginState.progressView = view.findViewById(IDS.loginprogressfindastro)

        val bundle =
            Bundle()
        // As in registration, the deep link is kept only when present and non-empty; otherwise
        // LoginState.deepLinkUrl keeps its earlier value.
        arguments?.let {
            if (it.containsKey("deepLinkUrl")) {
                val url = it.getString("deepLinkUrl")
                if (!url.equals("", ignoreCase = false)) {
                    LoginState.deepLinkUrl = it.getString("deepLinkUrl", "")
                        ?: RegistrationFragment.DEFAULT_VALUE.toString()
                }
            }
        }
        // The callback disables itself before forwarding, so the activity's onBackPressed skips it
        // and falls through to the next enabled callback or the default handling; if it stayed
        // enabled, the call would come straight back here.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        // LoginState.hostActivity is the lifecycle owner, so the callback is removed when that
        // activity is destroyed, not when this fragment is.
        activity?.onBackPressedDispatcher?.addCallback(LoginState.hostActivity, callback)
        // An exception while wiring the listeners or sending the page event ends this block in the
        // empty catch, and the steps after it are skipped.
        try {
            LoginState.signUpButton.setOnClickListener {
                val fragment =
                    RegistrationFragment()
                val bundle2 =
                    Bundle()
                // An empty deep link means none was received, and in that case the registration
                // fragment gets no arguments at all.
                if (LoginState.deepLinkUrl != "") {
                    bundle2.putString("deepLinkUrl", LoginState.deepLinkUrl)
                    fragment.arguments = bundle2
                }
                // add, not replace, puts the registration screen over this one in the same
                // container, and nothing is put on the back stack.
                val transaction =
                    activity?.supportFragmentManager?.beginTransaction()
                transaction?.add(IDS.frameLayoutfindastro, fragment)
                transaction?.commit()
            }

            LoginState.continueButton.setOnClickListener { requestOtp() }
            UserProfileSync.trackEvent(
                requireContext(),
                "LOGIN_PAGE_VIEWED",
                "https://api.service.example/api/v1/user/otp"
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Checks the phone field, shows the progress view and enqueues the request; the outcome
     * arrives later on Retrofit's callback, which hides the progress view on each outcome as long
     * as the fragment is still added.
     */
    fun requestOtp() {
        try {
            // Only length is enforced: nine characters get the "valid phone number" toast, while
            // ten or more are sent exactly as typed, with no check on digits or format.
            if (!LoginState.phoneField.text.equals("") && LoginState.phoneField.text.length >= 10) {
                LoginState.progressView.visibility = View.VISIBLE

                val requestOtpUrl: String =
                    "https://api.service.example/api/v1/"
                // A new client is built on every call; Retrofit needs the base URL to end in "/"
                // so that relative endpoint paths resolve against it.
                val retrofit: Retrofit = Retrofit.Builder()
                    .baseUrl(requestOtpUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                val apiService: AstroApiService = retrofit.create(AstroApiService::class.java)
                val call: Call<RequestOtpResponse> = apiService.requestOtp(LoginState.phoneField.text.toString())
                call.enqueue(object : Callback<RequestOtpResponse?> {

                    override fun onResponse(
                        call: Call<RequestOtpResponse?>,
                        response: Response<RequestOtpResponse?>,
                    ) {
                        // Only 200 or 201 with a non-null body counts as success; a 204, which has
                        // no body, or a 400 goes to the else branch and shows response.message()
                        // as a toast.
                        if ((response.code() == 200 && response.body() != null) || (response.code() == 201 && response.body() != null)) {
                            // The response can arrive after the fragment is detached, and
                            // requireContext throws when there is no host, so a late response does
                            // nothing.
                            if (isAdded) {
                                UserProfileSync.trackScreenNavigation(
                                    requireContext(),
                                    "Request OTP Login",
                                    "Login Screen",
                                    "OTP Screen",
                                    userProfile.userId,
                                    utmSource
                                )
                                LoginState.progressView.visibility = View.GONE
                                // The request id is kept in LoginState and also passed as "id";
                                // "activity" is set to "login", where registration passes
                                // "register".
                                LoginState.otpRequestId = response.body()!!.data!!.id.toString()
                                val fragment: Fragment = OtpVerificationFragment()
                                val bundle = Bundle()
                                bundle.putString(
                                    "phone",
                                    LoginState.phoneField.text.toString()
                                )
                                bundle.putString("activity", "login")
                                bundle.putString("id", LoginState.otpRequestId)
                                if (LoginState.deepLinkUrl != "") {
                                    bundle.putString("deepLinkUrl", LoginState.deepLinkUrl)
                                }
                                fragment.arguments = bundle
                                val transaction =
                                    activity?.supportFragmentManager?.beginTransaction()
                                transaction?.add(IDS.frameLayoutfindastro, fragment)
                                transaction?.commit()
                            }
                        } else {
                            if (isAdded) {
                                LoginState.progressView.visibility = View.GONE
                                Toast.makeText(
                                    requireContext(),
                                    "" + response.message(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // Network and conversion errors end up here and get a fixed message instead of
                    // the server's.
                    override fun onFailure(call: Call<RequestOtpResponse?>, t: Throwable) {
                        if (isAdded) {
                            LoginState.progressView.visibility = View.GONE
                            Toast.makeText(
                                requireContext(),
                                "Unable to Generate OTP. Please try again",
                                Toast.LENGTH_SHORT
                            ).show()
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
    }

    companion object Companion
}
