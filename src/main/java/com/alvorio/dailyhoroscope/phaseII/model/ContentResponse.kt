package com.alvorio.dailyhoroscope.phaseII.model

/**
 * A titled section of the product-details page.
 */
class ContentResponse(val title: String, val items: List<Summary>)
