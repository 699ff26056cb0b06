/*
 * Runs a subscription status check through CouponCodeRedemption, which reports its results back to
 * the launcher view model through a TaskResultForwarder.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption

class CheckSubscriptionStatusLambda(
    private val launcherViewModel: LauncherViewModel
) {
    suspend operator fun invoke() {
        CouponCodeRedemption(
            TaskResultForwarder(launcherViewModel),
            launcherViewModel.context
        ).checkSubscriptionStatus()
    }
}
