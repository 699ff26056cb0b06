/*
 * Click handler with four behaviours chosen by a mode fixed at construction. Mode 0 dismisses a
 * Dialog. Mode 1 opens AccountDeletionActivity from SettingsActivity. Mode 2 scrolls a
 * DailyPredictionFragment to its panchanga layout. Any other mode calls pause on the target. Each
 * branch casts the target to its own type, so mode and target must be paired correctly.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class MultiActionClickListener2 implements View.OnClickListener {

    
    public final Object target;

    public final int mode;
    public MultiActionClickListener2(Object object, int mod) {
        mode = mod;
        target = object;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final Dialog dialog = (Dialog) target;

                dialog.dismiss();
                break;
            case 1:
                SettingsActivity activity = (SettingsActivity) target;
                final Intent intent = new Intent(activity, AccountDeletionActivity.class);
                activity.startActivity(intent);
                // Called right after startActivity, so these animations replace the default ones
                // for this transition.
                activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
            case 2:
                final DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                fragment.scrollToView(fragment.panchangaLayout);
                break;
            default:
                final com.moengage.inapp.internal.widgets.a_2 pausableView = (com.moengage.inapp.internal.widgets.a_2) target;
                pausableView.pause();
                break;
        }
    }
}
