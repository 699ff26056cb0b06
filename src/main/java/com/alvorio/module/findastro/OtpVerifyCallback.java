/*
 * Handles the server's reply to OTP verification. A reply counts as success only with HTTP 200 and
 * a success flag in the body; the progress bar is hidden and the phone number is marked verified.
 * A user with no languages is flagged as registered and sent to language selection with the
 * tokens, phone number and session id. Other users go to FindAstroWebFragment, which carries their
 * email, token and any deep link. Any other reply and any transport failure hide the progress bar
 * and show a toast.
 */
package com.alvorio.module.findastro;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvorio.module.findastro.model.loginModel.LoginResponse;
import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfileSync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpVerifyCallback implements Callback<LoginResponse> {
    public final ProgressBar progressBar;
    public final OtpVerificationFragment fragment;

    public OtpVerifyCallback(ProgressBar progressBar, OtpVerificationFragment otpVerificationFragment) {
        this.progressBar = progressBar;
        this.fragment = otpVerificationFragment;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<LoginResponse> bVar, Response<LoginResponse> zVar) {
        ProgressBar progressBar;
        // A 200 reply whose success flag is false is treated the same as a failed status and
        // reaches the toast below.
        if (zVar.raw().code() == 200 && zVar.body().isSuccess()) {
            LoginResponse loginResponse = zVar.body();
            progressBar = this.progressBar;
            progressBar.setVisibility(View.GONE);
            UserProfileSync.setPhoneVerified(progressBar.getContext(), FindAstroState.phoneNumber, true);
            // Null languages marks a new user, and that user is routed to language selection
            // instead of the web screen.
            if (loginResponse.getUserData().getLanguages() == null) {
                // new user: continue to language selection
                PreferenceHelper.saveBoolean(progressBar.getContext(), this.fragment.prefsName, "isRegistered", true);
                UserProfileSync.trackButtonClick(progressBar.getContext(), "Verify OTP", "OTP Screen", "Language Screen", FindAstroState.currentUser.userId, this.fragment.eventLabel);
                // The access token is given the "Bearer " prefix used by HTTP authorization
                // headers, and the plain token is passed separately.
                OtpVerificationFragment.openLanguageSelection(this.fragment, "Bearer " + loginResponse.getAccessToken(), loginResponse.getToken(), FindAstroState.phoneNumber, FindAstroState.sessionId);
                return;
            }
            FindAstroWebFragment findAstroWebFragment = new FindAstroWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("email", loginResponse.getUserData().getEmail().toString());
            bundle.putString("token", loginResponse.getToken());
            // Only an empty string is excluded here, unlike FindAstroFragment, which also skips
            // null, "null" and "NULL".
            if (!FindAstroState.deepLinkUrl.equals("")) {
                bundle.putString("deepLinkUrl", FindAstroState.deepLinkUrl);
            }
            findAstroWebFragment.setArguments(bundle);
            FragmentActivity activity = this.fragment.getActivity();
            FragmentTransaction transaction = null;
            // A detached fragment has no activity, so navigation is skipped and only the hidden
            // progress bar and the verified flag remain.
            FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            if (supportFragmentManager != null) {
                transaction = supportFragmentManager.beginTransaction();
            }
            if (transaction != null) {
                // replace removes whatever fragment currently fills the module container, such as
                // this verification screen, before adding the web fragment.
                transaction.replace(FindAstroIds.frameLayoutfindastro, findAstroWebFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            }
            return;
        }
        // Reached for any non-200 status or a false success flag.
        progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(progressBar.getContext(), "User is not registered / Invalid OTP. Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<LoginResponse> call, Throwable th) {
        // Reached on network or conversion errors.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(progressBar.getContext(), "Please check your internet connection and try again", Toast.LENGTH_SHORT).show();
    }
}
