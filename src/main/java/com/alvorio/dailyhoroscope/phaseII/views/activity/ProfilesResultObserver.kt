/*
 * Observer written as a function: every result hides the loader, and only SUCCESS passes the
 * profile on to onUserSelected.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

/** Shows the profile just added from the compatibility screen on its card, as a picked profile is. */
class ProfilesResultObserver(private val activity: ChooseCompatabilityProfileActivity) : (Resource<UserVarients>) -> Unit {
    override fun invoke(resource: Resource<UserVarients>) {
        activity.hideLoader()
        if (resource.status == Status.SUCCESS) {
            // A SUCCESS result without data would throw here.
            activity.onUserSelected(resource.data!!)
        }
    }
}
