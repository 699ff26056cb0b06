/*
 * When invoked, it resets the shared UserVarients.OPTED_PROFILE to 0 and then clears saved dates
 * through StaticMethods.removeDatesSaved, passing the view model's context and false; it never
 * suspends.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * After an e-mail login the default profile is the account's: the opted profile is reset and the
 * cached daily data of the previous profile is dropped, so it is fetched again.
 */
class UserDataRefreshLambda(private val userViewModel: UserViewModel) {
    suspend operator fun invoke() {
        UserVarients.OPTED_PROFILE = 0L
        StaticMethods.removeDatesSaved(userViewModel.context, false)
    }
}
