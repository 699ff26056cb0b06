package com.alvorio.dailyhoroscope.phaseII.model

import android.graphics.drawable.Drawable

/**
 * A payment option shown in the checkout list.
 */
class PaymentOptionResponse(
    val id: String,
    val title: String,
    val description: String,
    val img: Drawable?
)
