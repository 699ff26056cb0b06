/*
 * Reports each edit of the watched field to MoEngageEventTracker as a "Time of birth" action on
 * the "User Add screen". After each edit it clears txtPlace unless that text contains "India".
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddCountryTobWatcher(private val activity: UserAddActivity) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Each change starts its own IO coroutine, which is cancelled when the activity's
        // lifecycle ends.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setFieldViewActionsForReg(
                activity,
                "User Add screen", "Time of birth", "NA"
            )
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // A place outside India is cleared
        if (!activity.binding!!.txtPlace.text.toString().contains("India")) {
            activity.binding!!.txtPlace.setText("")
        }
    }
}
