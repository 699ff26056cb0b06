/*
 * Reacts to language spinner changes in ConfirmProfileActivity. It refreshes the language
 * selection on every pick, and for CMLT reports it sets languageChanged when the choice differs
 * from the report's stored language.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ConfirmProfileActivity profileActivity;

    public LanguageSpinnerListener(ConfirmProfileActivity confirmProfileActivity) {
        profileActivity = confirmProfileActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ConfirmProfileActivity confirmProfileActivity = profileActivity;
        confirmProfileActivity.updateLanguageSelection();
        // Compares the first three characters of the item, upper-cased: an item "English" gives
        // "ENG". Items must be at least three characters long, or substring throws.
        if (confirmProfileActivity.reportType.equals("CMLT") && !confirmProfileActivity.languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase().equals(confirmProfileActivity.reportDetails.getString("reportLanguage"))) {
            confirmProfileActivity.languageChanged = true;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
