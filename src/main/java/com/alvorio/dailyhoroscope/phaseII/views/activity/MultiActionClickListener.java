/*
 * Maps a click to one of four actions by mode. Mode 0 presses the cart button in CartActivity, and
 * mode 1 presses the user button in UserAddActivity. Mode 2 scrolls DailyPredictionFragment to its
 * muhurtha section. Any other mode finishes the Activity that hosts the target view.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Activity;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CartActivity cartActivity = (CartActivity) target;
                cartActivity.onCartButtonClick();
                break;
            case 1: {
                UserAddActivity activity = (UserAddActivity) target;
                activity.onUserButtonClick();

                break;
            }
            case 2: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                // Scrolls only when the summary text differs exactly from the you_have_no_muhurtha
                // string, so while that message is shown the click does nothing.
                if (!fragment.muhurthaSummaryText.getText().toString().equals(fragment.getResources().getString(R.string.you_have_no_muhurtha))) {
                    fragment.scrollToView(fragment.muhurthaLayout);
                }
                break;
            }
            default: {
                ((Activity) ((View) target).getContext()).finish();
                break;
            }
        }
    }
}
