package com.alvorio.dailyhoroscope.view.helper

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.util.Hashtable

/**
 * Turns the anonymous Firebase user into a Google one. getGoogleAccount opens the Google account
 * picker (the host reads the result under request code 9001); linkWithCredentials then links the
 * picked account to the current anonymous user.
 */
class HandleAnonymousLogin() {

    var activity: Activity? = null
    var from: String = ""
    var params: Hashtable<String, String>? = null

    constructor(context: Context?) : this() {
        this.activity = context as? Activity
    }

    constructor(activity: Activity?, from: String, params: Hashtable<String, String>?) : this() {
        this.activity = activity
        this.from = from
        this.params = params
    }

    /** Shows the wait dialog and starts the Google account picker for request code 9001. */
    fun getGoogleAccount(context: Context, progressDialog: ProgressDialog?) {
        val host = (context as? Activity) ?: activity ?: return
        try {
            progressDialog?.show()
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            host.startActivityForResult(GoogleSignIn.getClient(host, options).signInIntent, GOOGLE_SIGN_IN_REQUEST)
        } catch (e: Exception) {
            e.printStackTrace()
            if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    /**
     * Links the picked Google account to the anonymous user. On success the account's e-mail is
     * stored as the app's e-mail id; either way the wait dialog closes and the outcome is logged
     * with the product, request and language the sign-in was asked for.
     */
    fun linkWithCredentials(
        account: GoogleSignInAccount?,
        activity: Activity,
        sku: String?,
        requestId: String?,
        language: String?,
        progressDialog: ProgressDialog?,
    ) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null || account == null) {
            dismiss(progressDialog)
            return
        }
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        user.linkWithCredential(credential).addOnCompleteListener(activity) { task ->
            dismiss(progressDialog)
            val bundle = Bundle()
            bundle.putString("item_id", sku ?: from)
            bundle.putString("item_name", requestId ?: "")
            bundle.putString("content_type", language ?: "")
            if (task.isSuccessful) {
                StaticMethods.SetEmailId(activity, account.email)
                FirebaseTracker().trackEvents(activity, "anonymous_to_google_linked", bundle)
            } else {
                FirebaseTracker().trackEvents(activity, "anonymous_login_linking_failed", bundle)
            }
        }
    }

    private fun dismiss(progressDialog: ProgressDialog?) {
        try {
            if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val GOOGLE_SIGN_IN_REQUEST = 9001
    }
}
