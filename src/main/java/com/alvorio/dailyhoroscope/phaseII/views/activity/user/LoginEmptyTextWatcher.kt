package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * TextWatcher custom class - this is invoked when the text box is emptied to hide the progress view
 * */
class LoginEmptyTextWatcher(private val activity: LoginActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only a fully emptied box hides the progress, and a null Editable is ignored. The launch is
     * on Main because it changes visibility.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.toString().isEmpty()

            ) {
                activity.lifecycleScope.launch(Dispatchers.Main, block = LoginHideProgressCoroutine(activity))
            }
        }
    }
}
