/*
 * Top-level binding adapters that copy sold counts and cart items into row views. Amounts pass
 * through formatAmount. Profile fields pass through profileJson, which parses the item's
 * userProfile text again on every call and turns any failure into null. The two sold-count
 * adapters share one visibility rule. A null count hides the view. A count that does not parse
 * becomes 0, so it shows only when the limit is 0 or below.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.horoscope.marathi.R
import org.json.JSONObject
import java.text.DecimalFormat

/*
 * Binding adapters for the report, combo and cart rows. The cart ones come under two name sets
 * (set* and bind*), one per generation of the cart bindings; both run the same code. A binding's
 * first pass may hand in a null model, which leaves the view as it is.
 */

/** Formats a cart amount (stored in the user's currency: CartEntryListener converts it) as "<symbol><amount>", e.g. "₹499" or "$5.99". */
private fun formatAmount(view: View, currency: String?, amount: String?): String {
    // A missing or non-numeric amount becomes 0.0, so the row shows the symbol followed by "0"
    // instead of failing.
    val value = amount?.trim()?.toDoubleOrNull() ?: 0.0
    // "0.##" drops trailing zeros and keeps at most two decimals, so 499.0 gives "499" and 5.999
    // rounds to "6". A null currency adds no symbol in front.
    return (currency ?: "") + DecimalFormat("0.##", AppConstants.decimalFormatSymbols).format(value)
}

/**
 * Any exception while parsing yields null instead of propagating, so callers either skip the row
 * or show empty text.
 */
private fun profileJson(cartData: CartDataModel): JSONObject? = try {
    JSONObject(cartData.userProfile)
} catch (e: Exception) {
    null
}

/** The sold-count badge shows once the count reaches the Remote Config limit. */
fun bindIcon(imageView: ImageView, soldCount: String?, soldCountLimit: Int) {
    // Example with limit 100: "150" shows the badge, "abc" counts as 0 and hides it, and null
    // hides it whatever the limit is.
    val count = soldCount?.toIntOrNull() ?: 0
    imageView.visibility = if (soldCount != null && count >= soldCountLimit) View.VISIBLE else View.GONE
}

/** "12,345 <reports purchased>" once the count reaches the limit, else hidden. */
fun bindCountText(soldCountLimit: Int, textView: TextView, soldCount: String?) {
    // Follows the same rule as bindIcon, so the badge and this text always appear and disappear
    // together for the same count and limit.
    val count = soldCount?.toIntOrNull() ?: 0
    if (soldCount != null && count >= soldCountLimit) {
        textView.visibility = View.VISIBLE
        // The digits are grouped before the space and the localized reports_purchased label are
        // appended.
        textView.text = DecimalFormat("##,##,###", AppConstants.decimalFormatSymbols).format(count) + " " +
                textView.context.getString(R.string.reports_purchased)
    } else {
        textView.visibility = View.GONE
    }
}

/** The vedic mark is shown for every product but the numerology one ("DT"). */
fun bindVedicIcon(view: View, sku: String?) {
    // A null sku leaves the visibility as it was, like the null models of the cart adapters.
    if (sku == null) return
    view.visibility = if (sku == "DT") View.GONE else View.VISIBLE
}

/** The product's image, or for a product without one the vedic / numerology ("DT") icon. */
fun setProductImage(imageView: ImageView, cartData: CartDataModel?) {
    if (cartData == null) return
    val imageUrl = cartData.productImage
    if (!imageUrl.isNullOrEmpty()) {
        // Coil loads the URL into the view asynchronously. The return keeps the fallback icon from
        // being set over the loading image.
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView).build())
        return
    }
    // Reached for a null or empty image. "DT" gets the numerology icon, and every other sku, null
    // included, gets the vedic one.
    val icon = if (cartData.productSku == "DT") R.drawable.ic_icon_numerology else R.drawable.ic_svg_vedicastro
    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, icon))
}

fun setTimestampText(textView: TextView, timestamp: String?) {
    // Null and empty both hide the row, so an item without a time takes no space.
    if (timestamp.isNullOrEmpty()) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        textView.text = timestamp
    }
}

/** The report language of the item. */
fun setDetailsText(textView: TextView, cartData: CartDataModel?) {
    if (cartData == null) return
    textView.text = cartData.reportLanguage
}

/** The name of the profile the report is for. */
fun setProductNameText(textView: TextView, cartData: CartDataModel?) {
    if (cartData == null) return
    // optString gives "" for a missing "name", and a failed parse also gives "". Either way the
    // text is cleared instead of keeping a recycled row's value.
    textView.text = profileJson(cartData)?.optString("name") ?: ""
}

/** Birth date, time and place of that profile. */
fun setDescriptionText(textView: TextView, cartData: CartDataModel?) {
    if (cartData == null) return
    // A failed parse returns before setting the text, so the view keeps whatever it showed before.
    val profile = profileJson(cartData) ?: return
    // Empty parts are dropped before joining. With dob D, no tob and place P, the text is "D, P",
    // never "D, , P".
    textView.text = listOf(profile.optString("dob"), profile.optString("tob"), profile.optString("place_name"))
        .filter { it.isNotEmpty() }
        .joinToString(", ")
}

/** The base price, struck through, shown only when a discount lowers it. */
fun setPriceText(textView: TextView, cartData: CartDataModel?, currency: String?) {
    if (cartData == null) return
    // Both values are compared as doubles, so "499" and "499.0" count as equal and the strike
    // price hides. If neither parses, null equals null and the view hides as well.
    val base = cartData.basePrice?.toString()
    if (base.isNullOrEmpty() || base.toDoubleOrNull() == cartData.amount?.toString()?.toDoubleOrNull()) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        textView.text = formatAmount(textView, currency, base)
        // The strike flag is ORed into the existing paint flags, so flags already set on the view
        // are kept.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}

/** The amount to pay. */
fun setPriceLabelText(textView: TextView, cartData: CartDataModel?, currency: String?) {
    if (cartData == null) return
    // Always shown, even when it equals the base price that setPriceText hides in that case.
    textView.text = formatAmount(textView, currency, cartData.amount?.toString())
}

/**
 * The bind* adapters below only delegate to the set* ones. A change of behaviour belongs in the
 * set* function and reaches both name sets.
 */
fun bindProductImage(imageView: ImageView, cartData: CartDataModel?) = setProductImage(imageView, cartData)

fun bindTimestamp(textView: TextView, timestamp: String?) = setTimestampText(textView, timestamp)

fun bindDetails(textView: TextView, cartData: CartDataModel?) = setDetailsText(textView, cartData)

fun bindProductName(textView: TextView, cartData: CartDataModel?) = setProductNameText(textView, cartData)

fun bindDescription(textView: TextView, cartData: CartDataModel?) = setDescriptionText(textView, cartData)

fun bindPrice(textView: TextView, cartData: CartDataModel?, currency: String?) = setPriceText(textView, cartData, currency)

fun bindButtonText(textView: TextView, cartData: CartDataModel?, currency: String?) =
    setPriceLabelText(textView, cartData, currency)
