package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One report of the premium or transit list. Amounts are whole units; soldcount is text.
 */
class ReportResponse(
    val sku: String = "",
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val authentic: String? = null,
    val pages: Int = 0,
    val pagesintext: String? = null,
    val availableLanguages: List<String>? = null,
    val imagePath: ImagePath? = null,
    val avg: Double = 0.0,
    val vedic: String? = null,
    val report_type: String? = null,
    val price: Int = 0,
    val discount: Int = 0,
    val appDiscount: Int = 0,
    val couponDiscount: Int = 0,
    val soldcount: String? = null
)
