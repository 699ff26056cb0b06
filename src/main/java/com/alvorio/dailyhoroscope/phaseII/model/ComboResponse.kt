package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One combo of the combo list: a set of reports sold at the total price.
 */
class ComboResponse(
    val sku: String = "",
    val name: String? = null,
    val comboname: String? = null,
    val description: String? = null,
    val remedies: String? = null,
    val authentic: String? = null,
    val pages: Int = 0,
    val pagesintext: String? = null,
    val availableLanguages: List<String>? = null,
    val imagePath: ImagePath? = null,
    val avg: Double = 0.0,
    val vedic: String? = null,
    val report_type: String? = null,
    val total: Int = 0,
    val price: Int = 0,
    val discount: Int = 0,
    val appDiscount: Int = 0,
    val couponDiscount: Int = 0,
    val soldcount: String? = null
)
