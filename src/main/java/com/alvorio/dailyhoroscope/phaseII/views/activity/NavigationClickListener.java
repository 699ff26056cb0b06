/*
 * Click handler with two modes fixed at construction. Mode 0 finishes a RewardPointActivity with a
 * scale-and-translate exit animation. Any other mode shows the panchanga prediction in a
 * DailyPredictionFragment and scrolls to it. It then restyles two text views so the header looks
 * selected and the birth-time view unselected.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class NavigationClickListener implements View.OnClickListener {


    public final Object target;

    public final int mode;
    public NavigationClickListener(Object object, int mod) {
        mode = mod;
        target = object;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final RewardPointActivity activity = (RewardPointActivity) target;

                activity.finish();
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                break;
            default: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                // Predictions are loaded for categories[6]. If loading or showing throws, the
                // error is printed and the scroll and restyling below still run.
                try {
                    fragment.showPanchangaPrediction(0, fragment.loadPredictions2(fragment.categories[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.scrollToView(fragment.panchangaLayout);
                StaticMethods.viewWeightAnimationHelper(fragment.birthTimeText, fragment.headerText);
                // The header gets the highlight colours and the selected state, while
                // birthTimeText gets the opposite pair, so only one of the two looks active.
                fragment.headerText.setBackgroundColor(fragment.getResources().getColor(R.color.applegreen));
                fragment.headerText.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.headerText.setSelected(true);
                fragment.birthTimeText.setBackgroundColor(fragment.getResources().getColor(R.color.btnprediction));
                fragment.birthTimeText.setTextColor(fragment.getResources().getColor(R.color.applegreen));
                fragment.birthTimeText.setSelected(false);
                break;
            }
        }
    }
}
