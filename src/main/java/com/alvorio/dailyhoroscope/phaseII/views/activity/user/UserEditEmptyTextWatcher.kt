/*
 * Hides the edit screen's pbInputPlaceLoading spinner once the watched text becomes empty. The
 * other edits, and the two earlier callbacks, do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserEditEmptyTextWatcher(private val activity: UserEditActivity) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Hide the place-search loader once the input has been cleared
        if (editable?.toString()?.length == 0) {
            // Dispatchers.Main posts the change, so it runs after this callback returns rather
            // than inline.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding!!.pbInputPlaceLoading.visibility = View.GONE
            }
        }
    }
}
