package com.alvorio.dailyhoroscope.phaseII.di.repository

/**
 * The signed-in account, as the view models see it.
 */
interface AuthRepository {
    /** The e-mail of the signed-in Firebase user, or "" when there is none. */
    fun getUserEmail(): String
}
