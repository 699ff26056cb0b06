/*
 * Runnable whose work is chosen by a mode fixed at construction. Mode 0 hides the progress bar of
 * a ChangeLanguageActivity. Any other mode records a visit event for a GetSupportActivity through
 * its tracker. The target is cast per mode, so it must be the matching activity type or run throws
 * ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.databinding.ChangeLanguageBinding;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;

public final class DelayedActionRunnable implements Runnable {
    public final BaseActivity target;

    public final int mode;
    public DelayedActionRunnable(BaseActivity object, int mod) {
        mode = mod;
        target = object;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ChangeLanguageActivity activity = (ChangeLanguageActivity) target;
                ChangeLanguageBinding binding = activity.binding;

                binding.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                final GetSupportActivity activity = (GetSupportActivity) target;
                // The visit event always carries the fixed pair "none" and "scr_support".
                String[] trackingParams = new String[]{"none", "scr_support"};

                activity.tracker.track(activity, FirebaseTracker.MCA_VISIT, trackingParams);
                break;
            }
        }
    }
}
