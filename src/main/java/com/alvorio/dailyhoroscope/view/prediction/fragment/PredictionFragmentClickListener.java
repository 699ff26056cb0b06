/*
 * Acts only when mode is 2; every other mode ignores the click.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsActivity;

// Merged click handler; mode 2 is the settings screen's save button (WhatsApp opt-in and phone
// number). The target's type follows the mode.
public final class PredictionFragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PredictionFragmentClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 2) {
            ((SettingsActivity) target).savePhoneNumber();
        }
    }
}
