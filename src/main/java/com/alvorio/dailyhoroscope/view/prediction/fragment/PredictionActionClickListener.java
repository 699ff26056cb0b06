/*
 * Dispatches a click by the kind code fixed at construction. With kind 1 the target is treated as
 * DailyPredictionFragment, the click is tracked and the profile list opens. Any other value treats
 * the target as CouponListActivity and closes it. The target must match its kind, or the cast
 * throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CouponListActivity;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;

// Click listener shared by DailyPredictionFragment and CouponListActivity

public final class PredictionActionClickListener implements View.OnClickListener {

    /**
     * Only 1 selects the fragment branch; every other value falls to the coupon-list branch.
     */
    public final int kind;
    public final Object target;

    public PredictionActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // DailyPredictionFragment: open the profile list
            case 1: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                MoEngageEventTracker.setButtonClickActions(fragment.context, "Select profile",
                        "Your today", "Profile selection", "N/A");
                Intent intent = new Intent(fragment.context, UserListAll.class);
                // The flag is stored before startActivity, so it is already set when UserListAll
                // starts.
                SharedPreferenceMethods.setBoolean(fragment.context,
                        "profileSwitchyourToday", true);
                fragment.startActivity(intent);
                // The transition goes through the fragment's static activity reference, because
                // overridePendingTransition is an Activity method.
                DailyPredictionFragment.activity.overridePendingTransition(R.anim.activity_open_translate,
                        R.anim.activity_close_scale);
                break;
            }
            // CouponListActivity: close the coupon list
            default: {
                CouponListActivity activity = (CouponListActivity) target;
                // The static flag is set before finish, so it is already true by the time the
                // coupon list goes away.
                AppConstants.couponListClosed = true;
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                break;
            }
        }
    }
}
