/*
 * Handles three click actions by mode. Mode 0 dismisses a Dialog, and mode 1 closes
 * SettingsActivity with a scale-and-translate transition. Any other mode asks
 * DailyPredictionFragment to open orders.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class DialogNavClickListener implements View.OnClickListener {

    /**
     * Dialog, Activity and Fragment all implement View.OnCreateContextMenuListener, so this one
     * field type can hold the target for each of the three casts in onClick.
     */
    public final View.OnCreateContextMenuListener target;
    public final int mode;

    public DialogNavClickListener(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Dialog dls = (Dialog) target;
                dls.dismiss();
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                settingsActivity.finish();
                settingsActivity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                break;
            default: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                fragment.openOrders();
                break;
            }
        }
    }
}
