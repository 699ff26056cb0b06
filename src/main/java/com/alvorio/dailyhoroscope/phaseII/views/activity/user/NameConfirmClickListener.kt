/*
 * Dialog button handler that calls activity.addUser with nameRef's value as it stands when the
 * button is clicked.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class NameConfirmClickListener(private val activity: UserAddActivity, private val nameRef: Ref.ObjectRef<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInt: DialogInterface?, i: Int) {
        activity.addUser(nameRef.element)
    }
}
