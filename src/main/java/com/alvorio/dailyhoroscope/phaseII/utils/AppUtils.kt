/*
 * Maps report language names to their native script and product types to a badge drawable and
 * label, both as plain lookups with no state.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import com.alvorio.horoscope.marathi.R

/** Small lookups for the product details screens. */
object AppUtils {

    /** Badge shown beside a product: its icon and its label. */
    class BadgeInfo(val badgeDrawable: Int, val badgeText: Int)

    /** A report language as it is written in that language, e.g. "Marathi" -> "मराठी". */
    @JvmStatic
    fun getLanguageName(language: String?): String {
        /**
         * Matching is exact and case-sensitive: any other value, e.g. "marathi", passes through
         * unchanged, and null becomes an empty string.
         */
        return when (language) {
            "Marathi" -> "मराठी"
            "Hindi" -> "हिंदी"
            "Tamil" -> "தமிழ்"
            "Telugu" -> "తెలుగు"
            "Kannada" -> "ಕನ್ನಡ"
            "Malayalam" -> "മലയാളം"
            "Bengali" -> "বাংলা"
            "Odia" -> "ଓଡ଼ିଆ"
            else -> language ?: ""
        }
    }

    /** The numerology report ("DT") is marked as such; every other report carries the remedies badge. */
    @JvmStatic
    fun getBadgeInfo(productType: String?): BadgeInfo {
        // A null type falls to the remedies branch too.
        return if (productType == "DT") {
            BadgeInfo(R.drawable.ic_icon_numerology, R.string.as_per_numerology)
        } else {
            BadgeInfo(R.drawable.remedies, R.string.remedies_capital)
        }
    }
}
