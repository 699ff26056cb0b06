/*
 * A coroutine body that reads all stored profiles from the user database once. It posts SUCCESS
 * with true when there is at least one profile and false when there are none. It never suspends,
 * so the read blocks whichever thread runs it.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After the login screen's sign-in: posts whether the signed-in user already has birth profiles on
 * this device (true leads home, false saves the form's profile); a failed read posts ERROR.
 */
class FetchUserDataCoroutine(
    private val result: MutableLiveData<Resource<Boolean>>,
    private val userViewModel: UserViewModel,
    private val uid: String?,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // An empty result is still SUCCESS (false). Only an exception thrown by the read leads
            // to ERROR.
            val profiles = userViewModel.userDatabase().allProfiles
            result.postValue(Resource(Status.SUCCESS, profiles.isNotEmpty(), null))
        } catch (e: Exception) {
            result.postValue(Resource(Status.ERROR, null, e.toString()))
        }
    }
}
