/*
 * Click handler whose behavior is chosen by the type passed at construction. Type 0 handles a
 * SettingsActivity's notification switch: it saves the checked state through UserVarients and
 * starts a tracking coroutine on the activity's lifecycle scope with the IO dispatcher. It then
 * enables or disables the timing options to match. Any other type scrolls a
 * DailyPredictionFragment target to its panchanga layout, the same as
 * AccountDeletionClickListener's default branch.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.alvorio.dailyhoroscope.databinding.ActivitySettingsBinding;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;


public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 selects the settings switch branch and any other value the fragment scroll; the target
     * must match or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SettingsClickListener(Object obj, int i) {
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
                // The clicked view's own context is used to save the setting, and the view is also
                // passed to both coroutines.
                Context context = view.getContext();
                ActivitySettingsBinding binding = settingsActivity.getSettingsBinding();
                if (binding == null) {
                    binding = null;
                }
                UserVarients.setNotificationsEnabled(context, binding.enableNotification.isChecked());
                // This tracking coroutine is launched for both the on and off states, before the
                // timing options change, and it runs on IO so the click handler does not wait for
                // it.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationSettingTrackCoroutine(settingsActivity, view, null));
                ActivitySettingsBinding binding2 = settingsActivity.getSettingsBinding();
                // Turning notifications off disables timing options and also launches a
                // time-tracking coroutine. Turning them on only re-enables the options,
                // with no second tracking call.
                if (!(binding2 != null ? binding2 : null).enableNotification.isChecked()) {
                    settingsActivity.setTimingOptionsEnabled(false);
                    settingsActivity.setNotificationsOffState(true);
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationTimeTrackCoroutine(settingsActivity, view, null));
                    return;
                }
                settingsActivity.setTimingOptionsEnabled(true);
                settingsActivity.setNotificationsOffState(false);
                return;
            default:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) obj;
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.panchangaLayout);
                return;
        }
    }
}
