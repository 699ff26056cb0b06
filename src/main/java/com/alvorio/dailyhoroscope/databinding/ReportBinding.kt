/*
 * Fills a report card from a ReportResponse and a ReportChildViewModel. The setters store their
 * input, set a dirty bit and request a rebind; executeBindings takes and clears the bits under the
 * object lock and writes only the affected views. Icons, text, banner, rating and discount depend
 * on the response alone and run on bit 1 or 4. The sold-count icon, list price, final price and
 * sold count also use the view model, so they run on any bit. The sold-count preference key
 * depends on whether the report type is single.
 */
package com.alvorio.dailyhoroscope.databinding

import android.graphics.Paint
import android.text.Html
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.bindCountText
import com.alvorio.dailyhoroscope.phaseII.utils.bindIcon
import com.alvorio.dailyhoroscope.phaseII.utils.bindVedicIcon
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Passes the inflated views to ReportChildBinding by their slot in the bindings array. Slot 29 is
 * the action button from sViewsWithIds, while the CardView at 0 and the row at 15 stay out of the
 * base call.
 */
class ReportBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ReportChildBinding(
    bindingComponent, view, bindings[29] as Button, bindings[19] as ImageView, bindings[11] as ImageView,
    bindings[17] as ImageView, bindings[10] as TextView, bindings[1] as ImageView, bindings[7] as LinearLayout,
    bindings[5] as TextView, bindings[14] as TextView, bindings[6] as TextView, bindings[9] as TextView,
    bindings[16] as TextView, bindings[13] as TextView, bindings[4] as TextView, bindings[12] as TextView,
    bindings[3] as TextView, bindings[8] as TextView, bindings[20] as TextView, bindings[2] as TextView,
    bindings[18] as TextView
) {
    // Bit 1: report changed, bit 2: view model changed, bit 4: initial bind
    var mDirtyFlags: Long = -1L
    /**
     * Row shown only for reports of 50 or more pages; it is held here because ReportChildBinding
     * has no field for it.
     */
    val mboundView15: LinearLayout

    /**
     * 30 is one past the highest slot, 29, read by the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.f(view, 30, sViewsWithIds))

    init {
        vedicIcon.setTag(null)
        soldCountIcon.setTag(null)
        typeIcon.setTag(null)
        (bindings[0] as CardView).setTag(null)
        mboundView15 = bindings[15] as LinearLayout
        mboundView15.setTag(null)
        descriptionText.setTag(null)
        bannerImage.setTag(null)
        ratingLayout.setTag(null)
        priceText.setTag(null)
        authenticText.setTag(null)
        discountText.setTag(null)
        languagesText.setTag(null)
        pagesText.setTag(null)
        reportTypeText.setTag(null)
        finalPriceText.setTag(null)
        soldCountText.setTag(null)
        ratingText.setTag(null)
        averageText.setTag(null)
        skuText.setTag(null)
        nameText.setTag(null)
        vedicText.setTag(null)
        setRootTag(view)
        // Overwrites the -1 start value with the initial-bind bit, so the first pass runs every
        // block.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Flags are copied and zeroed inside the lock so bits set by a setter during the pass survive
     * for the next one.
     */
    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = mDirtyFlags
            mDirtyFlags = 0L
        }
        val mreportResponse: ReportResponse? = mReport
        val mviewModel: ReportChildViewModel? = mViewModel
        // l is nonzero for any of the three bits. Flags of 2, after only setViewModel, skip the
        // response-only block but still reprice.
        val l: Long = flag and 0x7L
        var sku: String? = null
        var authentic: String? = null
        var availableLanguages: List<String>? = null
        var avg = 0.0
        var mPrice = 0
        var mSoldCountLimit = 0
        var pages = 0
        var name: String? = null
        var imageWide: String? = null
        var pagesintext: String? = null
        var vedic: String? = null
        var reportType: String? = null
        var mCurrencySymbol: String? = null
        var description: String? = null
        var soldCount: String? = null
        if (l != 0L) {
            if ((flag and 0x5L) != 0L) {
                if (mreportResponse != null) {
                    authentic = mreportResponse.authentic
                    pages = mreportResponse.pages
                    description = mreportResponse.description
                    name = mreportResponse.name
                    availableLanguages = mreportResponse.availableLanguages
                    imageWide = mreportResponse.imagePath?.wide
                    pagesintext = mreportResponse.pagesintext
                    avg = mreportResponse.avg
                    sku = mreportResponse.sku
                    vedic = mreportResponse.vedic
                    reportType = mreportResponse.report_type
                }
            }
            // The price is read on any change because the price block runs for view-model changes
            // too.
            mPrice = if (mreportResponse != null) mreportResponse.price else 0
            if (mviewModel != null) {
                // A null response or a type other than single selects the transit key; with a null
                // response soldCount is null anyway.
                val equal: Boolean = mreportResponse?.type == "single"
                val context = mviewModel.context
                val fromSharedPreference = if (equal) {
                    SharedPreferenceMethods.getFromSharedPreference(context, "premium_report_sold_count")
                } else {
                    SharedPreferenceMethods.getFromSharedPreference(context, "transit_report_sold_count")
                }
                // An empty stored value falls back to the response's own sold count; otherwise
                // getSoldCount works from the stored value.
                soldCount = if (mreportResponse == null) {
                    null
                } else if (fromSharedPreference == "") {
                    mreportResponse.soldcount
                } else {
                    ReportChildViewModel.getSoldCount(mreportResponse, fromSharedPreference)
                }
                mCurrencySymbol = mviewModel.currencySymbol
                mSoldCountLimit = mviewModel.soldCountLimit
            }
        }
        // Response-only views, written when the report changed or on the first pass.
        if ((flag and 0x5L) != 0L) {
            bindVedicIcon(vedicIcon, sku)
            // SKU DT picks the numerology icon and any other SKU the vedic astrology icon; a null
            // SKU leaves the current drawable.
            if (sku != null) {
                if (sku == "DT") {
                    typeIcon.setImageDrawable(ContextCompat.getDrawable(typeIcon.context, R.drawable.ic_icon_numerology))
                } else {
                    typeIcon.setImageDrawable(ContextCompat.getDrawable(typeIcon.context, R.drawable.ic_svg_vedicastro))
                }
            }
            // The page-count row appears at 50 or more pages: it is shown for 60 and hidden for
            // 48.
            if (pages >= 50) {
                mboundView15.setVisibility(View.VISIBLE)
            } else {
                mboundView15.setVisibility(View.GONE)
            }
            descriptionText.text = Html.fromHtml(description ?: "", Html.FROM_HTML_MODE_COMPACT)
            // Queued, not awaited, so the banner may appear after this method returns.
            val imageLoader = Coil.imageLoader(bannerImage.context)
            val request = ImageRequest.Builder(bannerImage.context)
                .data(imageWide)
                .target(bannerImage)
                .build()
            imageLoader.enqueue(request)
            if (avg > 0.0) {
                ratingLayout.setVisibility(View.VISIBLE)
            } else {
                ratingLayout.setVisibility(View.GONE)
            }
            TextViewBindingAdapter.setText(authenticText, authentic)
            // The badge adds the converted discount, app discount and coupon discount, multiplies
            // by 100, divides by the converted price and rounds. Converted amounts of 100, 50 and
            // 0 against 500 give (30% OFF). A null response keeps the old badge text.
            if (mreportResponse != null) {
                val context = discountText.context
                val mdiscount = StaticMethods.getPaymentAmount(context, mreportResponse.discount.toString()).toDouble()
                val discountSum = StaticMethods.getPaymentAmount(context, mreportResponse.appDiscount.toString()).toDouble() + mdiscount
                discountText.text = "(" + Math.round(
                    (StaticMethods.getPaymentAmount(context, mreportResponse.couponDiscount.toString()).toDouble() + discountSum) * 100 /
                        StaticMethods.getPaymentAmount(context, mreportResponse.price.toString()).toDouble()
                ) + "% OFF)"
            }
            // A null language list leaves the earlier text in languagesText.
            if (availableLanguages != null) {
                languagesText.text = availableLanguages.joinToString(", ")
            }
            TextViewBindingAdapter.setText(pagesText, pagesintext)
            TextViewBindingAdapter.setText(reportTypeText, reportType)
            // Rating text shares the avg > 0 rule with ratingLayout, while averageText is written
            // either way, as 4.0 for an average of 4.
            if (avg > 0.0) {
                ratingText.setVisibility(View.VISIBLE)
            } else {
                ratingText.setVisibility(View.GONE)
            }
            averageText.text = avg.toString()
            bindVedicIcon(skuText, sku)
            TextViewBindingAdapter.setText(nameText, name)
            TextViewBindingAdapter.setText(vedicText, vedic)
        }
        // Runs on any bit, after the response-only block, since it needs the view model's currency
        // symbol and sold-count limit.
        if (l != 0L) {
            bindIcon(soldCountIcon, soldCount, mSoldCountLimit)
            val locale = Locale.ENGLISH
            // Both amounts are rounded to two places with '#.##' and AppConstants symbols, then
            // parsed back. They are then shown with '0.##' in English, so 499.456 shows as 499.46
            // and 499.0 as 499.
            val format: NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(locale))
            val symbols = AppConstants.decimalFormatSymbols
            val priceAmount = DecimalFormat("#.##", symbols).format(
                StaticMethods.getPaymentAmount(priceText.context, mPrice.toString().trim()).toDouble()
            ).toDouble()
            // priceText is the struck-through list price; finalPriceText shows what is left after
            // discounts.
            priceText.text = StringBuilder().append(mCurrencySymbol).append(format.format(priceAmount)).toString()
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val finalFormat: NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(locale))
            // Unlike the badge, the final price subtracts the raw discounts before conversion. A
            // price of 500 less coupon 0, discount 100 and app discount 50 gives 350, which is
            // then converted and formatted. A null response leaves finalPriceText as it was.
            if (mreportResponse != null) {
                val appDiscount = mreportResponse.appDiscount
                val discountSum = mreportResponse.discount + appDiscount
                val totalDiscount = mreportResponse.couponDiscount + discountSum
                val finalPrice = mreportResponse.price - totalDiscount
                val finalAmount = DecimalFormat("#.##", symbols).format(
                    StaticMethods.getPaymentAmount(finalPriceText.context, finalPrice.toString().trim()).toDouble()
                ).toDouble()
                finalPriceText.text = StringBuilder().append(mCurrencySymbol).append(finalFormat.format(finalAmount)).toString()
            }
            bindCountText(mSoldCountLimit, soldCountText, soldCount)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Stored before its bit is set so the following pass reads the new report.
     */
    override fun setReport(report: ReportResponse?) {
        mReport = report
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        a()
        requestRebind()
    }

    /**
     * Bit 2 alone reruns only the icon, price and sold-count block.
     */
    override fun setViewModel(viewModel: ReportChildViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        a()
        requestRebind()
    }

    /**
     * Maps layout ids to bindings-array slots 21 to 29; of these, only slot 29, the action button,
     * is read by this class.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout, 21)
            sViewsWithIds.put(R.id.nameLayout, 22)
            sViewsWithIds.put(R.id.pricelayout, 23)
            sViewsWithIds.put(R.id.txtavailable, 24)
            sViewsWithIds.put(R.id.authenticLayout, 25)
            sViewsWithIds.put(R.id.imgpdf, 26)
            sViewsWithIds.put(R.id.imgauthentic, 27)
            sViewsWithIds.put(R.id.imgpages, 28)
            sViewsWithIds.put(R.id.action_button, 29)
        }
    }
}
