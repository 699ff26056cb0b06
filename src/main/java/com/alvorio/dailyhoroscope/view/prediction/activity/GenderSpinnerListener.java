/*
 * Keeps ConfirmProfileActivity's static selectedGender in step with its gender spinner. It marks
 * the profile as changed when the pick differs from the stored gender.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.horoscope.marathi.R;

public final class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ConfirmProfileActivity profileActivity;

    public GenderSpinnerListener(ConfirmProfileActivity confirmProfileActivity) {
        profileActivity = confirmProfileActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ConfirmProfileActivity confirmProfileActivity = profileActivity;
        ConfirmProfileActivity.selectedGender = confirmProfileActivity.genderSpinner.getSelectedItem().toString();
        // The flag is only set here, never cleared, so once a different gender is picked it stays
        // true even if the original is chosen again.
        if (!ConfirmProfileActivity.selectedGender.equals(confirmProfileActivity.userProfile.getUserGender())) {
            confirmProfileActivity.genderChanged = true;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // With no selection, the placeholder string from resources takes the place of a gender.
        ConfirmProfileActivity.selectedGender = profileActivity.getResources().getString(R.string.select_gender);
    }
}
