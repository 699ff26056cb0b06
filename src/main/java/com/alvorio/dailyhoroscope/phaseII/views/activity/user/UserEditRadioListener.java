/*
 * Passes the label of the newly checked radio button in a group to the edit-user activity as its
 * selected option.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class UserEditRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UserEditActivity activity;

    public UserEditRadioListener(UserEditActivity userEditActivity) {
        this.activity = userEditActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int requestCode = UserEditActivity.REQUEST_CODE;
        // Finds the button by the checked id within the group; the isChecked test skips calls
        // where that button is not checked.
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
        if (radioButton.isChecked()) {
            this.activity.setSelectedOption(radioButton.getText().toString());
        }
    }
}
