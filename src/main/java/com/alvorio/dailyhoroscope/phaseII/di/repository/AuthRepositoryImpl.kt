/*
 * Queries FirebaseAuth on every call, so sign-in and sign-out show at once.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

import com.google.firebase.auth.FirebaseAuth

class AuthRepositoryImpl : AuthRepository {
    override fun getUserEmail(): String {
        return FirebaseAuth.getInstance().currentUser?.email ?: ""
    }
}
