/*
 * Callbacks for the login form's sign-in path. An Observer adapter forwards each Resource<Boolean>
 * to a plain function. The result function decides, after sign-in, between opening home and saving
 * the form's profile. Two suspend functions with a CoroutineScope receiver record place-of-birth
 * events; they can be passed directly as a launch block, and they ignore the scope they receive.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.marathi.R
import kotlinx.coroutines.CoroutineScope

/** Passes each sign-in result to its handler. */
class LoginResultObserver(private val handler: (Resource<Boolean>) -> Unit) : Observer<Resource<Boolean>> {
    override fun onChanged(value: Resource<Boolean>) {
        handler(value)
    }
}

/**
 * After the anonymous sign-in: profiles that came back for the user lead home; otherwise the
 * form's profile is saved.
 */
class LoginSignupResultListener(private val activity: LoginActivity, private val launch: Boolean) : (Resource<Boolean>) -> Unit {
    override fun invoke(resource: Resource<Boolean>) {
        when (resource.status) {
            // Only data == true leads home. false or null goes to saveProfile, which keeps the
            // loading views up until its own request ends.
            Status.SUCCESS -> if (resource.data == true) {
                activity.setLoading(false)
                activity.openHome(launch)
            } else {
                activity.saveProfile(launch)
            }
            // An error hides the loading views. Any other status, such as loading, changes
            // nothing, so the views shown by signIn stay up.
            Status.ERROR -> {
                activity.setLoading(false)
                activity.showMessage(activity.getString(R.string.network_error))
            }
            else -> {}
        }
    }
}

/** Tracks a place picked on the login form. */
class PlaceSaveCoroutine(private val activity: LoginActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "Login user add", "Place of birth", "NA")
    }
}

/** Tracks a picked place that gave no usable name. */
class PlaceRetryCoroutine(private val activity: LoginActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "Login user add", "Place of birth", "Place error")
    }
}
