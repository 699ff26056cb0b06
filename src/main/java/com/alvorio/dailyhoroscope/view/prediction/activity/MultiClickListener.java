/*
 * Routes a click to one of four actions chosen by the constructor's actionId, casting the Object
 * target to the type that action expects. Id 0 opens the Play Store subscriptions page from
 * AccountDeletionActivity, and id 1 switches a DailyPredictionFragment to its sun-sign section. Id
 * 2 checks OTP-screen input held in the static FindAstroState and then either submits a
 * registration or calls the register API. Any other id hands the click to the target.
 * FindAstroState must be filled by the OTP screen before a click, since this listener only reads
 * and updates it.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.alvorio.dailyhoroscope.phaseII.views.activity.AccountDeletionActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroState;
import com.alvorio.module.findastro.OtpVerificationFragment;
import com.alvorio.module.findastro.OtpVerifyCallback;
import com.alvorio.module.findastro.utilities.AstroApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MultiClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) target;
                try {
                    // If no app can handle the subscriptions URI, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    accountDeletionActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(accountDeletionActivity, "Couldn't open play store. Please try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) target;
                try {
                    // Loads category index 1 and shows it at position 0. Failures are logged, and
                    // the UI still switches to the sun-sign section.
                    dailyPredictionFragment.showSunsignPrediction(0, dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.sunSignLayout);
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.monthText, dailyPredictionFragment.currentSunSignText);
                // currentSunSignText takes the selected style and monthText the unselected one,
                // with the colours reversed.
                dailyPredictionFragment.currentSunSignText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.currentSunSignText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.currentSunSignText.setSelected(true);
                dailyPredictionFragment.monthText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.monthText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.monthText.setSelected(false);
                return;
            case 2:
                OtpVerificationFragment otpVerificationFragment = (OtpVerificationFragment) target;
                // Only an empty field is rejected; any non-empty text passes, with no length or
                // digit check.
                if (FindAstroState.otpField.getText().toString().equals("")) {
                    Toast.makeText(otpVerificationFragment.requireContext(), "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field's text is stored as userEmail and is later passed as the email
                // argument of registerUser.
                FindAstroState.userEmail = FindAstroState.otpField.getText().toString();
                // A userName of "register" selects the submitRegistration path; any other value
                // goes on to the age check and the direct API call.
                if (FindAstroState.userName.equals("register")) {
                    // Terms must be accepted first. Marketing consent is then recorded in
                    // userPhone as "1" when ticked or "0" otherwise, and submitRegistration gets
                    // the shared progress bar.
                    if (!FindAstroState.termsCheckBox.isChecked()) {
                        Toast.makeText(otpVerificationFragment.requireContext(), "Please accept our terms and conditions", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (FindAstroState.marketingCheckBox.isChecked()) {
                        FindAstroState.userPhone = "1";
                        otpVerificationFragment.submitRegistration(FindAstroState.progressBar);
                        return;
                    } else {
                        FindAstroState.userPhone = "0";
                        otpVerificationFragment.submitRegistration(FindAstroState.progressBar);
                        return;
                    }
                }
                ProgressBar progressBar = FindAstroState.progressBar;
                // The date of birth comes from the static currentUser, which must already be set
                // by this point.
                String str = FindAstroState.currentUser.userDob;
                // Registration continues only when calculateAge returns 13 or more.
                if (OtpVerificationFragment.calculateAge(str) < 13) {
                    Toast.makeText(otpVerificationFragment.requireContext(), "User should be 13 years or older", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress bar is shown before the request and handed to OtpVerifyCallback
                // along with the fragment.
                progressBar.setVisibility(View.VISIBLE);
                // A new Retrofit instance and API proxy are built on every click rather than
                // reused.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.consultations.example/api/v1/");
                // The Gson converter lets Retrofit map JSON responses for AstroApiService.
                builder.addConverterFactory(GsonConverterFactory.create());
                // registerUser gets sessionId, phoneNumber, the entered text, two literal "1"
                // values and an empty string. enqueue runs the call asynchronously and delivers
                // the result to OtpVerifyCallback.
                builder.build().create(AstroApiService.class).registerUser(FindAstroState.sessionId, FindAstroState.phoneNumber, FindAstroState.userEmail, "1", "1", "").enqueue(new OtpVerifyCallback(progressBar, otpVerificationFragment));
                return;
            // Every id above 2, and any negative id, reaches this branch.
            default:
                ((com.google.android.material.textfield.n) target).u();
                return;
        }
    }
}
