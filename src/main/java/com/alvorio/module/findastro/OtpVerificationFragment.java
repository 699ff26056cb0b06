/*
 * Drives the OTP step of the portal sign-in. onViewCreated copies the arguments and the views into
 * FindAstroState's static fields, which the click listeners, callbacks and static helpers here
 * then read, so the views must be bound before any of those run. submitRegistration sends the
 * typed code and passes the reply to OtpVerifyCallback. openLanguageSelection turns the screen
 * into a language form, whose continue button posts the choices. completeLanguageSelection
 * replaces the module frame with the portal web fragment. ResendOtpCallback handles the reply to a
 * request for a new code.
 */
package com.alvorio.module.findastro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserClickListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.MultiClickListener;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.model.requestotp.RequestOtpResponse;
import com.alvorio.module.findastro.utilities.AstroApiService;
import com.alvorio.module.findastro.utilities.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OTP entry after a sign-up or login request (arguments phone, activity = register or login, id = the
 * OTP request, deepLinkUrl). The verify button (MultiClickListener 2) checks the code; the resend
 * button (UserClickListener) asks for a new one once the countdown ends. New users then pick their
 * languages before the portal opens.
 */
public class OtpVerificationFragment extends Fragment {
    public static final int REQUEST_CODE = 1;
    /**
     * The base address for every Retrofit call that api() builds; Retrofit requires it to end in a
     * slash.
     */
    private static final String API_URL = "https://api.consultations.example/api/v1/";

    /** The parent app's preference file and the utm source the events carry. */
    public String prefsName = "";
    public String eventLabel = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values are read from the "FindAstroModule" preference file each time the view is
        // created.
        prefsName = PreferenceHelper.getString(getActivity(), "FindAstroModule", "parentAppPref");
        eventLabel = PreferenceHelper.getString(getActivity(), "FindAstroModule", "utm_source");
        FindAstroState.currentUser = PreferenceHelper.getUserProfile(getActivity());
        // Missing arguments are treated as an empty bundle, which makes the phone and id null, the
        // mode "login" and the deep link empty.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        FindAstroState.phoneNumber = arguments.getString("phone");
        // Despite the field's name, this holds the mode: "register", or "login" by default.
        FindAstroState.userName = arguments.getString("activity", "login");
        FindAstroState.sessionId = arguments.getString("id");
        FindAstroState.deepLinkUrl = arguments.getString("deepLinkUrl", "");

        FindAstroState.iconImage = view.findViewById(R.id.otpicon);
        FindAstroState.messageText = view.findViewById(R.id.otpmessage);
        FindAstroState.otpField = view.findViewById(R.id.otpfield);
        FindAstroState.termsCheckBox = view.findViewById(R.id.otpterms);
        FindAstroState.marketingCheckBox = view.findViewById(R.id.otpmarketing);
        FindAstroState.verifyButton = view.findViewById(R.id.btn_verify_otp);
        FindAstroState.timerText = view.findViewById(R.id.otptimer);
        FindAstroState.resendButton = view.findViewById(R.id.btn_resend_otp);
        FindAstroState.progressBar = view.findViewById(R.id.otpprogress);
        FindAstroState.formLayout = view.findViewById(R.id.languagelayout);

        // The terms and offers boxes belong to sign-up only.
        int registerOnly = "register".equals(FindAstroState.userName) ? View.VISIBLE : View.GONE;
        // Example: mode "register" shows both boxes, while "login" or any other value hides them
        // with GONE, so they take up no space.
        FindAstroState.termsCheckBox.setVisibility(registerOnly);
        FindAstroState.marketingCheckBox.setVisibility(registerOnly);
        FindAstroState.messageText.setText("Enter the OTP sent to " + FindAstroState.phoneNumber);

        FindAstroState.verifyButton.setOnClickListener(new MultiClickListener(this, 2));
        FindAstroState.resendButton.setOnClickListener(new UserClickListener(this, 3));
        // Starts the visible count at 30, the same span as the timer below, which runs for 30000
        // ms and ticks every 1000 ms.
        FindAstroState.countdownSeconds = 30;
        // The running timer is kept in the shared state so that onDestroyView can cancel it.
        FindAstroState.otpTimer = new OtpCountDownTimer(30000L, 1000L).start();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer started in onViewCreated before the views go away; the null check
        // covers a view that was never set up that far.
        if (FindAstroState.otpTimer != null) {
            FindAstroState.otpTimer.cancel();
        }
        super.onDestroyView();
    }

    private static AstroApiService api() {
        // Builds a new Retrofit client on every call; each service method returns a Call that the
        // caller then enqueues to run asynchronously.
        return new Retrofit.Builder().baseUrl(API_URL).addConverterFactory(GsonConverterFactory.create()).build().create(AstroApiService.class);
    }

    /** Sign-up: the typed OTP (kept in userEmail) with the terms and the offers choice (userPhone). */
    public void submitRegistration(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar and this fragment both go to OtpVerifyCallback, which receives the
        // reply on the main thread, as Retrofit does on Android.
        api().registerUser(FindAstroState.sessionId, FindAstroState.phoneNumber, FindAstroState.userEmail, "1", FindAstroState.userPhone, "")
                .enqueue(new OtpVerifyCallback(progressBar, this));
    }

    /** Age in whole years of a date of birth (dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd); 0 when unreadable. */
    public static int calculateAge(String dateOfBirth) {
        // Null or empty input returns 0 before any parsing.
        if (TextUtils.isEmpty(dateOfBirth)) {
            return 0;
        }
        // Patterns are tried in order and the first that parses wins; for example, "05-03-1990"
        // fails dd/MM/yyyy and then parses as dd-MM-yyyy.
        for (String pattern : new String[]{"dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Strict parsing rejects impossible dates such as 31/02/2000, so they are not rolled
            // over into March.
            format.setLenient(false);
            try {
                Date date = format.parse(dateOfBirth.trim());
                Calendar born = Calendar.getInstance();
                born.setTime(date);
                Calendar today = Calendar.getInstance();
                // Takes the difference in years, then subtracts one if today's day of the year is
                // before the birth day of the year. Example: born on day 200 and today day 100, 34
                // years later, gives 34 - 1 = 33.
                int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                    age--;
                }
                return age;
            } catch (ParseException ignored) {
            }
        }
        // Reached only when no pattern parses, so unreadable input also gives 0.
        return 0;
    }

    /** A new user picks languages; the update then goes on to the portal with the phone and token. */
    public static void openLanguageSelection(final OtpVerificationFragment fragment, final String bearer, final String token, final String phone, final String sessionId) {
        // Makes no changes when the fragment has no view, for example after the view was
        // destroyed.
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        // Hides every OTP-step control held in FindAstroState and shows the language layout,
        // turning the same screen into the language step without a new fragment.
        FindAstroState.otpField.setVisibility(View.GONE);
        FindAstroState.verifyButton.setVisibility(View.GONE);
        FindAstroState.resendButton.setVisibility(View.GONE);
        FindAstroState.timerText.setVisibility(View.GONE);
        FindAstroState.termsCheckBox.setVisibility(View.GONE);
        FindAstroState.marketingCheckBox.setVisibility(View.GONE);
        FindAstroState.messageText.setText("Choose your languages");
        FindAstroState.formLayout.setVisibility(View.VISIBLE);
        // The lambda captures the bearer, token, phone and session id, but reads the selected
        // languages only when tapped. It joins them with commas, so a selection of a and b is sent
        // as "a,b".
        root.findViewById(R.id.btn_language_continue).setOnClickListener(v -> {
            FindAstroState.progressBar.setVisibility(View.VISIBLE);
            // The reply goes to LanguageUpdateCallback together with this fragment and the
            // captured values.
            api().updateLanguages(bearer, token, TextUtils.join(",", FindAstroState.selectedLanguages))
                    .enqueue(new LanguageUpdateCallback(fragment, phone, token, phone, sessionId));
        });
    }

    /** Opens the portal signed in with the phone and token. */
    public static void completeLanguageSelection(OtpVerificationFragment fragment, String email, String token, String mobile) {
        // Does not navigate when the fragment is no longer attached to an activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        FindAstroWebFragment webFragment = new FindAstroWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("token", token);
        // The deep link is added only when one is set; otherwise the web fragment's bundle has no
        // "deepLinkUrl" key at all.
        if (!"".equals(FindAstroState.deepLinkUrl)) {
            bundle.putString("deepLinkUrl", FindAstroState.deepLinkUrl);
        }
        webFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the switch happen even after the activity has saved its
        // state, as can happen when a network reply arrives late; such a transaction is not
        // restored if the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(FindAstroIds.frameLayoutfindastro, webFragment, null)
                .commitAllowingStateLoss();
    }

    /** A resend keeps the session; a refused one says so. */
    public static final class ResendOtpCallback implements Callback<RequestOtpResponse> {
        private final OtpVerificationFragment fragment;

        public ResendOtpCallback(OtpVerificationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
            // Drops replies that arrive after the fragment has left its activity, because
            // requireContext would then throw.
            if (!fragment.isAdded()) {
                return;
            }
            RequestOtpResponse body = response.body();
            if (response.isSuccessful() && body != null && body.data != null) {
                // The new request's id replaces the session id, so the next verification refers to
                // the newest code.
                FindAstroState.sessionId = String.valueOf(body.data.id);
                FindAstroState.messageText.setText("A new OTP was sent to " + FindAstroState.phoneNumber);
            } else {
                // A failed status, an empty body and a body without data all end up here.
                Toast.makeText(fragment.requireContext(), "Unable to Generate OTP. Please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
            // Network and conversion failures show a connection toast, again only while the
            // fragment is attached.
            if (fragment.isAdded()) {
                Toast.makeText(fragment.requireContext(), "Please check your internet connection and try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
