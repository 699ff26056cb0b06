package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class RewardContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseRewardActivity activity;

    public RewardContextCallback(BaseRewardActivity baseRewardActivity) {
        this.activity = baseRewardActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseRewardActivity baseRewardActivity = this.activity;
        if (baseRewardActivity.injected) {
            return;
        }
        baseRewardActivity.injected = true;
        // Runs at most once per instance. Nothing is assigned here. The casts fail unless n()
        // returns a RewardEntryPoint and the activity is a RewardPointActivity.
        RewardEntryPoint entryPoint = (RewardEntryPoint) baseRewardActivity.n();
        RewardPointActivity rewardPointActivity = (RewardPointActivity) baseRewardActivity;
        entryPoint.getClass();
    }
}
