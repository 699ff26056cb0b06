package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One coupon of the coupon list; valid_till is "yyyy-MM-dd HH:mm:ss".
 */
class Coupon(
    val cpcode: String = "",
    val desc: String = "",
    val valid_till: String? = null
)
