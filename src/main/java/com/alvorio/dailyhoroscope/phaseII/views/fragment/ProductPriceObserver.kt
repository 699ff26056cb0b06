/*
 * Reacts to a price Resource. On success it reads FINAL_PRICE and BASE_PRICE from the map,
 * converts each through StaticMethods.getPaymentAmount, and writes the current price and the
 * struck-through base price into the fragment's banner. It then fills the banner headline with the
 * base price and the discount percent. initViews runs after the banner on success and alone on
 * error, while any other status does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.graphics.Paint
import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class ProductPriceObserver(val fragment: BaseReportFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // A value that is not a Resource throws ClassCastException here.
        val event = value as Resource<*>
        when (event.status) {
            Status.SUCCESS -> {
                val dsf = DecimalFormatSymbols(Locale.ENGLISH)
                val df: NumberFormat = DecimalFormat("0.##", dsf)
                // Null data becomes an empty map, so both prices fall back to 0.0.
                val data = (event.data as HashMap<String, String>?) ?: emptyMap<String, String>()
                // A missing key or non-numeric text also gives 0.0.
                val finalPrice = data["FINAL_PRICE"]?.toDoubleOrNull() ?: 0.0
                val basePrice = data["BASE_PRICE"]?.toDoubleOrNull() ?: 0.0
                // Rounds the converted amount to at most two decimals and parses it back, so
                // 199.456 becomes "199.46" and then 199.46.
                val p1Amount = DecimalFormat("#.##", AppConstants.DECIMAL_FORMAT_SYMBOLS).format(
                    StaticMethods.getPaymentAmount(fragment.context!!, "$finalPrice".trim()).toDouble(),
                ).toDouble()
                val p2Amount = DecimalFormat("#.##", AppConstants.DECIMAL_FORMAT_SYMBOLS).format(
                    StaticMethods.getPaymentAmount(fragment.context!!, "$basePrice".trim()).toDouble(),
                ).toDouble()
                // With no banner binding, the price texts are skipped but the headline and
                // initViews still run.
                fragment.bannerBinding?.apply {
                    // The "0.##" pattern drops trailing zeros, so 199.50 prints as 199.5 and 200.0
                    // as 200.
                    messageText.text = "${fragment.getViewModel().currencySymbol}${df.format(p1Amount)}"
                    footerText.text = "${fragment.getViewModel().currencySymbol}${df.format(p2Amount)}"
                    // OR keeps the text view's existing paint flags and adds the strike-through.
                    footerText.paintFlags = footerText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                // Worked on the unrounded converted amounts: with 150 and 200, (150 − 200) × 100 /
                // 200 = −25, rounded to −25.
                val diffPercent =
                    Math.round((StaticMethods.getPaymentAmount(fragment.context!!, "$finalPrice").toDouble() - StaticMethods.getPaymentAmount(fragment.context!!, "$basePrice").toDouble()) * 100 / StaticMethods.getPaymentAmount(fragment.context!!, "$basePrice").toDouble())
                // the first character (the minus sign of the discount) is dropped
                fragment.bannerBinding?.titleText?.text =
                    String.format(
                        fragment.requireContext().getString(R.string.txt_banner_head),
                        "${fragment.getViewModel().currencySymbol}${df.format(p2Amount)}",
                        "${diffPercent.toString().substring(1)}%",
                    )
                // Builds the fragment's views only after the banner text has been set.
                fragment.initViews()
            }
            // On error the banner is left unchanged and only the views are set up.
            Status.ERROR -> {
                fragment.initViews()
            }
            else -> {}
        }
    }
}
