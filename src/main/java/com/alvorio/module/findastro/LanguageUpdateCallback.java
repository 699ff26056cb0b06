/*
 * Handles the server's reply to a language update made from the OTP verification screen. A reply
 * counts as success only with HTTP 200 and a success flag in the body. On success, it hides the
 * shared progress bar, stores the language count and a languageSelected flag, logs a click event
 * and then calls completeLanguageSelection. Any other reply, and any transport failure, hides the
 * progress bar and shows a toast when the fragment still has a context.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvorio.module.findastro.model.LanguageResponse;
import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfileSync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LanguageUpdateCallback implements Callback<LanguageResponse> {
    /**
     * These three values are passed unchanged to
     * OtpVerificationFragment.completeLanguageSelection.
     */
    public final String authToken;
    public final String email;
    public final OtpVerificationFragment fragment;
    public final String mobile;

    public LanguageUpdateCallback(OtpVerificationFragment otpVerificationFragment, String str, String str2, String str3, String str4) {
        this.fragment = otpVerificationFragment;
        this.email = str;
        this.authToken = str2;
        this.mobile = str3;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<LanguageResponse> bVar, Response<LanguageResponse> zVar) {
        // Both checks must pass. For example, a 201 reply or a 200 reply with the success flag
        // false takes the error branch.
        if (zVar.raw().code() == 200 && zVar.body().isSuccess()) {
            // Any exception in these steps is caught and dropped, which leaves the progress bar
            // hidden with no message and no navigation.
            try {
                FindAstroState.progressBar.setVisibility(View.GONE);
                // With the default single-entry selection, the stored count is "1".
                UserProfileSync.setLanguageCount(this.fragment.requireContext(), String.valueOf(FindAstroState.selectedLanguages.size()));
                OtpVerificationFragment otpVerificationFragment = this.fragment;
                PreferenceHelper.saveBoolean(otpVerificationFragment.requireContext(), otpVerificationFragment.prefsName, "languageSelected", true);
                UserProfileSync.trackButtonClick(this.fragment.requireContext(), "Select Language", "Language Activity", "User Add", FindAstroState.currentUser.userId, this.fragment.eventLabel);
                OtpVerificationFragment otpVerificationFragment2 = this.fragment;
                // Runs last, after the count and the languageSelected flag have been saved.
                OtpVerificationFragment.completeLanguageSelection(otpVerificationFragment2, this.email, this.authToken, this.mobile);
            } catch (Exception unused) {
            }
        } else {
            FindAstroState.progressBar.setVisibility(View.GONE);
            // getContext returns null once the fragment is detached, and in that case the toast is
            // skipped.
            Context context = this.fragment.getContext();
            if (context != null) {
                Toast.makeText(context, "Unable to update languages, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<LanguageResponse> call, Throwable th) {
        // Reached on network or conversion errors. The progress bar is hidden just as in the
        // HTTP-error branch.
        FindAstroState.progressBar.setVisibility(View.GONE);
        Context context = this.fragment.getContext();
        if (context != null) {
            Toast.makeText(context, "Please check your internet connection and try again", Toast.LENGTH_SHORT).show();
        }
    }
}
