/*
 * Calls the purchase-history fetch only for a non-empty e-mail. An empty e-mail skips the server
 * call entirely, and invoke then does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * After an e-mail login: reads the account's purchase history from the server, which marks
 * whether the next purchase is the account's first.
 */
class ProfileSyncLambda(
    private val userViewModel: UserViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        if (email != "") {
            StaticMethods.getPurchaseHistoryFromServer(userViewModel.context, false)
        }
    }
}
