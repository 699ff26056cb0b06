/*
 * Reports a tracking event for the user-name field of the add-user screen by launching
 * AddNameTrackingCoroutine on the IO dispatcher when the text changes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddNameTextWatcher (private val activity: UserAddActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This runs on every text change, so each keystroke in the field launches its own tracking
        // call.
        activity.lifecycleScope.launch(Dispatchers.IO, block = AddNameTrackingCoroutine(activity))
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
