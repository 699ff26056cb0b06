package com.alvorio.dailyhoroscope.phaseII.model

/**
 * The coupon active on the cart: its value and the SKUs it applies to ("ALL", one SKU, or several
 * joined by commas).
 */
class ActiveCouponResponse(
    val cpcode: String = "",
    val offer_value: String = "",
    val sku: String = ""
)
