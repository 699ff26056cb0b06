/*
 * Holds process-wide values in a Kotlin object: a shared number-format symbol set, the pager page
 * indices, the highlight keyword list, and plain mutable fields that the screens write and read in
 * turn. Everything lives in memory only.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import java.text.DecimalFormatSymbols
import java.util.Locale

/** App-wide constants and the little shared state the phaseII screens pass between them. */
object AppConstants {

    /** English digits and "." for every DecimalFormat("#.##") in the app; the callers use several names for it. */
    @JvmField val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
    /**
     * All four aliases are the same object, not copies, so a change made through one shows through
     * all.
     */
    @JvmField val DECIMAL_FORMAT_SYMBOLS = decimalFormatSymbols
    @JvmField val decimalSymbols = decimalFormatSymbols
    @JvmField val numberSeparator = decimalFormatSymbols
    @JvmField val n = decimalFormatSymbols

    // Launcher pager pages, in the order of presenter.Constants' default tab positions.
    const val YOUR_TODAY_PAGE = 0
    const val IN_DEPTH_PAGE = 1
    const val CAREER_PAGE = 2
    const val WEALTH_PAGE = 3
    const val COUPLE_PAGE = 4
    const val REPORTS_PAGE = 5
    const val CONSULTANCY_PAGE = 6

    /** The page whose header stays fixed: the app bar state is not tracked there. */
    const val fixedHeaderScreen = CONSULTANCY_PAGE

    /** Words linked in the prediction texts; StaticMethods.setHighlightText fills them. */
    @JvmField val KEYWORDS = ArrayList<String>()
    var highlightTextList: ArrayList<String>
        get() = KEYWORDS
        set(value) {
            // Clearing and refilling keeps the KEYWORDS instance that Java callers hold; assigning
            // the list to itself therefore leaves it empty.
            KEYWORDS.clear()
            KEYWORDS.addAll(value)
        }

    /**
     * Nothing here synchronises these fields.
     */
    @JvmField var lastScreen: String = ""
    @JvmField var purchaseSource: String? = ""
    @JvmField var purchaseAmount: String = ""
    @JvmField var paymentReference: String = ""
    @JvmField var signInButtonType: String = ""
    @JvmField var couponListClosed: Boolean = false
}
