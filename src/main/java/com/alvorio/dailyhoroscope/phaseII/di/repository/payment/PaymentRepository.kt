package com.alvorio.dailyhoroscope.phaseII.di.repository.payment

/**
 * Payment side of the checkout. Injected into CartActivity; nothing calls into it yet.
 */
interface PaymentRepository
