package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar

class UserEditDobWatcher(private val activity: UserEditActivity) : TextWatcher {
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
        // Cache the raw field text first, because both branches below read it.
        activity.dateOfBirth = activity.binding!!.txtDob.text.toString()
        // The field still shows its placeholder, so no date was picked
        if (activity.dateOfBirth == activity.getString(R.string.date_of_birth)) {
            // Reset so the placeholder text is never kept as a date. The profile is not updated
            // here.
            activity.dateOfBirth = ""
            val scrollView = activity.binding!!.nestedScroll
            val message = activity.getString(R.string.dob_error)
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
            activity.userProfile.setUserDob(activity.dateOfBirth)
        }
        // Runs whether or not a date was picked.
        if (UserEditActivity.shouldClearPlace(activity)) {
            activity.binding!!.txtPlace.setText("")
        }
    }
}
