/*
 * Coroutine body written as a Function2: invoke reads the stored reward points and sets them as a
 * MoEngage user attribute, then returns Unit without suspending.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched on IO as the reward-points screen hands over to home (ActivityNavClickListener): the
 * points it showed go to the user's analytics profile.
 */
public final class RewardPointExitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Used as the Context for both the preference read and the tracker call.
     */
    public final RewardPointActivity activity;

    public RewardPointExitTask(RewardPointActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String points = SharedPreferenceMethods.getFromSharedPreference(activity, "reward_points");
        // An empty value becomes "0", the same fallback the points screen displays.
        MoEngageEventTracker.setUserAttributeRewardPoint(activity, points.isEmpty() ? "0" : points);
        return Unit.INSTANCE;
    }
}
