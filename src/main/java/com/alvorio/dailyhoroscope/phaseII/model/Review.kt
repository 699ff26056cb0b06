package com.alvorio.dailyhoroscope.phaseII.model

/**
 * A customer review.
 */
class Review(val name: String = "", val comment: String = "")
