/*
 * Fills a combo report card from a ComboResponse and a ReportChildViewModel. setCombo and
 * setViewModel store their input, set a dirty bit and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and writes only the views whose inputs
 * changed. Text, banner, rating, page and discount views depend on the response alone and run on
 * bit 1 or 4. The icon, price, total and sold-count views also need the view model's currency
 * symbol and limit, so they run on any bit.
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
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.bindCountText
import com.alvorio.dailyhoroscope.phaseII.utils.bindIcon
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Hands the inflated views to ComboBinding by their slot in the bindings array. Slot 31 is the
 * action button registered in sViewsWithIds, while slot 0 (a CardView) and slot 16 are kept out of
 * the base call.
 */
class ComboReportBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ComboBinding(
    bindingComponent, view, bindings[31] as Button, bindings[12] as ImageView, bindings[1] as ImageView,
    bindings[11] as TextView, bindings[7] as LinearLayout, bindings[9] as TextView, bindings[5] as TextView,
    bindings[15] as TextView, bindings[6] as TextView, bindings[10] as TextView, bindings[17] as TextView,
    bindings[14] as TextView, bindings[4] as TextView, bindings[13] as TextView, bindings[3] as TextView,
    bindings[8] as TextView, bindings[19] as TextView, bindings[2] as TextView, bindings[18] as TextView
) {
    // Bit 1: combo changed, bit 2: view model changed, bit 4: initial bind
    var mDirtyFlags: Long = -1L
    /**
     * Row shown only for combos of 50 or more pages; ComboBinding has no field for it, so this
     * class holds it.
     */
    val mboundView16: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.f(view, 32, sViewsWithIds))

    /**
     * Clears the tags of the bound views and tags the root before the first pass is scheduled.
     */
    init {
        iconImage.setTag(null)
        (bindings[0] as CardView).setTag(null)
        mboundView16 = bindings[16] as LinearLayout
        mboundView16.setTag(null)
        bannerImage.setTag(null)
        nameText.setTag(null)
        ratingLayout.setTag(null)
        comboNameText.setTag(null)
        descriptionText.setTag(null)
        authenticText.setTag(null)
        discountText.setTag(null)
        featureText.setTag(null)
        pagesText.setTag(null)
        reportTypeText.setTag(null)
        totalPriceText.setTag(null)
        soldCountText.setTag(null)
        ratingText.setTag(null)
        averageText.setTag(null)
        remediesText.setTag(null)
        reportNameText.setTag(null)
        vedicText.setTag(null)
        setRootTag(view)
        // Replaces the -1 start value with just the initial-bind bit, so the first pass runs both
        // blocks below.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Copying and zeroing the flags inside the lock means a setter that runs mid-pass sets fresh
     * bits for the next pass instead of having them wiped.
     */
    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = mDirtyFlags
            mDirtyFlags = 0L
        }
        val response: ComboResponse? = mItem
        val viewModel: ReportChildViewModel? = mViewModel
        // Any of the three bits makes l nonzero. After only setViewModel the flags are 2, so l is
        // 2 but flag and 5 is 0, and only the icon, price and sold-count block runs.
        val l: Long = flag and 0x7L
        var soldCount: String? = null
        var availableLanguages: List<String>? = null
        var avg = 0.0
        var mtotal = 0
        var mPrice = 0
        var mCurrencySymbol: String? = null
        var mSoldCountLimit = 0
        var remedies: String? = null
        var imageWide: String? = null
        var pagesintext: String? = null
        var authentic: String? = null
        var pages = 0
        var reportType: String? = null
        var name: String? = null
        var vedic: String? = null
        var comboname: String? = null
        var description: String? = null
        if (l != 0L) {
            // When only the view model changed these locals stay null or zero, which is harmless
            // because the block that reads them is skipped too.
            if ((flag and 0x5L) != 0L) {
                if (response != null) {
                    remedies = response.remedies
                    description = response.description
                    imageWide = response.imagePath?.wide
                    pagesintext = response.pagesintext
                    availableLanguages = response.availableLanguages
                    authentic = response.authentic
                    comboname = response.comboname
                    avg = response.avg
                    pages = response.pages
                    reportType = response.report_type
                    name = response.name
                    vedic = response.vedic
                }
            }
            // Read on every change, since the price block runs for view-model changes as well; a
            // null response leaves both at 0.
            if (response != null) {
                mtotal = response.total
                mPrice = response.price
            }
            // With no view model, soldCount and the currency symbol stay null and the limit stays
            // 0.
            if (viewModel != null) {
                val fromSharedPreference = SharedPreferenceMethods.getFromSharedPreference(
                    viewModel.context,
                    "combo_report_sold_count"
                )
                // An empty stored value falls back to the response's own count (null if the
                // response is null); otherwise getSoldCount works from the stored value.
                soldCount = if (fromSharedPreference == "") {
                    response?.soldcount
                } else {
                    ReportChildViewModel.getSoldCount(response, fromSharedPreference)
                }
                mCurrencySymbol = viewModel.currencySymbol
                mSoldCountLimit = viewModel.soldCountLimit
            }
        }
        if (l != 0L) {
            bindIcon(iconImage, soldCount, mSoldCountLimit)
            val locale = Locale.ENGLISH
            // Each amount goes through two formats. First '#.##' with AppConstants symbols rounds
            // it to two places and the result is parsed back. Then '0.##' in English drops
            // trailing zeros, so 499.456 shows as 499.46 and 499.0 as 499.
            val format: NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(locale))
            val symbols = AppConstants.decimalFormatSymbols
            val priceAmount = DecimalFormat("#.##", symbols).format(
                StaticMethods.getPaymentAmount(descriptionText.context, mPrice.toString().trim()).toDouble()
            ).toDouble()
            // descriptionText carries the struck-through list price; the plain total goes to
            // totalPriceText below.
            descriptionText.text = StringBuilder().append(mCurrencySymbol).append(format.format(priceAmount)).toString()
            descriptionText.paintFlags = descriptionText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val totalFormat: NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(locale))
            val totalAmount = DecimalFormat("#.##", symbols).format(
                StaticMethods.getPaymentAmount(totalPriceText.context, mtotal.toString().trim()).toDouble()
            ).toDouble()
            totalPriceText.text = StringBuilder().append(mCurrencySymbol).append(totalFormat.format(totalAmount)).toString()
            bindCountText(mSoldCountLimit, soldCountText, soldCount)
        }
        // Response-only views, written when the item changed or on the first pass.
        if ((flag and 0x5L) != 0L) {
            // The page-count row appears at 50 or more pages: 60 shows it and 48 hides it.
            if (pages >= 50) {
                mboundView16.setVisibility(View.VISIBLE)
            } else {
                mboundView16.setVisibility(View.GONE)
            }
            // The image request is queued, not awaited, so the banner may fill after this method
            // returns.
            val imageLoader = Coil.imageLoader(bannerImage.context)
            val request = ImageRequest.Builder(bannerImage.context)
                .data(imageWide)
                .target(bannerImage)
                .build()
            imageLoader.enqueue(request)
            // The description is rendered into nameText.
            nameText.text = Html.fromHtml(description ?: "", Html.FROM_HTML_MODE_COMPACT)
            // The rating layout and rating text share the avg > 0 rule, but averageText is written
            // either way, as 4.0 for an average of 4.
            if (avg > 0.0) {
                ratingLayout.setVisibility(View.VISIBLE)
            } else {
                ratingLayout.setVisibility(View.GONE)
            }
            TextViewBindingAdapter.setText(comboNameText, comboname)
            TextViewBindingAdapter.setText(authenticText, authentic)
            // The badge adds the converted discount, app discount and coupon discount, multiplies
            // by 100, divides by the converted price and rounds. Converted amounts of 100, 50 and
            // 0 against 500 give 30, shown as (30% OFF). A null response leaves the previous badge
            // text.
            if (response != null) {
                val context = discountText.context
                val mdiscount = StaticMethods.getPaymentAmount(context, response.discount.toString()).toDouble()
                val discountSum = StaticMethods.getPaymentAmount(context, response.appDiscount.toString()).toDouble() + mdiscount
                discountText.text = "(" + Math.round(
                    (StaticMethods.getPaymentAmount(context, response.couponDiscount.toString()).toDouble() + discountSum) * 100 /
                        StaticMethods.getPaymentAmount(context, response.price.toString()).toDouble()
                ) + "% OFF)"
            }
            // A null language list leaves featureText's earlier text in place; otherwise the names
            // are joined with a comma and space.
            if (availableLanguages != null) {
                featureText.text = availableLanguages.joinToString(", ")
            }
            TextViewBindingAdapter.setText(pagesText, pagesintext)
            TextViewBindingAdapter.setText(reportTypeText, reportType)
            if (avg > 0.0) {
                ratingText.setVisibility(View.VISIBLE)
            } else {
                ratingText.setVisibility(View.GONE)
            }
            averageText.text = avg.toString()
            TextViewBindingAdapter.setText(remediesText, remedies)
            TextViewBindingAdapter.setText(reportNameText, name)
            TextViewBindingAdapter.setText(vedicText, vedic)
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
     * The item is stored before its bit is set, so the pass that follows reads the new value.
     */
    override fun setCombo(item: ComboResponse?) {
        this.mItem = item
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
     * Maps layout ids to bindings-array slots 20 to 31; of these, only slot 31, the action button,
     * is read by this class.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout, 20)
            sViewsWithIds.put(R.id.nameLayout, 21)
            sViewsWithIds.put(R.id.pricelayout, 22)
            sViewsWithIds.put(R.id.txtincluded, 23)
            sViewsWithIds.put(R.id.txtavailable, 24)
            sViewsWithIds.put(R.id.authenticLayout, 25)
            sViewsWithIds.put(R.id.imgpdf, 26)
            sViewsWithIds.put(R.id.imgauthentic, 27)
            sViewsWithIds.put(R.id.imgpages, 28)
            sViewsWithIds.put(R.id.imgvedic, 29)
            sViewsWithIds.put(R.id.imgremedies, 30)
            sViewsWithIds.put(R.id.action_button, 31)
        }
    }
}
