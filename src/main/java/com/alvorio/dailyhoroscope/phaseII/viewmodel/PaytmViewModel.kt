/*
 * The user's e-mail is read from AuthRepository once, at construction. An existing instance keeps
 * that value even if the account changes later.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository

/**
 * Paytm checkout: the signed-in user's e-mail goes into the Paytm order parameters.
 */
class PaytmViewModel(val context: Context, val authRepository: AuthRepository) : ViewModel(), LifecycleObserver {
    @JvmField
    val email: String = authRepository.getUserEmail()
}
