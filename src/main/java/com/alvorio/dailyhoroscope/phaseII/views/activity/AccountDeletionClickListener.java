/*
 * Click handler whose action depends on the type passed in. Type 0 treats the target as a
 * SettingsActivity and opens AccountDeletionActivity with a custom open and close animation. Any
 * other type treats the target as a DailyPredictionFragment and scrolls it to its panchanga
 * layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class AccountDeletionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AccountDeletionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                int i2 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, AccountDeletionActivity.class));
                // overridePendingTransition must come right after startActivity so it replaces the
                // default transition of that launch.
                settingsActivity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                return;
            default:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) obj;
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.panchangaLayout);
                return;
        }
    }
}
