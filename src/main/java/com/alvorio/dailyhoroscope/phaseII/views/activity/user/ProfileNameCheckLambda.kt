/*
 * Acts on a profile-name check. When resObject.data is true, a dialog reports that the name
 * exists: Change name only dismisses it, and No thanks adds the user anyway. When the value is
 * false, the user is added at once.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.appcompat.app.AlertDialog
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.horoscope.marathi.R
import kotlin.jvm.internal.Ref

class ProfileNameCheckLambda(private val activity: UserAddActivity,
                             private val nameRef: Ref.ObjectRef<String>): (Resource<Any>) -> Unit {
    override fun invoke(resObject: Resource<Any>) {
        val result: Boolean = resObject.data as Boolean
        if (result) {
            val builder = AlertDialog.Builder(activity)
            // The message shows activity.userName, while both add paths save nameRef.element.
            builder.setMessage(String.format(activity.getString(R.string.profile_name_exists), activity.userName))
            builder.setPositiveButton(R.string.change_name) { dialog, _ -> dialog.dismiss() }
            builder.setNegativeButton(R.string.no_thanks, NameConfirmClickListener(activity, nameRef))
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            activity.addUser(nameRef.element)
        }
    }
}
