package com.alvorio.dailyhoroscope.phaseII.model

/**
 * Cashback available to the user.
 */
class CashBackResponse(val total: Double = 0.0)
