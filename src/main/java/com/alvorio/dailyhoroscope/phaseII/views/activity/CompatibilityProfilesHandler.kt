/*
 * Stores the profile list from a successful resource on the compatibility activity, replacing the
 * old list; it hides no loader and reports no error, so other statuses have no effect.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CompatibilityProfilesHandler(
  private val activity: ChooseCompatabilityProfileActivity
) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    when (resource.status) {
       Status.SUCCESS -> {
        activity.profiles = resource.data as MutableList<UserVarients>
      }
       else -> {}
    }
  }
}
