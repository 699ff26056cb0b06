/*
 * Handles the first profile load on the compatibility screen. On success it stores the profiles,
 * and if there are several it starts a second load for the chosen position, whose result goes to
 * ProfilesResultObserver; with one profile or none, the loader is hidden.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R

class CompatibilityProfileResultHandler(
  private val activity: ChooseCompatabilityProfileActivity,
  private val profilePosition: Int
) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    when (resource.status) {
       Status.SUCCESS -> {
        activity.profiles = resource.data as MutableList<UserVarients>
        // Profiles are loaded only when more than one exists; with zero or one, the loader is
        // hidden.
        if (activity.profiles.size > 1) {
          val viewModel = activity.getViewModel()
          viewModel.loadCompatibilityProfiles(
            profilePosition
          ).observe(activity, Observer(ProfilesResultObserver(activity)))
        } else {
          activity.hideLoader()
        }
      }
       else -> {
        // Every status other than success hides the loader and shows the network error toast on
        // the root layout.
        activity.hideLoader()
        StaticMethods.showCustomToast(
          activity,
          activity.compatibilityBinding.rootLayout,
          activity.resources.getString(R.string.network_error)
        )
      }
    }
  }
}
