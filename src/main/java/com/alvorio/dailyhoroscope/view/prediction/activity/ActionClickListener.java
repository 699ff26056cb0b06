/*
 * Routes a single View click to one of three unrelated actions, chosen by the actionId fixed at
 * construction, on a target object whose runtime type must match that action. Id 0 closes a
 * GetSupportActivity with a custom exit animation. Id 1 switches a DailyPredictionFragment to its
 * moon-sign section and restyles its two tab views. Any other id swaps a RegistrationFragment into
 * the find-astro frame. The target is held as Object and cast inside onClick, so a mismatched pair
 * fails with ClassCastException only when the view is clicked.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroTermsFragment;
import com.alvorio.module.findastro.FindAstroIds;
import com.alvorio.module.findastro.RegistrationFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; only 0 and 1 are matched explicitly, and every other
     * value takes the default branch.
     */
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                GetSupportActivity getSupportActivity = (GetSupportActivity) target;
                getSupportActivity.finish();
                // Called right after finish so that this enter/exit animation pair applies to the
                // closing transition.
                getSupportActivity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                return;
            case 1:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) target;
                try {
                    // Loads the category at index 2 and shows it at position 0. Any failure here
                    // is only logged, and the scroll and restyling below still run.
                    dailyPredictionFragment.showMoonSignPrediction(0, dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.moonSignLayout);
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.descriptionView, dailyPredictionFragment.currentMoonSignText);
                // currentMoonSignText takes the selected style (green background, white text,
                // selected) and descriptionView the unselected one with the colours reversed.
                dailyPredictionFragment.currentMoonSignText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.currentMoonSignText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.currentMoonSignText.setSelected(true);
                dailyPredictionFragment.descriptionView.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.descriptionView.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.descriptionView.setSelected(false);
                return;
            // Every actionId other than 0 and 1 lands here, so target must then be a
            // FindAstroTermsFragment.
            default:
                FindAstroTermsFragment findAstroTermsFragment = (FindAstroTermsFragment) target;
                FragmentActivity activity = findAstroTermsFragment.getActivity();
                FragmentManager fragmentManager;
                androidx.fragment.app.FragmentTransaction transaction;
                // getActivity is null once the fragment is detached. In that case no transaction
                // is built and the click does nothing.
                if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
                    transaction = fragmentManager.beginTransaction();
                } else {
                    transaction = null;
                }
                if (transaction != null) {
                    // replace removes whatever fragment is in the frame container and adds a new
                    // untagged RegistrationFragment; commit schedules the change rather than
                    // running it at once.
                    transaction.replace(FindAstroIds.frameLayoutfindastro, new RegistrationFragment(), null);
                    transaction.commit();
                }
                return;
        }
    }
}
