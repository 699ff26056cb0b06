/*
 * Click handler with two behaviours picked by kind. Kind 0 finishes the compatibility profile
 * chooser. Any other kind shows the prediction for the fifth category in the prediction fragment,
 * scrolls to the mantra section, moves the selected styling from the deity text to the date text,
 * and logs the click with the event tracker.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ProfileClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Only finish is called. The cast still requires the target to be a
                // ChooseCompatabilityProfileActivity, and any other activity throws
                // ClassCastException.
                Activity activity = (ChooseCompatabilityProfileActivity) this.target;
                activity.finish();
                return;
            default:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) this.target;
                AppCompatActivity hostActivity = DailyPredictionFragment.activity;
                dailyPredictionFragment.getClass();
                // A failure while loading is only printed, so the scroll and restyling below still
                // run. This includes an index past the end of categories, which needs at least five
                // entries.
                try {
                    // loadPredictions2 runs before showPredictionResponse, so a failure while
                    // loading skips the show call as well.
                    dailyPredictionFragment.showPredictionResponse(1,
                            dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.mantraLayout);
                // The deity text, which loses selection, is passed first and the date text, which
                // gains it, second, matching the order used in PredictionClickListener.
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.dietyTodayText,
                        dailyPredictionFragment.dailyDateText);
                // dailyDateText becomes the selected view, with an applegreen background and white
                // text.
                dailyPredictionFragment.dailyDateText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.dailyDateText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.dailyDateText.setSelected(true);
                // dietyTodayText takes the reverse colours and is unselected, so only one of the
                // two appears selected.
                dailyPredictionFragment.dietyTodayText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.dietyTodayText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.dietyTodayText.setSelected(false);
                // The click is logged after the UI changes, with a fixed label set naming
                // tomorrow's deity.
                MoEngageEventTracker.setButtonClickActions(dailyPredictionFragment.getActivity(), "Tomorrow's Deity",
                        "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
        }
    }
}
