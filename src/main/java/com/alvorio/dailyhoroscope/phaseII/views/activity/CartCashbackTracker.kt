/*
 * Reports the cart's wallet balance and cashback to MoEngage, each rounded to at most two
 * decimals, with zeros passed for the two middle amounts of the cashback event.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import java.text.DecimalFormat

class CartCashbackTracker(private val activity: CartActivity) {
    fun track() {
        // The pattern "#.##" keeps up to two decimals and drops trailing zeros, so 7.129 becomes
        // "7.13" and 5.0 becomes "5".
        val format = DecimalFormat("#.##", AppConstants.decimalFormatSymbols).format(activity.walletAmount)
        MoEngageEventTracker.setTrackingWalletAmount(format.toDouble(), activity)
        val format2 = DecimalFormat("#.##", AppConstants.decimalFormatSymbols).format(activity.cashbackAmount).toDouble()
        MoEngageEventTracker.cashBackEvents(activity, format2, 0.0, 0.0, activity.totalAmount, "Cashback total check")
    }
}
