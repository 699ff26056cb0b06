/*
 * Fills the edit-user form from a loaded Resource. On SUCCESS it stores the data as
 * activity.userVarients and copies the name, birth date, birth time, birth place and horoscope
 * style into the form and activity fields. Every other status leaves the form as it is.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R

class UserEditResourceHandler(private val activity: UserEditActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The cast throws if a SUCCESS resource carries null or anything other than
                // UserVarients.
                activity.userVarients = resource.data as UserVarients
                activity.binding!!.txtName.setText(activity.userVarients.userName)
                activity.binding!!.txtDob.setText(activity.userVarients.userDob)
                // The stored birth time goes through StaticMethods.timeString12HourFormat before
                // it is shown.
                val tob = StaticMethods.timeString12HourFormat(activity.userVarients.userTob)
                activity.binding!!.txtTime.setText(tob)
                activity.binding!!.txtPlace.setText(activity.userVarients.userPob)
                activity.userPlace = activity.userVarients.userPob
                // Only the exact string "Male" checks btn_male. Any other value, such as "male" or
                // an empty gender, checks btn_female.
                if (activity.userVarients.userGender == "Male") {
                    activity.binding!!.toggleGender.check(R.id.btn_male)
                } else {
                    activity.binding!!.toggleGender.check(R.id.btn_female)
                }
                activity.horoscopeStyle = activity.userVarients.horoscopeStyle
            }
            else -> {
            }
        }
    }
}
