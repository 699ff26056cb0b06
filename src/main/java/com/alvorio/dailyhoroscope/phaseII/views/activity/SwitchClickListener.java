/*
 * Click handler whose kind selects the target type. Kind 0 enables the phone number field in
 * settings only while the phone switch is checked, kind 1 scrolls the prediction fragment to its
 * panchanga section, and any other kind calls start on the target.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.databinding.SettingsBinding;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                SettingsBinding settingsBinding = settingsActivity.getWhatsappBinding();
                // Reading isChecked on every click keeps the field's enabled state equal to the
                // switch's current state.
                settingsBinding.phnoEdt.setEnabled(settingsBinding.phnSwitch.isChecked());
                return;
            case 1:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) obj;
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.panchangaLayout);
                return;
            default:
                ((com.moengage.inapp.internal.widgets.a_2) obj).start();
                return;
        }
    }
}
