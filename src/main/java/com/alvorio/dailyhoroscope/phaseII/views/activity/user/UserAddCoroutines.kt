/*
 * Event and analytics hooks for UserAddActivity. Three of the classes are suspend functions with a
 * CoroutineScope receiver, so an instance can be passed directly as a launch block; they ignore
 * the scope. Each records a place-of-birth event under the "User Add screen" label or runs the
 * new-user analytics.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

/** Tracks a place picked from the add-profile place list. */
class updatePlaceCoroutine(private val activity: UserAddActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User Add screen", "Place of birth", "NA")
    }
}

/** Tracks a picked place that gave no usable name. */
class reportPlaceErrorCoroutine(private val activity: UserAddActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User Add screen", "Place of birth", "Place error")
    }
}

/** After a saved profile: the new-user analytics. */
class postSaveAction(private val activity: UserAddActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads userProfile when it runs, so it reports whichever profile the last addUser built.
        NewUserAnalyticsAction(activity, activity.userProfile.userTob)()
    }
}

/** Tracks a place search that failed and fell back to the Places overlay. */
class UserAddRegistrationTracker(private val activity: UserAddActivity) {
    fun run() {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User Add screen", "Place of birth", "Internet error")
    }
}
