/*
 * Drives the wait before an OTP can be requested again. Each tick shows
 * FindAstroState.countdownSeconds and then decrements it. On finish, the timer text is hidden, the
 * resend button is shown and the counter is reset to 30.
 */
package com.alvorio.module.findastro;

import android.os.CountDownTimer;
import android.view.View;

public final class OtpCountDownTimer extends CountDownTimer {
    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FindAstroState.timerText.setVisibility(View.GONE);
        FindAstroState.resendButton.setVisibility(View.VISIBLE);
        FindAstroState.countdownSeconds = 30;
    }

    public OtpCountDownTimer(long j, long j2) {
        super(j, j2);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // The text comes from the shared counter, not from the remaining milliseconds in j, and it
        // is shown before the decrement, so the first tick displays 30s.
        FindAstroState.timerText.setText("Request OTP in " + FindAstroState.countdownSeconds + "s");
        FindAstroState.countdownSeconds = FindAstroState.countdownSeconds + (-1);
    }
}
