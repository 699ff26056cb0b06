/*
 * Dispatches a click by a mode fixed at construction and casts target to the type that mode
 * expects. Mode 0 leaves the edit-user screen for the user list with custom transitions. Mode 1
 * checks the terms box before it opens the deletion dialog. Mode 2 switches a
 * DailyPredictionFragment to its prediction tab and records the click. Every other mode resends an
 * OTP: it restarts a 30-second timer and sends a request built from the session id and phone
 * number held in FindAstroState.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.alvorio.dailyhoroscope.phaseII.utils.DialogHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.phaseII.views.activity.AccountDeletionActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroState;
import com.alvorio.module.findastro.OtpCountDownTimer;
import com.alvorio.module.findastro.OtpVerificationFragment;
import com.alvorio.module.findastro.utilities.AstroApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Click handlers for the user edit screen, account deletion, the prediction tabs and the OTP resend.
public final class UserClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 each have their own case, and every other value falls through to the OTP
     * resend.
     */
    public final int mode;
    public final Object target;

    public UserClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Stays null unless FindAstroState holds a phone number; only the default branch reads it.
        String phone = null;
        switch (this.mode) {
            case 0: {
                UserEditActivity userEditActivity = (UserEditActivity) this.target;
                int requestCode = UserEditActivity.REQUEST_CODE;
                userEditActivity.getClass();
                // The user list is started before finish(), so the edit screen is replaced rather
                // than kept under it.
                userEditActivity.startActivity(new Intent(userEditActivity, UserListAll.class));
                userEditActivity.finish();
                // Comes straight after startActivity and finish so the given open and close
                // animations replace the default transition.
                userEditActivity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                return;
            }
            case 1: {
                AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) this.target;
                CompoundButton compoundButton = accountDeletionActivity.termsCheckBox;
                if (compoundButton == null) {
                    compoundButton = null;
                }
                // Deletion goes ahead only with the terms box ticked. Otherwise a short toast
                // and a shake draw the user to the box.
                if (!compoundButton.isChecked()) {
                    Toast.makeText(accountDeletionActivity, "Please accept the terms before you proceed", Toast.LENGTH_SHORT).show();
                    Animation loadAnimation = AnimationUtils.loadAnimation(accountDeletionActivity, R.anim.shake);
                    AppCompatCheckBox appCompatCheckBox = accountDeletionActivity.termsCheckBox;
                    (appCompatCheckBox != null ? appCompatCheckBox : null).startAnimation(loadAnimation);
                    return;
                }
                // Reached only with the box ticked; the dialog is opened on the deletion activity
                // with false as its flag.
                DialogHelper.showLogoutDialog(accountDeletionActivity, false);
                return;
            }
            case 2: {
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) this.target;
                AppCompatActivity hostActivity = DailyPredictionFragment.activity;
                dailyPredictionFragment.getClass();
                try {
                    // Loads predictions for categories[0] and shows them with list mode 1. Any
                    // exception is printed and swallowed, so the scroll, animation and colours
                    // below still apply.
                    dailyPredictionFragment.showPredictions(1, dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[0]));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.predictionLayout);
                // Animates weight toward the date view, which then takes the selected green and
                // white colours while the sookshma label reverts to the unselected ones.
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.currentSookshmaText, dailyPredictionFragment.dateView);
                dailyPredictionFragment.dateView.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.dateView.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.dateView.setSelected(true);
                dailyPredictionFragment.currentSookshmaText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.currentSookshmaText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.currentSookshmaText.setSelected(false);
                // Records the click with MoEngage, using the fragment's current activity and fixed
                // screen and button labels.
                MoEngageEventTracker.setButtonClickActions(dailyPredictionFragment.getActivity(), "Next Sookshmaparana", "Your today", "Prediction", "Subscribe Now");
                return;
            }
            default: {
                OtpVerificationFragment otpVerificationFragment = (OtpVerificationFragment) this.target;
                int requestCode = OtpVerificationFragment.REQUEST_CODE;
                // The resend button, message view, timer, session id and phone number are static
                // fields of FindAstroState, so they are read from shared state rather than from
                // the fragment.
                View resendButton = FindAstroState.resendButton;
                if (resendButton == null) {
                    resendButton = null;
                }
                // The resend button hides and the message shows while a new code is awaited.
                resendButton.setVisibility(View.GONE);
                View messageText = FindAstroState.messageText;
                if (messageText == null) {
                    messageText = null;
                }
                messageText.setVisibility(View.VISIBLE);
                otpVerificationFragment.getClass();
                // A 30000 ms countdown with 1000 ms ticks gives 30 one-second steps. The new timer
                // replaces the one stored in FindAstroState and starts before the request is sent,
                // so the countdown runs while the call is pending.
                FindAstroState.otpTimer = new OtpCountDownTimer(30000L, 1000L).start();
                // A new Retrofit client is built on every resend, with Gson converting response
                // bodies.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.horoscope-service.example/api/v1/");
                builder.addConverterFactory(GsonConverterFactory.create());
                // create() returns a Retrofit proxy whose methods build HTTP calls from the
                // annotations on AstroApiService.
                AstroApiService astroApiService = builder.build().create(AstroApiService.class);
                String sessionId = FindAstroState.sessionId;
                if (sessionId == null) {
                    sessionId = null;
                }
                String phoneNumber = FindAstroState.phoneNumber;
                if (phoneNumber != null) {
                    phone = phoneNumber;
                }
                // enqueue sends the request asynchronously and reports the outcome to
                // ResendOtpCallback, which holds this fragment.
                astroApiService.resendOtp(sessionId, phone).enqueue(new OtpVerificationFragment.ResendOtpCallback(otpVerificationFragment));
                return;
            }
        }
    }
}
