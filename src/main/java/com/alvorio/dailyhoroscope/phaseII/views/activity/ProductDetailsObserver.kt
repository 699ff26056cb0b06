/*
 * Binds a loaded product-details response onto the views of a ProductDetails activity and reports
 * load errors. ProductDetailsObserver holds that activity and, in onChanged, casts each emitted
 * value to Resource and branches on its status. On success it stores the response on the activity
 * and then fills the price, rating, language, review, brand, featured, testimonial, info-badge and
 * section views. Several sections are hidden unless their data passes a count threshold read from
 * Firebase Remote Config, with a coded default. The activity's view bindings and adapters must
 * already exist before a value arrives, since each is dereferenced with !!.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coil.load
import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.AppUtils
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale

/**
 * Observer registered with Any as its type, so any emitted value is accepted and cast to Resource
 * inside onChanged; it writes only to the productDetails activity it is given.
 */
class ProductDetailsObserver(val productDetails: ProductDetails) : Observer<Any> {

    /**
     * Runs once per emission; statuses other than SUCCESS and ERROR leave the screen as it is.
     */
    override fun onChanged(t: Any) {
        // A value that is not a Resource throws ClassCastException here, before any view is
        // touched.
        val response = t as Resource<*>
        when (response.status) {
            Status.SUCCESS -> {
                // Hiding the progress bar is launched on the activity's lifecycleScope, so it is
                // tied to that activity's lifecycle.
                productDetails.lifecycleScope.launch {
                    productDetails.productBinding!!.progressBar.visibility = View.GONE
                }
                // The response is kept on the activity, and every later step in this branch reads
                // it back through productDetails.productDetailsResponse.
                productDetails.productDetailsResponse = response.data as ProductDetailsResponse
                val defaultLanguage = StaticMethods.getLanguage(productDetails)
                // Language label order: an explicitly selected language the product offers wins;
                // otherwise the default from StaticMethods.getLanguage if the product offers it;
                // otherwise the literal English.
                if (productDetails.selectedLanguage != "" && productDetails.productDetailsResponse!!.getProduct_details().availableLanguages.contains(productDetails.selectedLanguage)) {
                    productDetails.profileBinding!!.languageNameText.text =
                        AppUtils.getLanguageName(productDetails.selectedLanguage)
                } else if (productDetails.productDetailsResponse!!.getProduct_details().availableLanguages.contains(
                        defaultLanguage
                    )
                ) {
                    productDetails.profileBinding!!.languageNameText.text =
                        StaticMethods.getLanguage(productDetails)
                } else {
                    productDetails.profileBinding!!.languageNameText.text =
                        "English"
                }
                // Both branches hide productVideo and show the wide product image; they differ
                // only in the play icon, which appears when videoid is non-null and non-empty.
                if (productDetails.productDetailsResponse!!.videoid != null && productDetails.productDetailsResponse!!.videoid != "") {
                    productDetails.videoBinding!!.productVideo.visibility = View.GONE
                    productDetails.videoBinding!!.playImage.visibility = View.VISIBLE
                    productDetails.videoBinding!!.productImage.visibility = View.VISIBLE
                    productDetails.videoBinding!!.productImage.load(
                        productDetails.productDetailsResponse!!.getProduct_details().imagePath.wide
                    )
                } else {
                    productDetails.videoBinding!!.productVideo.visibility = View.GONE
                    productDetails.videoBinding!!.playImage.visibility = View.GONE
                    productDetails.videoBinding!!.productImage.visibility = View.VISIBLE
                    productDetails.videoBinding!!.productImage.load(
                        productDetails.productDetailsResponse!!.getProduct_details().imagePath.wide
                    )
                }
                productDetails.comboBinding!!.txtReportName.text =
                    productDetails.productDetailsResponse!!.getProduct_details().title
                productDetails.supportActionBar!!.title = productDetails.productDetailsResponse!!.getProduct_details().title
                // total is the selling price and price the undiscounted price; each goes through
                // getPaymentAmount, is rounded to at most two fraction digits with "#.##", and is
                // parsed back to Double.
                val decimalSymbols = AppConstants.decimalSymbols
                val dfs = DecimalFormat("#.##", decimalSymbols)
                val amount = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().total.toString()
                        .trim())
                val actualPriceValue = dfs.format(amount.toDouble()).toDouble()
                val dfsDiscount = DecimalFormat("#.##", decimalSymbols)
                val amountReal = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().price.toString()
                        .trim())
                val realPriceValue = dfsDiscount.format(amountReal.toDouble()).toDouble()
                // Formatting the displayed prices with fixed English symbols means the decimal
                // separator is always a dot; "0.##" drops trailing zeros, so 500.0 shows as 500
                // and 499.5 as 499.5.
                val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                val dfs1 = DecimalFormat("0.##", decimalFormatSymbols)
                productDetails.comboBinding!!.txtPrice.text =
                    productDetails.currencyInfo().symbol + dfs1.format(actualPriceValue)
                // Passes productType and the same formatted selling price string that txtPrice
                // shows.
                StaticMethods.setProductPrice(
                    productDetails.productType,
                    dfs1.format(actualPriceValue).toString()
                )
                productDetails.comboBinding!!.txtActualPrice.text =
                    productDetails.currencyInfo().symbol + dfs1.format(realPriceValue)
                // The strike-through flag is ORed into the existing paint flags so other flags on
                // the view are kept.
                productDetails.comboBinding!!.txtActualPrice.setPaintFlags(
                    productDetails.comboBinding!!.txtActualPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                )
                val discount = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().discount.toString()
                ).toDouble()
                val appDiscount = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().appDiscount.toString()
                ).toDouble()
                val couponDiscount = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().couponDiscount.toString()
                ).toDouble()
                // The total saving is the sum of the regular, app and coupon discounts, expressed
                // against the undiscounted price and rounded to a whole percent. Example: amounts
                // 200, 50 and 0 with price 1000 give 250 * 100 / 1000 = 25, shown as (25% OFF).
                val pdeCount = discount + appDiscount + couponDiscount
                val priceValue = StaticMethods.getPaymentAmount(
                    productDetails,
                    productDetails.productDetailsResponse!!.getProduct_details().price.toString()
                ).toDouble()
                val result = Math.round((pdeCount * 100) / priceValue)
                productDetails.comboBinding!!.txtDiscountPercentage.text =
                    "(" + result.toString() + "% OFF)"
                // A rating of zero or below hides both the rating layout and its label instead of
                // showing 0.0.
                if (productDetails.productDetailsResponse!!.avg_rating > 0.0) {
                    productDetails.comboBinding!!.txtRatingValue.text =
                        productDetails.productDetailsResponse!!.avg_rating.toString()
                } else {
                    productDetails.comboBinding!!.ratingLayout.visibility = View.GONE
                    productDetails.comboBinding!!.txtRating.visibility = View.GONE
                }
                // Threshold for showing the sold count. A blank Remote Config value keeps 5000. A
                // value that fails toInt throws before the assignment, is swallowed, and also
                // keeps 5000.
                var soldReportCount = 5000
                try {
                    val soldReportCountConfig =
                        FirebaseRemoteConfig.getInstance().getString("ca_soldreport_count")
                    if (soldReportCountConfig.isNotBlank()) {
                        soldReportCount = soldReportCountConfig.toInt()
                    }
                } catch (e: Exception) {
                }
                // DecimalFormat applies only the last grouping interval in a pattern, so this
                // pattern groups by three: 125000 becomes 125,000.
                val formatter: Format = DecimalFormat("##,##,###", decimalFormatSymbols)
                // The purchase count and its tag show only when soldcount is present and at least
                // the threshold. With the default 5000, a count of 4999 hides both views.
                if (productDetails.productDetailsResponse!!.soldcount != null && productDetails.productDetailsResponse!!.soldcount != "" && productDetails.productDetailsResponse!!.soldcount!!.toInt() >= soldReportCount) {
                    productDetails.comboBinding!!.txtPurchaseCount.text =
                        "${formatter.format((productDetails.productDetailsResponse!!.soldcount!!.toInt()))} ${
                            productDetails.getString(R.string.reports_purchased)
                        }"
                } else {
                    productDetails.comboBinding!!.txtPurchaseCount.visibility = View.GONE
                    productDetails.comboBinding!!.imgTag.visibility = View.GONE
                }
                // Marathi is listed first when the product offers it, producing "Marathi,
                // English"; otherwise only English is listed. Entries are appended to the
                // activity's languages list.
                if (productDetails.productDetailsResponse!!.getProduct_details().availableLanguages.contains(
                        "Marathi"
                    )
                ) {
                    productDetails.languages.add("Marathi")
                    productDetails.languages.add("English")
                } else {
                    productDetails.languages.add("English")
                }

                productDetails.comboBinding!!.txtLanguages.text =
                    productDetails.languages.joinToString(separator = ", ")
                // The description is HTML and is rendered in compact mode, which separates block
                // elements with single newlines.
                productDetails.comboBinding!!.txtDescription.text = Html.fromHtml(
                    productDetails.productDetailsResponse!!.getProduct_details().productDetails,
                    Html.FROM_HTML_MODE_COMPACT
                )
                // The combo header and combo list are hidden on every successful load in this
                // branch.
                productDetails.comboBinding!!.txtIncluded.visibility = View.GONE
                productDetails.comboBinding!!.recyclerComboProduct.visibility = View.GONE

                // Same Remote Config pattern as the sold-count threshold, with a default of 5
                // reviews.
                var reviewCount = 5
                try {
                    val reviewCountConfig =
                        FirebaseRemoteConfig.getInstance().getString("ca_review_count")
                    if (reviewCountConfig.isNotBlank()) {
                        reviewCount = reviewCountConfig.toInt()
                    }
                } catch (e: Exception) {
                }
                // Reviews show only when there are at least reviewCount of them. The isNotEmpty
                // check matters only if the threshold is configured as 0 or below. The adapter's
                // list is replaced in place and then fully refreshed.
                if (productDetails.productDetailsResponse!!.reviews != null && productDetails.productDetailsResponse!!.reviews.size >= reviewCount && productDetails.productDetailsResponse!!.reviews.isNotEmpty()) {
                    productDetails.reviewAdapter!!.apply { reviews.clear(); reviews.addAll(productDetails.productDetailsResponse!!.reviews); notifyDataSetChanged() }
                } else {
                    productDetails.brandBinding!!.reviewRecyclerView.visibility = View.GONE
                    productDetails.brandBinding!!.txtAddReview.visibility = View.GONE
                    productDetails.brandBinding!!.txtReviewHeading.visibility = View.GONE
                }

                // Only the first trustby entry's desc is shown; a missing or empty list hides it.
                productDetails.productDetailsResponse!!.trustby?.takeIf { it.isNotEmpty() }?.let {
                    productDetails.brandBinding!!.txtBrandDescription.text =
                        productDetails.productDetailsResponse!!.trustby!![0].desc
                } ?: run {
                    productDetails.brandBinding!!.txtBrandDescription.visibility = View.GONE
                }

                // When the brand list is null or empty, the brand list, its description and its
                // heading are all hidden, even if trustby supplied a description above.
                if (productDetails.productDetailsResponse!!.brands.url != null && productDetails.productDetailsResponse!!.brands.url.isNotEmpty()) {
                    // Every logo has a fixed height of dimen_25dp with a width that follows the
                    // image, plus a dimen_12dp right margin before the next logo.
                    val imageWidth: Int =
                        productDetails.resources.getDimensionPixelSize(R.dimen.dimen_25dp)
                    val imagePadding: Int =
                        productDetails.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    // Brand logos are split across two rows: even indices in the first, odd in the second
                    for (i in 0..(productDetails.productDetailsResponse!!.brands.url.size) step 2) {
                        // The range 0..size is inclusive, so i can equal size; this guard and the
                        // nextIndex check skip indices past the end. Example: with 5 URLs, i takes
                        // 0, 2 and 4, row 1 gets 0, 2 and 4, and row 2 gets 1 and 3.
                        if (i < productDetails.productDetailsResponse!!.brands.url.size) {
                            val imageView = ImageView(productDetails)
                            imageView.layoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageWidth)
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            imageView.load(productDetails.productDetailsResponse!!.brands.url[i])
                            // The LinearLayout params are copied into RelativeLayout params, which
                            // keep the width and height, and the margin is set on the copy that
                            // the view ends up with.
                            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(imageView.layoutParams)
                            params.setMargins(0, 0, imagePadding, 0)
                            imageView.layoutParams = params
                            productDetails.brandBinding!!.imgBrandRow1.addView(imageView)
                        }
                        val nextIndex = i + 1
                        if (nextIndex < productDetails.productDetailsResponse!!.brands.url.size) {
                            val imageView = ImageView(productDetails)
                            imageView.layoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageWidth)
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            imageView.load(productDetails.productDetailsResponse!!.brands.url[nextIndex])
                            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(imageView.layoutParams)
                            params.setMargins(0, 0, imagePadding, 0)
                            imageView.layoutParams = params
                            productDetails.brandBinding!!.imgBrandRow2.addView(imageView)
                        }
                    }
                } else {
                    productDetails.brandBinding!!.brandRecyclerView.visibility = View.GONE
                    productDetails.brandBinding!!.txtBrandDescription.visibility = View.GONE
                    productDetails.brandBinding!!.txtBrandHeading.visibility = View.GONE
                }

                if (productDetails.productDetailsResponse!!.featured.url != null && productDetails.productDetailsResponse!!.featured.url.isNotEmpty()) {
                    val imageWidth: Int =
                        productDetails.resources.getDimensionPixelSize(R.dimen.dimen_25dp)
                    val imagePadding: Int =
                        productDetails.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    // Featured logos go into a single row. Each one is built inside its own try,
                    // so a failure is printed and the loop moves on to the next URL.
                    for (index in productDetails.productDetailsResponse!!.featured.url.indices) {
                        try {
                            val imageView = ImageView(productDetails)
                            imageView.layoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageWidth)
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            imageView.load(productDetails.productDetailsResponse!!.featured.url[index])
                            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(imageView.layoutParams)
                            params.setMargins(0, 0, imagePadding, 0)
                            imageView.layoutParams = params
                            productDetails.brandBinding!!.imgFeaturedUrl.addView(imageView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    productDetails.brandBinding!!.featuredListView.visibility = View.GONE
                    productDetails.brandBinding!!.txtAlsoFeatureHeading.visibility = View.GONE
                }

                // The testimonial threshold defaults to 5. A blank config value becomes null
                // through takeIf and keeps the default, and a non-numeric value is caught the same
                // way.
                productDetails.productDetailsResponse!!.playlisturl?.let {
                    var testimonialCount = 5
                    try {
                        val testimonialCountConfig =
                            FirebaseRemoteConfig.getInstance().getString("ca_testimonial_count")
                                .takeIf { it.isNotBlank() }
                        if (testimonialCountConfig != null) testimonialCount =
                            testimonialCountConfig.toInt()
                    } catch (e: Exception) {
                    }
                    // When playlisturl is non-null, youtube must also be non-null.
                    if (productDetails.productDetailsResponse!!.playlisturl!!.youtube.data != null && productDetails.productDetailsResponse!!.playlisturl!!.youtube.data.size >= testimonialCount && productDetails.productDetailsResponse!!.playlisturl!!.youtube.data.isNotEmpty()) {
                        // The video adapter's list is replaced in place with the YouTube entries
                        // and redrawn only when their count reaches the threshold.
                        productDetails.videoAdapter!!.apply { videos.clear(); videos.addAll(productDetails.productDetailsResponse!!.playlisturl!!.youtube.data); notifyDataSetChanged() }
                    } else {
                        productDetails.brandBinding!!.testimonialRecyclerView.visibility = View.GONE
                        productDetails.brandBinding!!.txtTestimonialHeading.visibility = View.GONE
                    }
                } ?: run {
                    productDetails.brandBinding!!.testimonialRecyclerView.visibility = View.GONE
                    productDetails.brandBinding!!.txtTestimonialHeading.visibility = View.GONE
                }

                productDetails.profileBinding!!.pdfText.text =
                    productDetails.productDetailsResponse!!.getProduct_details().report_type
                productDetails.profileBinding!!.authenticText.text =
                    productDetails.productDetailsResponse!!.getProduct_details().authentic

                // pages holds text such as "60+". Only the part before the first plus is parsed.
                // Values below 50, non-numeric values and blank values hide the whole pages row.
                val pages = productDetails.productDetailsResponse!!.getProduct_details().pages
                if (!pages.isNullOrBlank()) {
                    val parts = pages.split("+")
                    val number = parts.getOrNull(0)
                    if (number != null) {
                        val numValue = number.toIntOrNull()
                        if (numValue != null && numValue >= 50) {
                            // For productType LI, the raw pages text is replaced by a fixed label.
                            // It is 100+pages when the selected language is English, or when none
                            // is selected and the default is English; otherwise it is 60+pages.
                            // Example: selected empty with default Marathi gives 60+pages.
                            if (productDetails.productType == "LI") {
                                val language = productDetails.selectedLanguage
                                val selectedLanguage = StaticMethods.getLanguage(productDetails)
                                val isLanguageValid =
                                    language == "English" || (language.isNullOrEmpty() && selectedLanguage == "English")
                                if (isLanguageValid) {
                                    productDetails.profileBinding!!.pagesText.text =
                                        "100+pages"
                                } else {
                                    productDetails.profileBinding!!.pagesText.text =
                                        "60+pages"
                                }
                            } else {
                                // Any other product type shows the server's pages string
                                // unchanged.
                                productDetails.profileBinding!!.pagesText.text = pages
                            }
                        } else {
                            productDetails.profileBinding!!.pagesLayout.visibility = View.GONE
                        }
                    } else {
                        productDetails.profileBinding!!.pagesLayout.visibility = View.GONE
                    }
                } else {
                    productDetails.profileBinding!!.pagesLayout.visibility = View.GONE
                }

                productDetails.profileBinding!!.vedicText.text =
                    productDetails.productDetailsResponse!!.getProduct_details().vedic
                productDetails.profileBinding!!.remediesText.text =
                    productDetails.productDetailsResponse!!.getProduct_details().remedies

                // Product type DT gets the numerology icon; every other type gets the Vedic
                // astrology icon.
                if (productDetails.productType == "DT") {
                    productDetails.profileBinding!!.vedicImage.setImageDrawable(
                        ContextCompat.getDrawable(productDetails, R.drawable.ic_icon_numerology)
                    )
                } else {
                    productDetails.profileBinding!!.vedicImage.setImageDrawable(
                        ContextCompat.getDrawable(productDetails, R.drawable.ic_svg_vedicastro)
                    )
                }

                // The badge drawable and text come from AppUtils.getBadgeInfo for productType, and
                // the text is resolved as a string resource.
                val badgeInfoResponse = AppUtils.getBadgeInfo(productDetails.productType)
                productDetails.profileBinding!!.remediesImage.setImageDrawable(
                    ContextCompat.getDrawable(productDetails, badgeInfoResponse.badgeDrawable)
                )
                productDetails.profileBinding!!.remediesText.text =
                    productDetails.getString(badgeInfoResponse.badgeText)

                // Section order is fixed: what's in the report, what's not, why, then FAQ. Each
                // section is added only when its data is non-null, so a missing one is simply left
                // out.
                val list: MutableList<ContentResponse?> = ArrayList()
                productDetails.productDetailsResponse!!.getProduct_details().whatsin?.let {
                    list.add(
                        ContentResponse(
                            productDetails.getString(R.string.whats_report),
                            productDetails.productDetailsResponse!!.getProduct_details().whatsin
                        )
                    )
                }

                productDetails.productDetailsResponse!!.whatsnot?.let {
                    list.add(
                        ContentResponse(
                            productDetails.getString(R.string.whats_not_report),
                            productDetails.productDetailsResponse!!.whatsnot
                        )
                    )
                }

                productDetails.productDetailsResponse!!.why?.let {
                    // This writes an empty title onto the first why entry in the shared response
                    // object before the list is passed to its section.
                    productDetails.productDetailsResponse!!.why!![0].title = ""
                    list.add(
                        ContentResponse(
                            productDetails.getString(R.string.why_alvorio),
                            productDetails.productDetailsResponse!!.why
                        )
                    )
                }

                productDetails.productDetailsResponse!!.faq?.let {
                    list.add(
                        ContentResponse(
                            productDetails.getString(R.string.customer_questions),
                            productDetails.productDetailsResponse!!.faq
                        )
                    )
                }

                // The section adapter's list is cleared, refilled with the collected sections and
                // fully redrawn.
                productDetails.sectionAdapter!!.apply { sections.clear(); sections.addAll(list); notifyDataSetChanged() }
            }

            // On failure, the progress bar is hidden directly, with no coroutine, and a long
            // network-error Snackbar is anchored to the payment button; no other view changes.
            Status.ERROR -> {
                productDetails.productBinding!!.progressBar.visibility = View.GONE
                Snackbar.make(
                    productDetails.productBinding!!.paymentButton,
                    productDetails.getString(R.string.network_error),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            else -> {}
        }
    }

}
