/*
 * Carries only the Context it is built with; PaymentRepository declares no members to implement.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment

import android.content.Context

class PaymentRepositoryImpl(val context: Context) : PaymentRepository
