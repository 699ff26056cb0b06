/*
 * Keeps the caret at the end of the login screen's inputField. After every text change it reads
 * the activity's binding at that moment, so the binding must exist before the first edit; the
 * other callbacks are empty.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.databinding.ActivityLoginBinding;

public final class LoginCursorEndWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginCursorEndWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ActivityLoginBinding activityLoginBinding = this.activity.binding;
        // Selecting at length() puts the caret after the last character: for "Nagpur" that is
        // index 6.
        activityLoginBinding.inputField.setSelection(activityLoginBinding.inputField.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
