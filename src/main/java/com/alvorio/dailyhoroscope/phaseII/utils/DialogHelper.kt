/*
 * Account dialogs shared by several screens. The leave-account confirmation does all of its work
 * inside the positive-button callback. The sign-in starter pairs the shared wait dialog with the
 * Google account picker. Both take an Activity because they show UI and start or finish activities
 * from it.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.SplashActivity
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin
import com.alvorio.horoscope.marathi.R
import com.google.firebase.auth.FirebaseAuth

/** Dialogs shared by the account screens. */
object DialogHelper {

    /**
     * Asks before leaving the account ([isLogout] false is the account-deletion case). On "yes" the
     * Firebase user is deleted (in the deletion case) and signed out, the local profiles and settings
     * are cleared and the app starts again from the splash screen.
     */
    @JvmStatic
    fun showLogoutDialog(activity: Activity, isLogout: Boolean) {
        // Cancel, or dismissing the dialog any other way, changes nothing: only the positive
        // button signs out.
        AlertDialog.Builder(activity)
            .setMessage(if (isLogout) "Do you want to log out?" else "Do you want to delete your account and all its data?")
            .setPositiveButton(activity.getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                val auth = FirebaseAuth.getInstance()
                if (!isLogout) {
                    // delete() returns a Task that is not awaited, so the sign-out below follows
                    // it at once.
                    auth.currentUser?.delete()
                }
                auth.signOut()
                // Local data is cleared after the sign-out. The database and both preference files
                // are emptied, and apply() writes the cleared preferences in the background.
                AppDatabase.getInstance(activity).clearAllData()
                activity.getSharedPreferences("sharedPreferenceHoroscope", Activity.MODE_PRIVATE).edit().clear().apply()
                activity.getSharedPreferences("AppSettings", Activity.MODE_PRIVATE).edit().clear().apply()
                val intent = Intent(activity, SplashActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot
                // return to a signed-in screen. finish() also ends this one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Opens the Google account picker with the shared wait dialog (result under request code 9001). */
    @JvmStatic
    fun startGoogleSignIn(activity: Activity) {
        // The wait dialog is shown first. StaticMethods.progressDialogGoogleLink is then read and
        // handed to getGoogleAccount together with the activity.
        StaticMethods.showProgressDialogGoogleLink(activity)
        HandleAnonymousLogin(activity).getGoogleAccount(activity, StaticMethods.progressDialogGoogleLink)
    }
}
