/*
 * Writes the current Firebase user's e-mail under "emailId" in the private "AppSettings"
 * preferences, and stores an empty string when the account has no e-mail.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After the login screen's sign-in: keeps the signed-in account's e-mail (none for an anonymous
 * user) where the app reads it, the "emailId" setting.
 */
class SaveEmailPreferenceCoroutine(
    private val activity: LoginActivity,
    private val uid: String?,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = activity.firebaseAuth.currentUser ?: return
        // Nothing is written when a sign-out or another sign-in has replaced the user this task
        // was made for, so the stored e-mail always belongs to uid.
        if (user.uid != uid) return
        activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
            .putString("emailId", user.email ?: "").apply()
    }
}
