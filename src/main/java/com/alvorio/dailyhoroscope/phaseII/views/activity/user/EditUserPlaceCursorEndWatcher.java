/*
 * A TextWatcher for the place field of UserEditActivity. The callbacks that run before and during
 * an edit do nothing. afterTextChanged reads the field through the activity's binding on every
 * change, so the activity must have inflated and assigned that binding first.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding;

/**
 * Keeps the cursor at the end of txtPlace after every change, including text set in code.
 */
public final class EditUserPlaceCursorEndWatcher implements TextWatcher {
    /**
     * Held only to reach binding when a change happens; the binding itself is never cached here.
     */
    public final UserEditActivity activity;

    public EditUserPlaceCursorEndWatcher(UserEditActivity userEditActivity) {
        this.activity = userEditActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        UserAddEditBinding userAddEditBinding = this.activity.binding;
        // Runs after the edit is applied, so length() is the new length. setSelection leaves the
        // text as it is, so the watcher is not fired again.
        userAddEditBinding.txtPlace.setSelection(userAddEditBinding.txtPlace.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
