/*
 * Feeds a card slider of subscription plans, where each SubscriptionMode in modes becomes one card
 * built from item_card_content. onCreateViewHolder inflates a card and caches all its views in a
 * SubscriptionViewHolder. bindVH then fills those views for the plan at that position: it picks
 * the tick colour, background, billing caption and button colour by subId "0", "1" or "2", marks
 * each feature as ticked or crossed from its "true" string flag, and shows the previous and
 * current prices. Each bind also sends a product-view event through MoEngageEventTracker. It then
 * reattaches the subscribe and close click handlers, giving the plan and this adapter to
 * SubscriptionClickListener.
 */
package com.alvorio.dailyhoroscope.view.subscription

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.ClickActionListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.marathi.R
import com.github.islamkhsh.CardSliderAdapter

import java.text.DecimalFormat

/**
 * modes fixes the number and order of cards. context serves the language code, the foreign-user
 * check, the price lookup and event tracking, while card colours are read from each card's own
 * view context.
 */
class SubscriptionAdapter(
    modes: ArrayList<SubscriptionMode>,
    val context: Context,
    val listener: MyInterface
) : CardSliderAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's ArrayList itself under a read-only type, not a copy. Later additions or
     * removals by the caller change getItemCount and what modes[position] returns, and
     * RecyclerView needs to be notified of such changes.
     */
    val modes: List<SubscriptionMode> = modes

    /** The host screen: starts the purchase of the plan whose "Subscribe now" was pressed. */
    interface MyInterface {
        fun setSubscriptionItem(skuname: String, curcost: String)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter. All fields are lateinit and
     * set only in onCreateViewHolder, so a holder built any other way throws
     * UninitializedPropertyAccessException as soon as bindVH reads them.
     */
    inner class SubscriptionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var planNameText: TextView
        lateinit var  monthText: TextView
        /**
         * Typed as TextView. Only setBackgroundResource and setOnClickListener are used on it, so
         * any TextView subclass in the layout fits.
         */
        lateinit var  subscribeButton: TextView
        lateinit var  previousPriceText: TextView
        lateinit var  currentPriceText: TextView
        lateinit var  sunSignText: TextView
        lateinit var  moonSignText: TextView
        lateinit var  sookshmaPranaText: TextView
        lateinit var  numerologyText: TextView
        lateinit var  monthlyHoroscopeText: TextView
        lateinit var  yearlyHoroscopeText: TextView
        lateinit var  dailyPanchangText: TextView
        lateinit var  mantraDayText: TextView
        /**
         * Must be a Button or a subclass in the layout, because its assignment infers
         * findViewById<Button>. A view of another type fails with ClassCastException when the card
         * is created.
         */
        lateinit var closeButton: Button
        /**
         * Each feature has an icon and text pair that bindVH always sets together: a tier-coloured
         * tick with black text, or ic_cross_grey with colorgraytext.
         */
        lateinit var  dailyPanchangIcon: ImageView
        lateinit var  yearlyHoroscopeIcon: ImageView
        lateinit var  monthlyHoroscopeIcon: ImageView
        lateinit var  numerologyIcon: ImageView
        lateinit var  sookshmaPranaIcon: ImageView
        lateinit var  moonSignIcon: ImageView
        lateinit var  sunSignIcon: ImageView
        lateinit var  mantraDayIcon: ImageView
        /**
         * Header tick whose colour marks the plan tier: green for subId "0", orange for "1" and
         * yellow for "2".
         */
        lateinit var  tickIcon: ImageView
        lateinit var  billedDurationText: TextView
        /**
         * Card root whose background drawable is chosen by subId. It is the only view given a
         * bitmap fallback when loading runs out of memory.
         */
        lateinit var  subParentLayout: RelativeLayout
    }

    /**
     * Every view type gets the same layout, so viewType is ignored. Inflating against parent with
     * attachToRoot false gives the card the parent's layout params but leaves attaching it to the
     * RecyclerView. Each findViewById result is forced non-null with !!, so a layout missing any
     * of these ids throws NullPointerException here rather than during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_card_content, parent, false)
        val subscriptionViewHolder = SubscriptionViewHolder(view)

        subscriptionViewHolder.planNameText = view.findViewById(R.id.planname)!!
        subscriptionViewHolder.monthText = view.findViewById(R.id.monthtext)!!
        subscriptionViewHolder.subscribeButton = view.findViewById(R.id.subscribenowbtn)!!
        subscriptionViewHolder.previousPriceText = view.findViewById(R.id.previousprice)!!
        subscriptionViewHolder.currentPriceText = view.findViewById(R.id.curprice)!!
        subscriptionViewHolder.sunSignText = view.findViewById(R.id.sunsignpredtv)!!
        subscriptionViewHolder.moonSignText = view.findViewById(R.id.moonsigndailytv)!!
        subscriptionViewHolder.sookshmaPranaText = view.findViewById(R.id.sookshmapranadailytv)!!
        subscriptionViewHolder.numerologyText = view.findViewById(R.id.numerologytv)!!
        subscriptionViewHolder.monthlyHoroscopeText = view.findViewById(R.id.monthlyhoroscopetv)!!
        subscriptionViewHolder.yearlyHoroscopeText = view.findViewById(R.id.yearlyhoroscopetv)!!
        subscriptionViewHolder.dailyPanchangText = view.findViewById(R.id.dailypanchangatv)!!
        subscriptionViewHolder.mantraDayText = view.findViewById(R.id.mantradaytv)!!
        subscriptionViewHolder.closeButton = view.findViewById(R.id.closesubs)!!
        subscriptionViewHolder.dailyPanchangIcon = view.findViewById(R.id.dailypanchangicon)!!
        subscriptionViewHolder.yearlyHoroscopeIcon = view.findViewById(R.id.yearlyhoroscopeicon)!!
        subscriptionViewHolder.monthlyHoroscopeIcon = view.findViewById(R.id.monthlyhoroscopeicon)!!
        subscriptionViewHolder.numerologyIcon = view.findViewById(R.id.numerologyicon)!!
        subscriptionViewHolder.sookshmaPranaIcon = view.findViewById(R.id.sookshmapranadailyicon)!!
        subscriptionViewHolder.moonSignIcon = view.findViewById(R.id.moonsigndailyicon)!!
        subscriptionViewHolder.sunSignIcon = view.findViewById(R.id.sunsignpredicon)!!
        subscriptionViewHolder.mantraDayIcon = view.findViewById(R.id.mantradayicon)!!
        subscriptionViewHolder.tickIcon = view.findViewById(R.id.tick)!!
        subscriptionViewHolder.billedDurationText = view.findViewById(R.id.tv_billed_duration)!!
        subscriptionViewHolder.subParentLayout = view.findViewById(R.id.subParentRelativeLayout)!!

        // The holder returned is always a SubscriptionViewHolder, which the cast at the top of
        // bindVH depends on.
        return subscriptionViewHolder
    }

    /**
     * Binding hook of CardSliderAdapter, called for a card at a position in 0 until getItemCount.
     * Holders are reused between positions, so every view must be overwritten on each call. A
     * subId other than "0", "1" or "2" skips all three branches, and the card keeps the colours,
     * features and prices of whatever plan it last showed; only the title, duration and click
     * handlers change.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubscriptionViewHolder; any
        // other holder type would throw ClassCastException.
        val subscriptionViewHolder = holder as SubscriptionViewHolder
        // modes is read at bind time, so the list must still contain position. A caller that
        // shrinks it without notifying the adapter gets IndexOutOfBoundsException here.
        val subscriptionMode = modes[position]
        // A single-element list holding the app language code. It is built once per bind and
        // passed into the ProductEntry of whichever branch runs.
        val categoryArray = ArrayList<String?>()
        categoryArray.add(StaticMethods.getLanguageCode(context))
        // Holds a currency code, not a symbol. It only prefixes both price texts, e.g. "USD 4.99";
        // the amounts themselves come from getPaymentAmount.
        val currencySymbol =
            if (StaticMethods.isForeignUser(context)) "USD" else "INR"
        val title = subscriptionMode.title
        // Title and months go onto the card unchanged for every subId, including values that no
        // branch below handles.
        val duration = subscriptionMode.months

        subscriptionViewHolder.planNameText.text = title
        subscriptionViewHolder.monthText.text = duration

        // A View keeps one OnClickListener and setOnClickListener overwrites it. Once bindVH
        // completes, this listener has been replaced by the ClickActionListener set at the end of
        // the method.
        subscriptionViewHolder.closeButton.setOnClickListener(
            MultiActionClickListener(
                subscriptionViewHolder.itemView,
                2
            )
        )

        // subId-0 - 1 month subscription
        //subId-1 - 6 month subscription
        //subId-2 - 12 month subscription

       if (subscriptionMode.subId == "0") {
            // Monthly branch: green ticks, the 1-month background and the starterpackbtn button
            // colour.
            subscriptionViewHolder.billedDurationText.setText(R.string.txt_billed_monthly)
           // Any Exception while setting the background is swallowed, and the card keeps its
           // previous background. OutOfMemoryError is an Error, not an Exception, so it is not
           // caught here and leaves bindVH.
           try {
               subscriptionViewHolder.subParentLayout.setBackgroundResource(R.drawable.bg_subscription_1_month)
           } catch (e: Exception) {
           }
           subscriptionViewHolder.subscribeButton.setBackgroundResource(R.color.starterpackbtn)
            // Only the title, skuname, curcost, a new AppCompatActivity instance and the language
            // list carry data. Every other slot holds the literal "N/A".
            val productEntry = ProductEntry(
                subscriptionMode.title, "N/A",
                "N/A", "N/A", "N/A",
                subscriptionMode.skuname, subscriptionMode.curcost, "N/A",
                AppCompatActivity(), categoryArray
            )
            // Runs on every bind, not once per plan. Scrolling a card out of view and back can
            // send another product-view event for the same plan.
            MoEngageEventTracker.setProductViewActions(
                context,
                productEntry,
                "N/A"
            )
            // Raw cost values of the plan. getPaymentAmount converts them only when the price
            // texts are set below.
            val cur_cost = subscriptionMode.curcost
            val prev_cost = subscriptionMode.prevcost

           subscriptionViewHolder.tickIcon.setImageResource(R.drawable.ic_tick_green)

           // Each feature flag is a string compared exactly with "true". Any other value, such as
           // "TRUE" or null, counts as not included and gives ic_cross_grey with colorgraytext.
           // Example: sunsign = "true" gives ic_tick_green with black text.
           if (subscriptionMode.sunsign == "true") {
               subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.sunSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.sunSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.moonsign == "true") {
               subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.moonSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.moonSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.sookshmaprana == "true") {
               subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.sookshmaPranaText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.sookshmaPranaText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           // .equals here gives the same result as the == used for the other flags.
           if (subscriptionMode.numerology.equals("true")) {
               subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.numerologyText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.numerologyText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.mantra == "true") {

               subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.mantraDayText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.mantraDayText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.dailypanchang == "true") {
               subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.dailyPanchangText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.dailyPanchangText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.monthlyhoroscopereport == "true") {

               subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.monthlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.monthlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.yearlyhoroscopereport == "true") {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.yearlyhoroscopereport == "true") {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

            val decimalFormat = DecimalFormat("#.##", AppConstants.DECIMAL_FORMAT_SYMBOLS)
            val prevcost =
                StaticMethods.getPaymentAmount(context, prev_cost)
            // String plus Double prints the re-parsed Double, so a whole amount gains ".0". For
            // example, 499 formats as "499", parses to 499.0 and shows "INR 499.0"; 99.999 rounds
            // to "100" and shows "INR 100.0"; 12.5 shows "INR 12.5".
            subscriptionViewHolder.previousPriceText.text =
                "$currencySymbol " + decimalFormat.format(java.lang.Double.valueOf(prevcost.toDouble()))
                    .toDouble()
            // Any exception thrown in these price conversions leaves bindVH before the subscribe
            // and close listeners at its end are attached.
            val curcost =
                StaticMethods.getPaymentAmount(context, cur_cost)
            subscriptionViewHolder.currentPriceText.text =
                "$currencySymbol " + decimalFormat.format(java.lang.Double.valueOf(curcost.toDouble()))
                    .toDouble()
        } else if (subscriptionMode.subId == "1") {
            // Six-month branch: the same steps as the monthly one, but with orange ticks, the
            // 6-month background and the saverplanbtn colour.
            subscriptionViewHolder.tickIcon.setImageResource(R.drawable.ic_tick_orange)
            subscriptionViewHolder.billedDurationText.setText(R.string.txt_billed_in_6_months)
           try {
               subscriptionViewHolder.subParentLayout.setBackgroundResource(R.drawable.bg_subscription_6_months)
           } catch (e: Exception) {
           }
           subscriptionViewHolder.subscribeButton.setBackgroundResource(R.color.saverplanbtn)

            // Built exactly as in the monthly branch. The tracked entry differs only by this
            // plan's own title, skuname and curcost.
            val productEntry = ProductEntry(
                subscriptionMode.title, "N/A",
                "N/A", "N/A", "N/A",
                subscriptionMode.skuname, subscriptionMode.curcost, "N/A",
                AppCompatActivity(), categoryArray
            )
            MoEngageEventTracker.setProductViewActions(
                context,
                productEntry,
                "N/A"
            )

            val cur_cost = subscriptionMode.curcost
            val prev_cost = subscriptionMode.prevcost
           // Feature rows use the same exact "true" check as the monthly branch, ticking with
           // ic_tick_orange.
           if (subscriptionMode.sunsign == "true") {
               subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.sunSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.sunSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.moonsign == "true") {
               subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.moonSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.moonSignText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.sookshmaprana == "true") {
               subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.sookshmaPranaText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.sookshmaPranaText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.numerology == "true") {
               subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.numerologyText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.numerologyText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.mantra == "true") {
               subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.mantraDayText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.mantraDayText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.dailypanchang == "true") {
               subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.dailyPanchangText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.dailyPanchangText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.monthlyhoroscopereport == "true") {

               subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.monthlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.monthlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.yearlyhoroscopereport == "true") {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }

           if (subscriptionMode.yearlyhoroscopereport == "true") {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.black
                   )
               )
           } else {
               subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
               subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                   subscriptionViewHolder.itemView.context.resources.getColor(
                       R.color.colorgraytext
                   )
               )
           }
            // Prices take the same format-then-reparse path as in the monthly branch, with the
            // same ".0" on whole amounts.
            val decimalFormat = DecimalFormat("#.##", AppConstants.DECIMAL_FORMAT_SYMBOLS)
            val prevcost =
                StaticMethods.getPaymentAmount(context, prev_cost)
            subscriptionViewHolder.previousPriceText.text =
                "$currencySymbol " + decimalFormat.format(java.lang.Double.valueOf(prevcost.toDouble()))
                    .toDouble()
            val curcost =
                StaticMethods.getPaymentAmount(context, cur_cost)
            subscriptionViewHolder.currentPriceText.text =
                "$currencySymbol " + decimalFormat.format(java.lang.Double.valueOf(curcost.toDouble()))
                    .toDouble()
        }
        else if (subscriptionMode.subId == "2") {
            // The outer try catches only OutOfMemoryError. The inner catch of Exception cannot
            // catch it, so running out of memory while loading bg_subscription_12_months lands in
            // the fallback below. An OutOfMemoryError while setting the tick or caption also jumps
            // there, skipping the steps not yet run.
            try {
                subscriptionViewHolder.tickIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.billedDurationText.setText(R.string.txt_billed_in_12_months)
                try {
                    subscriptionViewHolder.subParentLayout.setBackgroundResource(R.drawable.bg_subscription_12_months)
                } catch (e: Exception) {
                }
                // Also set again in the fallback, so the button gets supersaverplanbtn on either
                // path.
                subscriptionViewHolder.subscribeButton.setBackgroundResource(R.color.supersaverplanbtn)
            } catch (e: OutOfMemoryError) {
                // fall back to a downsampled background bitmap
                val bgBitmap = StaticMethods.decodeSampledBitmapFromResource(holder.itemView.context.resources,R.drawable.bg_subscription_12_months, 400, 700)
                // Replaces the background with a bitmap from decodeSampledBitmapFromResource,
                // using the given width and height bounds. It is wrapped in a BitmapDrawable built
                // with the card's resources, so the drawable takes their screen density.
                subscriptionViewHolder.subParentLayout.background =
                    BitmapDrawable(holder.itemView.context.resources, bgBitmap)
                subscriptionViewHolder.subscribeButton.setBackgroundResource(R.color.supersaverplanbtn)
            }

            val productEntry = ProductEntry(
                subscriptionMode.title, "N/A",
                "N/A", "N/A", "N/A",
                subscriptionMode.skuname, subscriptionMode.curcost, "N/A",
                AppCompatActivity(), categoryArray
            )
            MoEngageEventTracker.setProductViewActions(
                context,
                productEntry,
                "N/A"
            )

            val cur_cost = subscriptionMode.curcost
            val prev_cost = subscriptionMode.prevcost

            // The same exact "true" checks, ticking with ic_tick_yellow. Colours are read through
            // holder.itemView, the same view as subscriptionViewHolder.itemView.
            if (subscriptionMode.sunsign == "true") {
                subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.sunSignText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.sunSignText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.moonsign == "true") {
                subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.moonSignText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.moonSignText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.sookshmaprana == "true") {
                subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.sookshmaPranaText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.sookshmaPranaText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.numerology == "true") {
                subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.numerologyText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.numerologyText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.mantra == "true") {
                subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.mantraDayText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.mantraDayText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.dailypanchang == "true") {
                subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.dailyPanchangText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.dailyPanchangText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.monthlyhoroscopereport == "true") {
                subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.monthlyHoroscopeText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.monthlyHoroscopeText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.yearlyHoroscopeText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                subscriptionViewHolder.yearlyHoroscopeText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            } else {
                subscriptionViewHolder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                subscriptionViewHolder.yearlyHoroscopeText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        R.color.colorgraytext
                    )
                )
            }
            val decimalFormat = DecimalFormat("#.##", AppConstants.DECIMAL_FORMAT_SYMBOLS)

            // Here the amount becomes a Double before formatting, and the formatted text is parsed
            // again with java.lang.Double.valueOf. The displayed text matches the other branches;
            // e.g. 49.5 formats as "49.5" and shows "USD 49.5".
            val prevcost = (StaticMethods.getPaymentAmount(context, prev_cost)).toDouble()
            subscriptionViewHolder.previousPriceText.setText(currencySymbol + " " + java.lang.Double.valueOf(
                decimalFormat.format(java.lang.Double.valueOf(prevcost))).toDouble())
            val curcost = (StaticMethods.getPaymentAmount(context, cur_cost)).toDouble()
            subscriptionViewHolder.currentPriceText.setText(currencySymbol + " " + java.lang.Double.valueOf(
                decimalFormat.format(java.lang.Double.valueOf(curcost))).toDouble())
        }

        // Attached on every bind with the current holder, card view, plan and this adapter. This
        // replaces the listener for whatever plan the recycled card showed before, so a press acts
        // for the plan now on screen.
        subscriptionViewHolder.subscribeButton.setOnClickListener(
            SubscriptionClickListener(
                holder,
                subscriptionViewHolder.itemView, subscriptionMode, this
            )
        )
        // Overrides the MultiActionClickListener set near the top of bindVH, so this is the close
        // handler that stays on the button.
        subscriptionViewHolder.closeButton.setOnClickListener(
            ClickActionListener(
                subscriptionViewHolder.itemView,
                3
            )
        )
    }

    /**
     * Reads the size of the shared list on each call, so it follows the caller's ArrayList without
     * holding a copy.
     */
    override fun getItemCount(): Int {
        return modes.size
    }
}
