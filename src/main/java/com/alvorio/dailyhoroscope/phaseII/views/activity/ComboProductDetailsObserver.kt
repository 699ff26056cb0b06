/*
 * Fills the combo product detail screen each time a Resource carrying a product details response
 * is emitted. On success it schedules the loader to hide, stores the response on the activity and
 * then fills each section of the screen in turn from that stored copy. Most sections are hidden
 * when their data is missing, empty, or below a minimum count. Several of those minimums are read
 * from Firebase Remote Config, with built-in defaults. On error it hides the progress bar and
 * shows a network error snackbar, and loading does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coil.load
import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.model.Summary
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.AppUtils
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Reads and writes many fields of the activity: its bindings, adapters, productResponse and
 * languageList. Every binding and adapter reached with !! must already be set when a success
 * emission arrives, or the call throws a NullPointerException.
 */
internal class ComboProductDetailsObserver(private val activity: ComboProductDetails) : Observer<Any?> {


    @SuppressLint("SetTextI18n", "UnsafeOptInUsageError")
    override fun onChanged(`object`: Any?) {


        // The cast is to a non-null Resource type, so a null or a value of any other type throws
        // here before the when is reached.
        val it = `object` as Resource<*>
        when (it.status) {

            Status.SUCCESS -> {
                // The work is posted to the main dispatcher inside the activity's lifecycle scope.
                // It therefore runs after this handler returns and is cancelled if that lifecycle
                // ends first.
                activity.lifecycleScope.launch(Dispatchers.Main) { ComboProductHideLoadingCoroutine(activity).execute() }

                // Stored before any other step runs because every later line reads the response
                // back through activity.productResponse. A data value that is null or of another
                // type fails this cast.
                activity.productResponse = it.data as ProductDetailsResponse
                val language = StaticMethods.getLanguage(activity)
                // Decides the language label in order of preference. First comes a non-empty
                // selectedLanguage that the product offers, shown through getLanguageName. Next
                // comes the language from StaticMethods, if the product offers it, shown as
                // returned. Otherwise the label is English. Example: with selectedLanguage "" and
                // "Marathi" in availableLanguages, the label reads Marathi.
                if(activity.selectedLanguage!="" && activity.productResponse.product_details.availableLanguages.contains(activity.selectedLanguage)){
                    activity.profileMenuBinding!!.languageNameText.text = AppUtils.getLanguageName(activity.selectedLanguage)
                }else if (activity.productResponse.product_details.availableLanguages.contains(language)) {
                    activity.profileMenuBinding!!.languageNameText.text = StaticMethods.getLanguage(activity)
                } else {
                    activity.profileMenuBinding!!.languageNameText.text = "English"
                }
                // Both branches hide the video view and load the wide product image. A non-empty
                // videoid only adds the play icon over that image, while a null or empty one hides
                // the icon.
                if (activity.productResponse.videoid != null && activity.productResponse.videoid != "") {
                    activity.productVideoBinding!!.productVideo.visibility =
                        View.GONE
                    activity.productVideoBinding!!.playImage.visibility =
                        View.VISIBLE
                    activity.productVideoBinding!!.productImage.visibility =
                        View.VISIBLE
                    activity.productVideoBinding!!.productImage
                        .load(activity.productResponse.product_details.imagePath.wide)
                } else {
                    activity.productVideoBinding!!.productVideo.visibility =
                        View.GONE
                    activity.productVideoBinding!!.playImage.visibility =
                        View.GONE
                    activity.productVideoBinding!!.productImage.visibility =
                        View.VISIBLE
                    activity.productVideoBinding!!.productImage
                        .load(activity.productResponse.product_details.imagePath.wide)
                }

                // The combo name is used twice, for the header text and for the action bar title.
                // supportActionBar!! requires the activity to have an action bar.
                activity.comboBinding!!.txtReportName.text =
                    activity.productResponse.product_details.comboname
                activity.supportActionBar!!.title =
                    activity.productResponse.product_details.comboname

                // Each amount is converted with getPaymentAmount, rounded to at most two decimals
                // by df, and parsed back to Double. For example, 499.456 becomes "499.46" and then
                // 499.46. The parse succeeds only when the symbols in AppConstants.n give a period
                // as the decimal separator.
                val df = DecimalFormat("#.##", AppConstants.n)
                // The response's total is the amount shown as payable, and its price becomes the
                // struck-through amount further down.
                val payableamount = df.format(
                    StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.total.toString().trim()).toDouble()
                ).toDouble()

                val discountedPrice = df.format(
                    StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.price.toString().trim()).toDouble()
                ).toDouble()

                // English symbols keep a period in the displayed amount whatever the device locale
                // is. The pattern "0.##" drops trailing zeros, so 499.0 shows as "499" and 499.5
                // as "499.5".
                val currencyPrice = DecimalFormatSymbols(Locale.ENGLISH)
                val dfs = DecimalFormat("0.##", currencyPrice)
                activity.comboBinding!!.txtPrice.text = (
                        activity.currencyInfo().currencySymbol + dfs.format(payableamount)
                        )
                // Passes on the same formatted payable text that is displayed, without the
                // currency symbol.
                StaticMethods.setProductPrice(activity.productPrice ,dfs.format(payableamount).toString())
                activity.comboBinding!!.txtActualPrice.text = (
                        activity.currencyInfo().currencySymbol + dfs.format(discountedPrice)
                        )
                // OR-ing the flag adds the strike-through and keeps whatever paint flags the view
                // already had.
                activity.comboBinding!!.txtActualPrice.paintFlags =
                    activity.comboBinding!!.txtActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The three discounts are each converted through getPaymentAmount and then added.
                // The sum is expressed as a whole percentage of the converted price. Example:
                // discounts 200, 50 and 0 on a price of 1000 give 250 * 100 / 1000 = 25.0, which
                // is rounded to 25 and shown as "(25% OFF)".
                val actualPrice = StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.discount.toString()).toDouble()+
                        StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.appDiscount.toString()).toDouble()+
                        StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.couponDiscount.toString()).toDouble()
                val percentage = actualPrice*100
                val discountRatio = percentage / StaticMethods.getPaymentAmount(activity, activity.productResponse.product_details.price.toString()).toDouble()
                val roundedDiscountPercentage = Math.round(discountRatio);
                activity.comboBinding!!.txtDiscountPercentage.text = "($roundedDiscountPercentage% OFF)"

                // A rating is shown only when it is above zero. Zero or a negative value hides
                // both the rating layout and its label.
                if (activity.productResponse.avg_rating > 0) {
                    activity.comboBinding!!.txtRatingValue.text =
                        activity.productResponse.avg_rating.toString()

                } else {
                    activity.comboBinding!!.ratingLayout.visibility = View.GONE
                    activity.comboBinding!!.txtRating.visibility = View.GONE

                }

                // This sets the minimum sold count needed before the count is displayed. A blank
                // remote value gives 5000, and a non-numeric one makes toInt throw
                // NumberFormatException, which is caught and also gives 5000. Example: "3000" sets
                // the threshold to 3000.
                var soldCount = try{
                    val value = FirebaseRemoteConfig.getInstance().getString("ca_soldreport_count")
                    if (value.isNotBlank()) value.toInt() else 5000
                }catch (e:Exception){
                    5000
                }


                // Groups the integer digits in threes with English commas, so 125000 prints as
                // "125,000".
                val numberFormat = DecimalFormat("##,##,###", currencyPrice)

                // The sold count is shown only when it is present, non-empty and at or above the
                // threshold. Example: with the default 5000, a count of "4200" hides both the
                // count text and its tag image.
                if (activity.productResponse.soldcount != null && activity.productResponse.soldcount != "" && activity.productResponse.soldcount.toInt() >= soldCount) {
                    activity.comboBinding!!.txtPurchaseCount.text =
                        "${numberFormat.format(activity.productResponse.soldcount.toInt())} ${activity.getString(R.string.reports_purchased)}"
                } else {
                    activity.comboBinding!!.txtPurchaseCount.visibility = View.GONE
                    activity.comboBinding!!.imgTag.visibility = View.GONE



                }
                // Marathi is listed before English when the product offers it, and English is
                // listed in every case. The joined result then reads "Marathi, English" or just
                // "English".
                if(activity.productResponse.product_details.availableLanguages.contains("Marathi")){
                    activity.languageList.add("Marathi")
                    activity.languageList.add("English")
                }else{
                    activity.languageList.add("English")
                }
                activity.comboBinding!!.txtLanguages.text = activity.languageList.joinToString(", ")
                // The description arrives as HTML and is rendered into styled text. Compact mode
                // separates block elements with a single line break.
                activity.comboBinding!!.txtDescription.text = Html.fromHtml(
                    activity.productResponse.product_details.productDetails, HtmlCompat.FROM_HTML_MODE_COMPACT
                )

                // The included products go to the combo adapter. An empty set hides both the
                // "included" heading and its list instead.
                if (activity.productResponse.product_details.comboProductSet.isNotEmpty()) {
                    activity.comboAdapter!!.updateProductSets(activity.productResponse.product_details.comboProductSet)
                }else{
                    activity.comboBinding!!.txtIncluded.visibility = View.GONE
                    activity.comboBinding!!.recyclerComboProduct.visibility = View.GONE

                }

                // This sets the minimum number of reviews needed before the review list is shown.
                // Blank or unparsable remote values fall back to 5, the same way as the sold count
                // threshold.
                var testimonialCount = try{
                    val value = FirebaseRemoteConfig.getInstance().getString("ca_review_count")
                    if (value.isNotBlank()) value.toInt() else 5
                }catch (e:Exception){
                    5
                }

                // Reviews are shown only when at least testimonialCount of them exist. The
                // adapter's list is cleared and refilled, and then the whole list is redrawn.
                // Example: with a threshold of 5 and 3 reviews, the list, the add-review link and
                // the heading are all hidden.
                if (activity.productResponse.reviews != null && activity.productResponse.reviews.size >= testimonialCount &&
                    activity.productResponse.reviews.isNotEmpty()
                ) {
                    activity.reviewAdapter!!.apply { reviews.clear(); reviews.addAll(activity.productResponse.reviews); notifyDataSetChanged() }
                } else {
                    activity.brandReviewBinding!!.reviewRecyclerView.visibility = View.GONE
                    activity.brandReviewBinding!!.txtAddReview.visibility = View.GONE
                    activity.brandReviewBinding!!.txtReviewHeading.visibility = View.GONE
                }

                // Only the first trustby entry is shown; a missing or empty list hides the text.
                if (activity.productResponse.trustby != null && activity.productResponse.trustby.isNotEmpty()) {
                    activity.brandReviewBinding!!.txtBrandDescription.text =
                        activity.productResponse.trustby[0].desc
                } else {
                    activity.brandReviewBinding!!.txtBrandDescription.visibility = View.GONE
                }

                // Every logo gets a fixed height of dimen_25dp with a wrapped width.
                // adjustViewBounds lets that width follow the image's proportions, and the
                // dimen_12dp right margin spaces the logos apart.
                if (activity.productResponse.brands.url != null && activity.productResponse.brands.url.isNotEmpty()) {
                    val desiredHeight =
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_25dp) // Desired height in pixels
                    val marginBetweenImages =
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    val itemCount = activity.productResponse.brands.url.size
                    // Brand logos alternate between the two rows
                    for (i in 0..itemCount step 2 ) {
                        if (i < itemCount) {
                            val imageView1 = ImageView(activity)
                            val layoutParams1 = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                desiredHeight
                            )
                            imageView1.layoutParams = layoutParams1
                            imageView1.scaleType = ImageView.ScaleType.FIT_XY
                            imageView1.adjustViewBounds = true
                            imageView1.load(activity.productResponse.brands.url[i])
                            val imageParams1 =
                                RelativeLayout.LayoutParams(imageView1.layoutParams)
                            imageParams1.setMargins(0, 0, marginBetweenImages, 0)
                            imageView1.layoutParams = imageParams1
                            activity.brandReviewBinding!!.imgBrandRow1.addView(imageView1)
                        }
                        if (i + 1 < itemCount) {
                            val imageView2 = ImageView(activity)
                            val layoutParams2 = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                desiredHeight
                            )
                            imageView2.layoutParams = layoutParams2
                            imageView2.scaleType = ImageView.ScaleType.FIT_XY
                            imageView2.adjustViewBounds = true

                            imageView2.load(activity.productResponse.brands.url[i + 1])
                            val imageParams2 =
                                RelativeLayout.LayoutParams(imageView2.layoutParams)
                            imageParams2.setMargins(0, 0, marginBetweenImages, 0)
                            imageView2.layoutParams = imageParams2
                            activity.brandReviewBinding!!.imgBrandRow2.addView(imageView2)
                        }

                    }
                } else {
                    // Without brand URLs this also hides the brand description, even when a
                    // trustby entry set it above.
                    activity.brandReviewBinding!!.brandRecyclerView.visibility = View.GONE
                    activity.brandReviewBinding!!.txtBrandDescription.visibility = View.GONE
                    activity.brandReviewBinding!!.txtAlsoFeatureHeading.visibility = View.GONE
                }

                if (activity.productResponse.featured.url != null && activity.productResponse.featured.url.isNotEmpty()) {
                    val desiredHeight =
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_25dp) // Desired height in pixels
                    val marginBetweenImages =
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    val itemCount = activity.productResponse.featured.url.size
                    // Each featured logo goes into a single container in list order. The try/catch
                    // only prints a failure, so one bad entry skips that logo and the rest still
                    // get added.
                    for (i in 0 until itemCount) {
                        try {
                            val imageView1 = ImageView(activity)
                            val layoutParams1 = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                desiredHeight
                            )
                            imageView1.layoutParams = layoutParams1
                            imageView1.scaleType = ImageView.ScaleType.FIT_XY
                            imageView1.adjustViewBounds = true
                            imageView1.load(activity.productResponse.featured.url[i])
                            val imageParams1 =
                                RelativeLayout.LayoutParams(imageView1.layoutParams)
                            imageParams1.setMargins(0, 0, marginBetweenImages, 0)
                            imageView1.layoutParams = imageParams1
                            activity.brandReviewBinding!!.imgFeaturedUrl.addView(
                                imageView1
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Hides the review heading as well. That is the same view the review branch
                    // above may already have hidden.
                    activity.brandReviewBinding!!.featuredListView.visibility = View.GONE
                    activity.brandReviewBinding!!.txtReviewHeading.visibility = View.GONE
                }

                // A null playlist hides the testimonial section outright. Otherwise a threshold is
                // read from ca_testimonial_count, and this local testimonialCount shadows the
                // review threshold above.
                if (activity.productResponse.playlisturl != null) {
                    var testimonialCount = try{
                        // takeIf turns a blank value into null, so the elvis operator gives 5. A
                        // non-numeric value throws inside toInt and the catch also gives 5.
                        FirebaseRemoteConfig.getInstance().getString("ca_testimonial_count")
                            .takeIf { it.isNotBlank() }?.toInt() ?: 5
                    }catch (e:Exception){
                        5
                    }
                    // Testimonial videos are shown only when there are at least the threshold
                    // number of them. The video adapter's list is replaced and fully redrawn.
                    if (activity.productResponse.playlisturl.youtube.data != null && activity.productResponse.playlisturl.youtube.data.size >= testimonialCount &&
                        activity.productResponse.playlisturl.youtube.data.isNotEmpty()
                    ) {
                        activity.videoAdapter!!.apply { videos.clear(); videos.addAll(activity.productResponse.playlisturl.youtube.data); notifyDataSetChanged() }
                    } else {
                        activity.brandReviewBinding!!.txtTestimonialHeading.visibility = View.GONE
                        activity.brandReviewBinding!!.testimonialRecyclerView.visibility =
                            View.GONE
                    }

                } else {
                    activity.brandReviewBinding!!.txtTestimonialHeading.visibility = View.GONE
                    activity.brandReviewBinding!!.testimonialRecyclerView.visibility = View.GONE
                }

                activity.profileMenuBinding!!.pdfText.text =
                    activity.productResponse.product_details.report_type
                activity.profileMenuBinding!!.authenticText.text =
                    activity.productResponse.product_details.authentic
                val pages = activity.productResponse.product_details.pages
               // Split the string by "+" and take the first part
                if(pages!= null && !pages.isBlank() ){
                    val pageParts = pages.split("+")
                    val minimumPage = pageParts.getOrNull(0)
                    if(minimumPage != null){
                        var minimumVal = minimumPage.toIntOrNull()
                        if(minimumVal != null){
                            if(minimumVal >= 50){
                                activity.profileMenuBinding!!.pagesText.text =
                                    pages

                            }else{
                                activity.profileMenuBinding!!.pagesLayout.visibility = View.GONE
                            }
                        }else{
                            activity.profileMenuBinding!!.pagesLayout.visibility = View.GONE
                        }
                    }else{
                        activity.profileMenuBinding!!.pagesLayout.visibility = View.GONE
                    }
                }else{
                    activity.profileMenuBinding!!.pagesLayout.visibility = View.GONE
                }
                activity.profileMenuBinding!!.vedicText.text =
                    activity.productResponse.product_details.vedic
                activity.profileMenuBinding!!.remediesText.text =
                    activity.productResponse.product_details.remedies
                // The vedic icon is always the same bundled drawable and does not depend on the
                // response.
                activity.profileMenuBinding!!.vedicImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_svg_vedicastro
                    )
                )

                // The content sections are built in a fixed order: what is in the combo, what is
                // not, why, and the FAQ. Each is added only when its data is non-null, so missing
                // ones leave no gap.
                val contentResponse = ArrayList<ContentResponse>()

                if (activity.productResponse.product_details.whatsin != null) {
                    contentResponse.add(
                        ContentResponse(
                            activity.getString(R.string.whats_combo),
                            activity.productResponse.product_details.whatsin
                        )
                    )
                }


                if (activity.productResponse.whatsnot != null) {
                    contentResponse.add(
                        ContentResponse(
                            activity.getString(R.string.whats_not_report),
                            activity.productResponse.whatsnot
                        )
                    )
                }

                if (activity.productResponse.why != null) {
                    // This changes the first why entry inside the stored response itself, before
                    // the list is passed on. As a result that entry displays with an empty title.
                    val summary = activity.productResponse.why[0] as Summary
                    summary.title = ""
                    contentResponse.add(
                        ContentResponse(
                            activity.getString(R.string.why_alvorio),
                            activity.productResponse.why
                        )
                    )
                }


                if (activity.productResponse.faq != null) {
                    contentResponse.add(
                        ContentResponse(
                            activity.getString(R.string.customer_questions),
                            activity.productResponse.faq
                        )
                    )
                }
                // Replaces every section in the adapter with the freshly built list and redraws
                // it.
                activity.sectionAdapter!!.apply { sections.clear(); sections.addAll(contentResponse); notifyDataSetChanged() }
            }

            // The snackbar is anchored to the payment button, and the progress bar is hidden so
            // the loader does not stay on screen after a failed load.
            Status.ERROR -> {
                activity.productBinding!!.progressBar.visibility =
                    View.GONE
                Snackbar.make(
                    activity.productBinding!!.paymentButton,
                    activity.getString(R.string.network_error),
                    Snackbar.LENGTH_LONG
                ).show()
            }


            // Loading needs no handling in this observer. The else branch covers any other Status
            // value.
            Status.LOADING -> {
            }

            else -> {}
        }


    }


}
