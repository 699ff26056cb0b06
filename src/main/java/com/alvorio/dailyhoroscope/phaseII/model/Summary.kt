package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One entry of a product-details section; desc is HTML, sku links to another product.
 */
class Summary(
    var title: String = "",
    val sku: String? = null,
    val desc: String = ""
)
