package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar

class UserEditTobWatcher(private val activity: UserEditActivity) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Unlike the date watcher, this leaves the placeholder text in timeOfBirth when no time
        // was picked.
        activity.timeOfBirth = activity.binding!!.txtTime.text.toString()
        // The field still shows its placeholder, so no time was picked
        if (activity.timeOfBirth == activity.getString(R.string.time_of_birth)) {
            val scrollView = activity.binding!!.nestedScroll
            val message = activity.getString(R.string.tob_error)
            // An empty error string shows no snackbar at all.
            if (message != "") {
                // Indefinite, so it stays until the "Ok" action dismisses it.
                val snackbar = Snackbar.make(
                    scrollView,
                    message,
                    Snackbar.LENGTH_INDEFINITE
                ).setTextColor(ContextCompat.getColor(activity, R.color.white))
                    .setAction("Ok", NoOpClickListener())
                val mainTextView =
                    snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                // Lets a long error message wrap to up to five lines.
                mainTextView.maxLines = 5
                snackbar.show()
            }
        } else {
            // The profile stores the output of timeString24HourFormat, not the displayed text.
            activity.userProfile.setUserTob(StaticMethods.timeString24HourFormat(activity.timeOfBirth))
        }
        // Runs whether or not a time was picked.
        if (UserEditActivity.shouldClearPlace(activity)) {
            activity.binding!!.txtPlace.setText("")
        }
    }
}
