/*
 * Moves an anonymous user to a Google account in two steps. getGoogleAccount starts the Google
 * sign-in picker under request code 9001, and once the host has the chosen account,
 * linkWithCredentials hands it to GoogleSync. When the link completes, an analytics event is
 * logged and the screen that asked goes on with its pending save or purchase.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.util.Hashtable

/**
 * Turns the anonymous user into a Google one. getGoogleAccount opens the Google account picker
 * (the host reads the result under request code 9001); linkWithCredentials then links the picked
 * account with the app's user.
 */
class HandleAnonymousLogin() {

    var activity: Activity? = null
    var from: String = ""
    var params: Hashtable<String, String>? = null

    constructor(context: Context?) : this() {
        // Kept only when the context is an Activity; any other context leaves it null.
        this.activity = context as? Activity
    }

    constructor(activity: Activity?, from: String, params: Hashtable<String, String>?) : this() {
        this.activity = activity
        this.from = from
        this.params = params
    }

    /** Shows the wait dialog and starts the Google account picker for request code 9001. */
    fun getGoogleAccount(context: Context, progressDialog: ProgressDialog?) {
        // The passed context is used when it is an Activity, then the stored one; with neither,
        // nothing happens and the wait dialog is not shown.
        val host = (context as? Activity) ?: activity ?: return
        try {
            progressDialog?.show()
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            host.startActivityForResult(GoogleSignIn.getClient(host, options).signInIntent, GOOGLE_SIGN_IN_REQUEST)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the launch fails, the dialog shown just above is closed again.
            if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    /**
     * Links the picked Google account with the app's user (GoogleSync registers its e-mail with the
     * server and sends the default profile; the wait dialog closes there). The link is logged with
     * the product, request and language the sign-in was asked for; then the step that asked goes on:
     * the add-profile form given as params saves as its Save does, the consultation form's purchase resumes.
     */
    fun linkWithCredentials(
        account: GoogleSignInAccount?,
        activity: Activity,
        sku: String?,
        requestId: String?,
        language: String?,
        progressDialog: ProgressDialog?,
    ) {
        // With no account only the wait dialog is closed and nothing is linked.
        if (account == null) {
            dismiss(progressDialog)
            return
        }
        GoogleSync(GoogleSync.LinkListener {
            val bundle = Bundle()
            // A missing sku falls back to the from value given at construction.
            bundle.putString("item_id", sku ?: from)
            bundle.putString("item_name", requestId ?: "")
            bundle.putString("content_type", language ?: "")
            FirebaseTracker().trackEvents(activity, "anonymous_to_google_linked", bundle)
            // Uses the activity parameter, not the property; the profile save needs both params
            // set and the UserAddNew screen.
            if (params != null && activity is UserAddNew) activity.saveProfile()
            if (activity is StartConsultation) StartConsultation.resumePendingPurchase()
        }, activity).linkWithCredentials(account, progressDialog)
    }

    private fun dismiss(progressDialog: ProgressDialog?) {
        try {
            // Guarded, since dismissing can throw once the dialog's window is gone.
            if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val GOOGLE_SIGN_IN_REQUEST = 9001
    }
}
