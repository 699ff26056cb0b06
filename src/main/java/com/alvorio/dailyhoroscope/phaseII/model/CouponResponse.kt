package com.alvorio.dailyhoroscope.phaseII.model

/**
 * The coupons offered to the user.
 */
class CouponResponse(val coupons: List<Coupon> = emptyList())
