/*
 * Runs one of three click actions, chosen by the mode fixed at construction, and casts target to
 * match that mode. Mode 0 treats target as a ComboProductDetails and either leaves full-screen
 * video or closes the activity. Mode 1 treats target as a RewardPointActivity and returns to
 * LauncherActivity. Any other mode treats target as a DailyPredictionFragment and switches it to
 * the panchanga prediction view. A listener built with a target that does not match its mode
 * throws ClassCastException on the first click.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class ActivityNavClickListener implements View.OnClickListener {

    /**
     * Typed as Object so one class can serve three screens; its real type is fixed only by the
     * cast in the branch that mode selects.
     */
    public final Object target;
    public final int mode;

    public ActivityNavClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ComboProductDetails activity = (ComboProductDetails) target;
                // While productVideo is visible and full screen, the click leaves full screen and
                // the activity stays open.
                if (activity.productVideoBinding.productVideo.getVisibility() == View.VISIBLE && activity.productVideoBinding.productVideo.isFullScreen()) {
                    activity.productVideoBinding.productVideo.exitFullScreen();
                } else {
                    // finish() runs before overridePendingTransition, so the given animations
                    // apply to this activity closing.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                }
                break;
            }
            case 1: {
                RewardPointActivity activity = (RewardPointActivity) target;
                // The progress layout is shown before the launcher starts and this activity
                // finishes, so it stays visible through the transition out.
                activity.binding.progressLayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent(activity, LauncherActivity.class);
                intent.putExtra("category_id", "0");
                intent.putExtra("FROM", "");
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.fade_out);

                // A main-looper Handler posts an n1 built from the activity and 2, to run 100 ms
                // later, which is after finish() has already been called.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new androidx.appcompat.widget.n1(activity, 2), 100L);

                // RewardPointExitTask runs on the IO dispatcher inside the activity's lifecycle
                // scope, so it is cancelled if the activity reaches DESTROYED before the task
                // completes.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RewardPointExitTask(activity, null));

                break;
            }
            default: {
                DailyPredictionFragment fragment = (DailyPredictionFragment) target;
                // A failure while loading or showing predictions is only logged, so the scroll and
                // the tab restyling below still run.
                try {
                    fragment.showPanchangaPrediction(1, fragment.loadPredictions2(fragment.categories[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.scrollToView(fragment.panchangaLayout);
                // The two header tabs are restyled as a pair: birthTimeText becomes selected with
                // white text on applegreen, and headerText is deselected with applegreen text on
                // btnprediction.
                StaticMethods.viewWeightAnimationHelper(fragment.headerText, fragment.birthTimeText);
                fragment.birthTimeText.setBackgroundColor(fragment.getResources().getColor(R.color.applegreen));
                fragment.birthTimeText.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.birthTimeText.setSelected(true);
                fragment.headerText.setBackgroundColor(fragment.getResources().getColor(R.color.btnprediction));
                fragment.headerText.setTextColor(fragment.getResources().getColor(R.color.applegreen));
                fragment.headerText.setSelected(false);
                // Records this tap through MoEngageEventTracker with fixed labels for the
                // tomorrow's-panchanga button.
                MoEngageEventTracker.setButtonClickActions(fragment.context, "Tomorrow's Panchanga", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                break;
            }
        }
    }
}
