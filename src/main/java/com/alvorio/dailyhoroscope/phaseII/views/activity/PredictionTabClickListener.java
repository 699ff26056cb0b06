/*
 * Handles a click in one of two modes chosen at construction. Mode 0 dismisses the Dialog held as
 * target. Any other mode takes target as a DailyPredictionFragment and switches it to the muhurtha
 * tab. The switch loads predictions into the muhurtha list, scrolls to its layout, animates the
 * tab weights and swaps the highlight colours between the date and muhurtha labels.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

// Click handlers: dismisses a dialog, or switches the prediction fragment to its muhurtha tab.
public final class PredictionTabClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as OnCreateContextMenuListener because both Dialog and Fragment implement it, so one
     * field can hold either; onClick casts it according to mode.
     */
    public final View.OnCreateContextMenuListener target;

    public PredictionTabClickListener(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            }
            default: {
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) this.target;
                AppCompatActivity hostActivity = DailyPredictionFragment.activity;
                dailyPredictionFragment.getClass();
                try {
                    // Loads predictions for the entry at index 5 of categories and shows them with
                    // list mode 0. Any exception is printed and swallowed, so the scroll and
                    // highlighting below still run when loading fails.
                    dailyPredictionFragment.showMuhurthaList(0, dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[5]));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.muhurthaLayout);
                // Animates layout weight between the date label and the muhurtha label before the
                // colours are swapped.
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.dateText, dailyPredictionFragment.muhurthaTodayText);
                // The muhurtha label takes the selected green background with white text and the
                // selected state.
                dailyPredictionFragment.muhurthaTodayText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.muhurthaTodayText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.muhurthaTodayText.setSelected(true);
                // The date label takes the unselected colours and selected state, so only one tab
                // shows as active.
                dailyPredictionFragment.dateText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.dateText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.dateText.setSelected(false);
                return;
            }
        }
    }
}
