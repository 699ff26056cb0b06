/*
 * Each click dismisses the held dialog, then passes the held activity to
 * DialogHelper.startGoogleSignIn, which shows its own wait dialog.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

/** The "sign in with Google" button of the account-link dialog: closes the dialog and opens the picker. */
class GoogleLinkClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        DialogHelper.startGoogleSignIn(activity)
    }
}
