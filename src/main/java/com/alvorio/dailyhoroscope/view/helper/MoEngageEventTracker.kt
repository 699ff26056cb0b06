/*
 * Turns app actions such as cart views, coupon results, purchases, product and screen views,
 * profile edits and errors into MoEngage SDK calls through one stateless singleton of @JvmStatic
 * helpers. Event methods fill a d() through repeated a(value, label) calls, usually adding the
 * user name and the English app name read from resources, then pass it with a fixed event name to
 * v.e(h0.c).d only when h0.c is non-null. Attribute methods put values into a HashMap and hand it
 * to com.moengage.core.analytics.d.g. Values come from the callers plus StaticMethods lookups
 * (currency, language code, email, user name, product price), CurrentLocation.Place and one
 * SharedPreferences flag. Many event methods catch exceptions, so a string that fails numeric
 * parsing drops just that event. The methods without a try let such failures reach the caller.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods.getBoolean
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods.setBoolean
import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.presenter.CurrentLocation
import com.alvorio.dailyhoroscope.presenter.StaticMethods.GetServerUserId
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getCurrency
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getEmailId
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getInappProducts
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getLanguageCode
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getProductPrice
import com.alvorio.dailyhoroscope.presenter.StaticMethods.getUserName
import com.alvorio.horoscope.marathi.R
import com.moengage.core.d
import com.moengage.core.internal.h0
import com.moengage.core.internal.v
import com.moengage.core.model.f

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object MoEngageEventTracker {

    /**
     * Builds the Add to Cart event, with the screen label fixed to "Cart" whichever screen calls
     * it. price must parse as a Double: "199" gives 199.0, while "" or "Rs 199" throws
     * NumberFormatException. The catch prints that exception and nothing is sent.
     */
    @JvmStatic
    fun addToCartActions(
        context: Context,
        productName: String,
        sku: String,
        price: String,
        profile: String?,
        reportLanguage: String,
    ) {
        try {
            val properties = d()
            properties.a("Cart", "Screen Name")
            properties.a(sku, "SKU")
            properties.a(price.toDouble(), "Price")
            properties.a(getCurrency(context), "Currency")
            properties.a(productName, "Product")
            properties.a(profile, "Profile")
            properties.a(reportLanguage, "Report Language")
            properties.a(getLanguageCode(context), "Language")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            // This guard skips the send when h0.c is null. The same guard ends every event method
            // below, so with a null h0.c they all build their properties and then send nothing.
            h0.c?.let { v.e(it).d(context, "Add to Cart", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All four amounts arrive as Double, so no string parsing can fail here. eventName is only a
     * property; the event itself is always "CashBack Events".
     */
    @JvmStatic
    fun cashBackEvents(
        context: Context,
        walletAmount: Double,
        cashbackApplied: Double,
        cashbackReceived: Double,
        purchaseAmount: Double,
        eventName: String,
    ) {
        try {
            val properties = d()
            properties.a(walletAmount, "Wallet Amount")
            properties.a(cashbackApplied, "Cashback Applied")
            properties.a(cashbackReceived, "Cashback Received")
            properties.a(purchaseAmount, "Purchase Amount")
            properties.a(eventName, "Event name")
            properties.a(getEmailId(context), "Email Id")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "CashBack Events", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun couponFailureEvent(
        context: Context,
        price: String,
        itemCount: String,
        couponStatus: String,
        couponDetails: String,
        cartEntries: String,
        couponName: String,
    ) {
        // getEmailId runs before the try, so a failure there reaches the caller. A bad itemCount
        // or price inside the try is caught and drops the event instead.
        val emailId = getEmailId(context)
        try {
            val properties = d()
            properties.a(couponStatus, "Coupon Status")
            properties.a(couponName, "Coupon Name")
            properties.a(couponDetails, "Coupon Details")
            // Needs an integer string: "2" gives 2, but "2.0" or "" throws and the event is not
            // sent.
            properties.a(itemCount.toInt(), "ItemCount")
            properties.a(price.toDouble(), "Price")
            properties.a(getCurrency(context), "Currency")
            properties.a(cartEntries, "CartEntries")
            properties.a(getLanguageCode(context), "Language")
            properties.a(emailId, "Email")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Coupon Failure", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun couponSuccessEvent(
        context: Context,
        price: String,
        itemCount: String,
        couponStatus: String,
        couponDetails: String,
        cartEntries: String,
        couponName: String,
        couponDiscount: String,
    ) {
        val emailId = getEmailId(context)
        try {
            val properties = d()
            properties.a(couponStatus, "Coupon Status")
            properties.a(couponName, "Coupon Name")
            properties.a(couponDiscount.toDouble(), "Coupon Discount")
            properties.a(couponDetails, "Coupon Details")
            properties.a(itemCount.toInt(), "ItemCount")
            properties.a(price.toDouble(), "Price")
            properties.a(getCurrency(context), "Currency")
            properties.a(cartEntries, "CartEntries")
            properties.a(getLanguageCode(context), "Language")
            properties.a(emailId, "Email")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Coupon Success", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Product is always "Cart". price is parsed before itemCount, but nothing is sent until the
     * last line, so a bad itemCount still drops the event after the earlier properties were set.
     */
    @JvmStatic
    fun trackCartView(
        context: Context,
        cartEntries: String,
        price: String,
        itemCount: String,
        coupon: String,
    ) {
        val emailId = getEmailId(context)
        try {
            val properties = d()
            properties.a("Cart", "Product")
            properties.a(getCurrency(context), "Currency")
            properties.a(price.toDouble(), "Price")
            properties.a(cartEntries, "CartEntries")
            properties.a(getLanguageCode(context), "Language")
            properties.a(emailId, "Email")
            properties.a(coupon, "Coupon")
            properties.a(itemCount.toInt(), "ItemCount")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Cart View", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent under the name "Payment Initiate". discount arrives as a Double, while couponDiscount
     * arrives as a string and is parsed leniently below.
     */
    @JvmStatic
    fun trackCartPayAttempt(
        context: Context,
        cartEntries: String,
        price: String,
        itemCount: String,
        couponName: String,
        couponDiscount: String,
        discount: Double,
    ) {
        val emailId = getEmailId(context)
        try {
            val properties = d()
            properties.a("Cart", "Product")
            properties.a(price.toDouble(), "Price")
            properties.a(getCurrency(context), "Currency")
            properties.a(couponName, "Coupon Name")
            properties.a(couponDiscount.toDoubleOrNull(), "Coupon Discount")
            properties.a(cartEntries, "CartEntries")
            properties.a(discount, "Discount")
            properties.a(getLanguageCode(context), "Language")
            properties.a(emailId, "Email")
            properties.a(itemCount.toInt(), "ItemCount")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Payment Initiate", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception while building or sending is dropped without a stack trace, so reporting an
     * error from here never raises a further one.
     */
    @JvmStatic
    fun trackException(context: Context, s: String) {
        try {
            val properties = d()
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            properties.a(s, "Error")
            properties.a("", "Application Version")
            h0.c?.let { v.e(it).d(context, "App Exception", properties) }
        } catch (e: java.lang.Exception) {
            // Do Nothing
        }
    }

    /**
     * Builds the same three properties as trackException under another event name, but here
     * failures are printed rather than silently dropped.
     */
    @JvmStatic
    fun trackFirebaseAuthFailure(context: Context, s: String) {
        try {
            val properties = d()
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            properties.a(s, "Error")
            properties.a("", "Application Version")
            h0.c?.let { v.e(it).d(context, "Firebase Auth Failure", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes profileId, which may be null, together with h0.c to c on
     * com.moengage.core.analytics.d. It does nothing when h0.c is null.
     */
    @JvmStatic
    fun setUniqueId(context: Context, profileId: String?) {
        h0.c?.let { com.moengage.core.analytics.d.c(context, profileId, it) }
    }

    /**
     * Same guard and arguments as setUniqueId, but calls a instead of c on
     * com.moengage.core.analytics.d.
     */
    @JvmStatic
    fun updateUniqueId(context: Context, profileId: String?) {
        h0.c?.let { com.moengage.core.analytics.d.a(context, profileId, it) }
    }

    /**
     * context!! throws on a null context before any call is made. The "isEmailPassedToMoEngage"
     * preference is written only after the e call returns, so the flag becomes true only when that
     * call did not throw.
     */
    @JvmStatic
    fun updateUserEmailId(context: Context?, userEmailId: String?) {
        com.moengage.core.analytics.d.e(context!!, userEmailId, "USER_ATTRIBUTE_USER_EMAIL")
        setBoolean(context, "isEmailPassedToMoEngage", true)
    }

    /**
     * The first name is always passed. Email, birthday, gender and the property map follow only
     * when userDob is not exactly "". A null userDob passes that check; its parse then fails
     * inside the try and getAge returns 0.
     */
    @JvmStatic
    fun setTrackingUserAttributes(
        userVarients: UserVarients,
        userEmailId: String?,
        context: Context,
    ) {
        com.moengage.core.analytics.d.e(context, userVarients.userName, "USER_ATTRIBUTE_USER_FIRST_NAME")
        // The year is read once and reused, so the birthday below is always placed in the year
        // this call runs.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        if (userVarients.userDob != "") {

            com.moengage.core.analytics.d.e(context, userVarients.userName, "USER_ATTRIBUTE_USER_FIRST_NAME")
            com.moengage.core.analytics.d.e(context, userEmailId, "USER_ATTRIBUTE_USER_EMAIL")
            try {
                // Parses userDob as dd-MM-yyyy and moves its year to currentYear. It then
                // round-trips through Date.toString and that string's pattern, and finally formats
                // and reparses as MM-dd-yyyy, giving a Date at midnight of the birthday in the
                // current year. The lenient Calendar rolls day 29 of month 2 to day 1 of month 3
                // when the current year is not a leap year. A parse failure skips only the
                // birthday; gender and the map still follow.
                val date1 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(userVarients.userDob)
                val calendar = Calendar.getInstance()
                calendar.time = date1
                calendar[Calendar.YEAR] = currentYear
                val date2 = SimpleDateFormat(
                    "EEE MMM dd HH:mm:ss zzzz yyyy",
                    Locale.ENGLISH
                ).parse(calendar.time.toString())
                val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                val dateString: String = formatter.format(date2)
                com.moengage.core.analytics.d.e(
                    context,
                    formatter.parse(dateString),
                    "USER_ATTRIBUTE_USER_BDAY"
                )
            } catch (e: java.lang.Exception) {
                // no op
            }

            // Only the exact string "Male" selects f.MALE; every other value, including null or a
            // different case, takes the f.FEMALE branch.
            if (userVarients.userGender == "Male") {
                com.moengage.core.analytics.d.b(context, f.MALE)
            } else {
                com.moengage.core.analytics.d.b(context, f.FEMALE)
            }

            val dateOfBirth = userVarients.userDobDateTime
            val placeOfBirth = userVarients.userPob
            // horoscopeStyle must be a non-null integer string, and it is used directly as an
            // index into R.array.chartstyles. A null, non-numeric or out-of-range value throws out
            // of this method after the earlier calls were made, and the map below is then never
            // passed to g.
            val horoscopeStyle = getChartStyle(
                context,
                Integer.parseInt(userVarients.horoscopeStyle!!)
            )
            val age = getAge(userVarients.userDob)
            val applicationName: String = context.resources.getString(R.string.app_name_english)

            val properties: MutableMap<String, Any?> = HashMap()
            properties["Currency"] = getCurrency(context)
            // Location is added only when CurrentLocation.Place is neither null nor empty, so an
            // unknown place leaves the key out rather than sending a blank.
            if (CurrentLocation.Place != null && CurrentLocation.Place != "") {
                properties["Location"] = CurrentLocation.Place
            }
            properties["Date of Birth"] = userVarients.userDob
            properties["Time of Birth"] = dateOfBirth.time
            properties["Place of Birth"] = placeOfBirth
            properties["Chart Style"] = horoscopeStyle
            properties["Age"] = age
            properties["Application Name"] = applicationName
            com.moengage.core.analytics.d.g(context, properties)
        }
    }

    /**
     * Each single-attribute setter from here down wraps one value in a fresh map and passes it to
     * com.moengage.core.analytics.d.g. None of them catches exceptions.
     */
    @JvmStatic
    fun setUserAttributeProfileCount(context: Context, profileCount: Int) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Number of Profiles"] = profileCount
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setUserAttributeSubscriptionType(context: Context, subscriptionType: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Subscription Type"] = subscriptionType
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setUserAttributeDasa(context: Context, dasa: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Dasa"] = dasa
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setUserAttributeLanguage(context: Context, dasa: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Language"] = dasa
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setUserAttributeLogin(context: Context, isLoggedIn: Boolean) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Login"] = isLoggedIn
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setUserAttributeLastViewedProduct(context: Context, lastViewedProduct: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Last Viewed Product"] = lastViewedProduct
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * Maps the category code to a label: 1 gives "In-Depth Horoscope", 2 "Products" and 3
     * "Consultancy". Any other value, such as 0 or -1, falls to "Your Today".
     */
    @JvmStatic
    fun setUserAttributeLastViewedCategory(context: Context, lastViewedCategory: Int) {
        val properties: HashMap<String, Any> = HashMap()
        when (lastViewedCategory) {
            1 -> {
                properties["Last Viewed Category"] = "In-Depth Horoscope"
            }
            2 -> {
                properties["Last Viewed Category"] = "Products"
            }
            3 -> {
                properties["Last Viewed Category"] = "Consultancy"
            }
            else -> {
                properties["Last Viewed Category"] = "Your Today"
            }

        }
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * Does its work on a new background thread. Every failure inside is swallowed, so callers get
     * no sign of whether the attributes were passed.
     */
    @JvmStatic
    fun setUserAttributeLastPurchasedProduct(
        context: Context,
        lastPurchasedAmount: String?,
        lastPurchasedDate: String?,
    ) {
        val thread: Thread

        val runnable = Runnable {
            try {
                // An empty string, the literal "null" or a real null all become "0", so missing
                // amounts are sent as 0.0 instead of failing.
                val amount =
                    if (lastPurchasedAmount == "" || lastPurchasedAmount == "null" || lastPurchasedAmount == null) {
                        "0"
                    } else {
                        lastPurchasedAmount
                    }
                val properties: MutableMap<String, Any?> = HashMap()
                // "250" becomes 250.0. A non-numeric amount such as "abc" throws here, and the
                // catch then drops both attributes together.
                properties["Last Purchased Amount"] = amount.toDouble()
                // The date is reformatted by sdf, which returns the input unchanged, including
                // null, when it does not match the expected pattern.
                properties["Last Purchased Date"] = sdf(lastPurchasedDate)
                com.moengage.core.analytics.d.g(context, properties)
            } catch (ignored: Exception) {
                // no op
            }
        }
        // The thread is started and never joined, so this method returns before the map reaches g.
        // Its order relative to other attribute calls is not fixed.
        thread = Thread(runnable)
        thread.start()
    }

    @JvmStatic
    fun setUserAttributeCurrentLocation(context: Context, currentLocation: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Location"] = currentLocation
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * moonSign is a 1-based index string that getMoonSign converts to a name. Nothing here
     * catches, so an out-of-range or non-numeric value throws to the caller.
     */
    @JvmStatic
    fun setUserAttributeMoonSign(context: Context, moonSign: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Moon Sign"] = getMoonSign(moonSign)
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * Converts the sign through getZodiacSign with the same 1-based rule; invalid input throws to
     * the caller.
     */
    @JvmStatic
    fun setUserAttributeZodiacSign(context: Context, zodiacSign: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Zodiac Sign"] = getZodiacSign(zodiacSign)
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * The reward points stay a String and are not parsed, so any text reaches the map unchanged.
     */
    @JvmStatic
    fun setUserAttributeRewardPoint(context: Context, rewardPoint: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["reward_points"] = rewardPoint
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setTrackingWalletAmount(cashBackAmount: Double, context: Context) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Wallet Balance"] = cashBackAmount
        com.moengage.core.analytics.d.g(context, properties)
    }

    @JvmStatic
    fun setTrackingWebviewDetails(userAgentName: String, context: Context) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Webview Info"] = userAgentName
        com.moengage.core.analytics.d.g(context, properties)
    }

    /**
     * Three overloads share the "Product View Action" event name and the same labels. This one
     * passes ReportResponse fields through without any conversion.
     */
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        reportResponse: ReportResponse,
        productStatus: String,
    ) {
        try {
            val properties = d()
            properties.a(reportResponse.name, "Product")
            properties.a(reportResponse.description, "Product Subtitle")
            properties.a(reportResponse.sku, "SKU")
            properties.a(reportResponse.price, "Price")
            properties.a(reportResponse.discount, "Discount")
            properties.a(reportResponse.availableLanguages, "Language")
            properties.a(productStatus, "Status")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Product View Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This overload converts price and discount with toIntOrNull. "499" gives 499, while "499.00"
     * or "" gives null, so a bad value sends a null instead of dropping the event.
     */
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        product: ProductEntry,
        productStatus: String,
    ) {
        try {
            val properties = d()
            properties.a(product.title, "Product")
            properties.a(product.subTitle, "Product Subtitle")
            properties.a(product.sku, "SKU")
            properties.a(product.price.toIntOrNull(), "Price")
            properties.a(product.discount.toIntOrNull(), "Discount")
            properties.a(product.languages, "Language")
            properties.a(productStatus, "Status")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Product View Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the ReportResponse overload field for field, passing the ComboResponse values
     * through without conversion.
     */
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        comboResponse: ComboResponse,
        productStatus: String,
    ) {
        try {
            val properties = d()
            properties.a(comboResponse.name, "Product")
            properties.a(comboResponse.description, "Product Subtitle")
            properties.a(comboResponse.sku, "SKU")
            properties.a(comboResponse.price, "Price")
            properties.a(comboResponse.discount, "Discount")
            properties.a(comboResponse.availableLanguages, "Language")
            properties.a(productStatus, "Status")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Product View Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setPaymentDetailsActions(
        context: Context,
        sku: String,
        productName: String,
        language: String,
    ) {
        try {
            val buyNowVal =
                if (getProductPrice(sku) != null) getProductPrice(sku) else "0"
            val properties = d()
            properties.a(productName, "Buy Now")
            properties.a(sku, "SKU")
            properties.a(buyNowVal!!.toDouble(), "Price")
            properties.a(language, "Language")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Product Details Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no try, so a failure in getUserName or the resource lookup reaches the caller. The
     * parameter named string goes under the "Source" label.
     */
    @JvmStatic
    fun setLoginAction(
        context: Context,
        screenName: String,
        buttonName: String,
        loginType: String,
        userType: String,
        string: String,
    ) {
        val properties = d()
        properties.a(screenName, "Screen Name")
        properties.a(buttonName, "Button Name")
        properties.a(loginType, "Login Type")
        properties.a(userType, "User Type")
        properties.a(string, "Source")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Login Action", properties) }
    }

    @JvmStatic
    fun setLanguageChangeAction(context: Context, language: String) {
        // Has no try; the chosen language is sent as given, under "Language Selected".
        val properties = d()
        properties.a(language, "Language Selected")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Language Change Action", properties) }
    }

    @JvmStatic
    fun setBlogActions(
        context: Context,
        blogName: String,
        timeSpent: String,
    ) {
        // timeSpent is kept as the caller's string under "Time Spend" and is never parsed, so it
        // cannot fail on format.
        val properties = d()
        properties.a(blogName, "Blog Name")
        properties.a(timeSpent, "Time Spend")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Blog Action", properties) }
    }

    @JvmStatic
    fun setShareActions(context: Context, screenName: String, blog: String) {
        // Sent under "Profile Screen Action", the same event name setProfileEventActions uses, so
        // the two are told apart only by their labels.
        val properties = d()
        properties.a(screenName, "Screen Name")
        properties.a(blog, "Blog")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Profile Screen Action", properties) }
    }

    @JvmStatic
    fun setBuyNowActions(
        context: Context,
        sku: String,
        productName: String,
    ) {
        try {
            // The price comes from getProductPrice, not from the caller. A null price becomes "0",
            // and an unparsable one is caught and drops the event.
            val buyNowVal =
                if (getProductPrice(sku) != null) getProductPrice(sku) else "0"
            val properties = d()
            properties.a(productName, "Buy Now")
            properties.a(sku, "SKU")
            properties.a(buyNowVal!!.toDouble(), "Price")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Buy Now Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setBuyNowMakePayment(
        context: Context,
        productName: String,
        price: String,
        continueToPayment: String,
    ) {
        // Unlike setBuyNowActions, the price comes from the caller's string, and productName is
        // filed under the "SKU" label.
        try {
            val properties = d()
            properties.a(continueToPayment, "Continue to Payment")
            properties.a(productName, "SKU")
            properties.a(price.toDouble(), "Price")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Continue to Payment Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setPaymentFailureActions(
        context: Context,
        sku: String,
        buyNow: String,
        language: String,
        paymentGateway: String,
        transactionId: String,
    ) {
        try {
            // Same price lookup as setBuyNowActions. The gateway name and transaction id pass
            // through as strings, and parsing failures are caught.
            val buyNowVal =
                if (getProductPrice(sku) != null) getProductPrice(sku) else "0"
            val properties = d()
            properties.a(buyNow, "Buy Now")
            properties.a(sku, "SKU")
            properties.a(paymentGateway, "Payment gateway")
            properties.a(transactionId, "Transaction ID")
            properties.a(buyNowVal!!.toDouble(), "Price")
            properties.a(language, "Language")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Payment Failure", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setDownloadSampleActions(context: Context, sku: String, buyNow: String) {
        // Has the same null-to-"0" fallback, but this method has no try, so a non-numeric price
        // string throws NumberFormatException to the caller.
        val buyNowVal = if (getProductPrice(sku) != null) getProductPrice(sku) else "0"
        val properties = d()
        properties.a(buyNow, "Show Details")
        properties.a(sku, "SKU")
        properties.a(buyNowVal!!.toDouble(), "Price")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Download Sample Action", properties) }
    }


    @JvmStatic
    fun setConsultAstrologer(
        context: Context,
        screenName: String,
        astrologerName: String,
        serviceSelected: String,
        servicePrice: String,
    ) {
        // servicePrice must parse as a Double. For example, "500" gives 500.0, while "" is caught
        // and the event is dropped.
        try {
            val properties = d()
            properties.a(screenName, "Screen Name")
            properties.a(astrologerName, "Astrologer Name")
            properties.a(serviceSelected, "Service Selected")
            properties.a(servicePrice.toDouble(), "Service Price")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Consultancy Service Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setAstrologer(context: Context, astrologerName: String) {
        // Has no try. Only the astrologer name, user name and app name are sent, under
        // "Consultancy Selection Action".
        val properties = d()
        properties.a(astrologerName, "Astrologer Name")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Consultancy Selection Action", properties) }
    }

    @JvmStatic
    fun setAstrologerPayment(
        context: Context,
        astrologerName: String,
        paymentAction: String,
    ) {
        // Has no try. paymentAction is the caller's free-form string, sent under "Payment action".
        val properties = d()
        properties.a(astrologerName, "Astrologer Name")
        properties.a(paymentAction, "Payment action")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Consultancy Payment Action", properties) }
    }

    @JvmStatic
    fun exceptionTracking(context: Context, className: String, methodName: String) {
        // Unlike most event methods, this one adds neither user name nor application name.
        // className is filed under "Event" and methodName under "Exception".
        val properties = d()
        properties.a(className, "Event")
        properties.a(methodName, "Exception")
        h0.c?.let { v.e(it).d(context, "Exception Tracking", properties) }
    }

    @JvmStatic
    fun setButtonClickActions(
        context: Context,
        buyNow: String,
        screenName: String,
        targetScreenName: String,
        productName: String,
    ) {
        // Has no try. The parameter named buyNow goes under "Button Name", so this method serves
        // any button, not only purchase buttons.
        val properties = d()

        properties.a(buyNow, "Button Name")
        properties.a(screenName, "Screen Name")
        properties.a(targetScreenName, "Target Screen Name")
        properties.a(productName, "Product Name")
        properties.a(getUserName(context), "User Name")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Button Action", properties) }
    }

    @JvmStatic
    fun setPlayStoreRatingActions(context: Context, string: String) {
        // The dialog action string is stored as given. There is no rating value here, unlike
        // setRatingActions.
        val properties = d()

        properties.a(getUserName(context), "User Name")
        properties.a(string, "Dialog Action")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "PlayStore Rating Action", properties) }
    }

    @JvmStatic
    fun setRatingActions(context: Context, rate: Float, string: String) {
        // rate is passed as a Float, so no parsing can fail before the send.
        val properties = d()
        properties.a(rate, "Rating")
        properties.a(getUserName(context), "User Name")
        properties.a(string, "Dialog Action")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Rating Action", properties) }
    }

    @JvmStatic
    fun setHoroscopeCompatibilityAction(context: Context, poruthamCount: String) {
        // poruthamCount stays a string and is not converted to a number.
        val properties = d()
        properties.a(poruthamCount, "Porutham")
        properties.a(getUserName(context), "User Name")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Horoscope Compatibility Action", properties) }
    }


    @JvmStatic
    fun setProfileTracking(context: Context, appScreenName: String, profileEditStatus: String) {
        // profileEditStatus is filed under "Destination Screen", so callers pass the target screen
        // through this parameter.
        val properties = d()
        properties.a(appScreenName, "Source Screen")
        properties.a(profileEditStatus, "Destination Screen")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Profile Screen Navigation", properties) }
    }

    @JvmStatic
    fun setFieldViewActionsForReg(
        context: Context,
        appScreenName: String,
        profileEditStatus: String,
        string: String,
    ) {
        // Records which registration field was viewed and its status. It has no user name property
        // and no try.
        val properties = d()
        properties.a(appScreenName, "Screen Name")
        properties.a(profileEditStatus, "Field Name")
        properties.a(string, "Status")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Profile Field View Actions", properties) }
    }

    @JvmStatic
    fun setProfileEventActions(
        context: Context,
        profileEditStatus: String,
        appScreenName: String,
        userVariant: UserVarients?,
    ) {
        // Every field is read through ?., so a null userVariant sends null for all six profile
        // properties. horoscopeStyle is sent raw here, not mapped through getChartStyle.
        val properties = d()
        properties.a(profileEditStatus, "Action")
        properties.a(appScreenName, "Source Screen")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        properties.a(userVariant?.userName, "Name")
        properties.a(userVariant?.userGender, "Gender")
        properties.a(userVariant?.userDob, "Date of Birth")
        properties.a(userVariant?.userDobDateTime, "Time of Birth")
        properties.a(userVariant?.userPob, "Place of Birth")
        properties.a(userVariant?.horoscopeStyle, "Horoscope Style")
        h0.c?.let { v.e(it).d(context, "Profile Screen Action", properties) }
    }

    @JvmStatic
    fun setScreenViewActions(
        context: Context,
        screenName: String,
        timeTaken: String,
        sourceScreen: String,
    ) {
        // timeTaken stays the caller's string; nothing here measures or converts a duration.
        val properties = d()
        properties.a(screenName, "Screen Name")
        properties.a(timeTaken, "Time Spend")
        properties.a(sourceScreen, "Source Screen Name")
        properties.a(getUserName(context), "User Name")
        properties.a(context
            .resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "Screen View Action", properties) }
    }

    @JvmStatic
    fun setTimerViewForApi(
        context: Context,
        screenname: String,
        api_name: String,
        api_status: String,
        timetaken: String,
    ) {
        // All four API values are strings passed through unchanged. There is no user name, and no
        // try.
        val properties = d()
        properties.a(screenname, "Screen Name")
        properties.a(api_name, "API Name")
        properties.a(api_status, "Api Status")
        properties.a(timetaken, "Time taken")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "API call values", properties) }
    }

    @JvmStatic
    fun setDBExceptionTracking(context: Context, tableName: String, message: String) {
        val properties = d()
        properties.a(tableName, "Table name")
        properties.a(message, "Exception string")
        properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
        h0.c?.let { v.e(it).d(context, "DB Exception Tracking", properties) }
    }

    /**
     * zodSign is a 1-based index: "1" gives "Aries" and "12" gives "Pisces". "0", "13" or a
     * non-numeric string throws, and setUserAttributeZodiacSign does not catch it.
     */
    fun getZodiacSign(zodSign: String): String {
        val zodArray = arrayOf(
            "Aries",
            "Taurus",
            "Gemini",
            "Cancer",
            "Leo",
            "Virgo",
            "Libra",
            "Scorpio",
            "Saggitarius",
            "Capricorn",
            "Aquarius",
            "Pisces"
        )
        return zodArray[zodSign.toInt() - 1]
    }

    /**
     * Uses the same 1-based rule as getZodiacSign: "1" gives "Meesha" and "12" gives "Meena".
     * Out-of-range or non-numeric input throws to the caller.
     */
    fun getMoonSign(moonSign: String): String {
        val moonArray = arrayOf(
            "Meesha",
            "Vrishabha",
            "Mithuna",
            "Karkata",
            "Simha",
            "Kanya",
            "Tula",
            "Vrishchika",
            "Dhanu",
            "Makara",
            "Kumbha",
            "Meena"
        )
        return moonArray[moonSign.toInt() - 1]
    }

    /**
     * Returns whole years from a dd-MM-yyyy string. An unparsable or null string, or a birth date
     * after now, is caught and gives 0.
     */
    private fun getAge(dobString: String?): Int {
        var date: Date?
        var age = 0
        try {
            date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dobString)
            val now = Calendar.getInstance()
            val dob = Calendar.getInstance()
            dob.time = date
            // A future birth date throws IllegalArgumentException, which the catch below turns
            // into the default age of 0.
            require(!dob.after(now)) { "Can't be born in the future" }
            var year1 = now[Calendar.YEAR]
            val year2 = dob[Calendar.YEAR]
            age = year1 - year2
            val month1 = now[Calendar.MONTH]
            val month2 = dob[Calendar.MONTH]
            // Starts from the year difference and subtracts one when the birth day-of-year is more
            // than 3 past today's, or the birth month is later. For example, birth day 200 against
            // today 150 differs by 50 and lowers the age by one. When the months match, the else
            // branch compares day of month instead. At most one decrement applies.
            if (dob[Calendar.DAY_OF_YEAR] - now[Calendar.DAY_OF_YEAR] > 3 || month2 > month1) {
                age--
            } else if (month1 == month2) {
                val day1 = now[Calendar.DAY_OF_MONTH]
                val day2 = dob[Calendar.DAY_OF_MONTH]
                if (day2 > day1) {
                    age--
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return age
    }

    @JvmStatic
    fun setPurchaseResponseActions(
        context: Context,
        gateway: String,
        sku: String,
        price: String,
        discount: String,
        couponCode: String,
        productCount: String,
        couponName: String,
        couponDiscount: String,
        walletAmount: Double,
        transactionId: String,
        gatewayResponse: String,
        creditUsed: Double,
    ) {
        try {
            // price, discount and productCount must parse, and any failure drops the event.
            // couponDiscount is sent as the raw string, unlike the cart methods that parse it.
            val properties = d()
            properties.a(gateway, "Gateway")
            properties.a(walletAmount, "Wallet Amount")
            properties.a(creditUsed, "Credit Used")
            properties.a(sku, "SKU")
            properties.a(couponCode, "Coupon")
            properties.a(couponDiscount, "Coupon Discount")
            properties.a(couponName, "Coupon Name")
            properties.a(productCount.toInt(), "ItemCount")
            properties.a(price.toDouble(), "Price")
            properties.a(getCurrency(context), "Currency")
            properties.a(discount.toDouble(), "Discount")
            // Status is worked out per call from the in-app product list and a preference flag,
            // through getPurchaseStatus.
            properties.a(getPurchaseStatus(context, sku), "Status")
            properties.a(transactionId, "Transaction Id")
            properties.a(gatewayResponse, "Gateway Response")
            properties.a(getUserName(context), "User Name")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Purchase Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks in a fixed order. If the in-app product list contains sku, the result is the
     * successful-payment text. Otherwise a true "consultancyPurchase" preference gives the
     * submitted text, and anything else gives delivery pending. A null product list counts as not
     * containing sku.
     */
    private fun getPurchaseStatus(context: Context, sku: String): String? {
        return if (getInappProducts(context)?.contains(sku) == true) {
            context.resources.getString(R.string.succeesful_payment)
        } else if (getBoolean(context, "consultancyPurchase")) {
            context.resources.getString(R.string.submitted)
        } else {
            context.resources.getString(R.string.delivery_pending)
        }
    }

    /**
     * reportNumber is used as a 0-based index into R.array.chartstyles without any bounds check,
     * so an index past the array end throws.
     */
    private fun getChartStyle(context: Context, reportNumber: Int): String {
        val chartStyles =
            context.resources.getStringArray(R.array.chartstyles)
        return chartStyles[reportNumber]
    }

    // Reformats a purchase date; returns the input unchanged if it can't be parsed.
    private fun sdf(dateString: String?): String? {
        // Starts from the input, so the function returns it unchanged when any step below throws.
        // A null input makes parse throw, and null comes back.
        var formattedString = dateString
        try {
            // Reads a day name, day, full month name, year and 12-hour time with AM/PM. It writes
            // a two-digit day, short month, year, a comma and a zero-padded 12-hour time.
            val sdf1 = SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH)
            val sdf2 = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
            val date: Date? = sdf1.parse(dateString)
            requireNotNull(date)
            formattedString = sdf2.format(date)
        } catch (ignored: Exception) {
            // no op
        }

        return formattedString
    }

    @Throws(ParseException::class)
    private fun dateTimeFormatter(date: String): Date? {
        val dtf = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).parse(date)
        return dtf
    }

    @Throws(ParseException::class)
    private fun timeFormatter(date: String): Date? {
        val tf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(date)
        return tf
    }

    @JvmStatic
    fun trackDeeplinkEvent(context: Context, utm_source: String, utm_campaign: String) {
        try {
            // Every failure is swallowed without printing. userId and emailId come from stored
            // values, and the caller's UTM values go under "channel" and "campagin".
            val properties = d()
            properties.a(GetServerUserId(context), "userId")
            properties.a(getEmailId(context), "emailId")
            properties.a(getUserName(context), "User Name")
            properties.a(utm_source, "channel")
            properties.a(utm_campaign, "campagin")
            properties.a(context.resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "Whatsapp Event Tracking", properties) }
        } catch (e: Exception) {
            // Do Nothing
        }
    }

    @JvmStatic
    fun trackBottomBarClick(
        context: Context,
        product: String,
        popUpView: Boolean,
        floatingButton: Boolean,
        workingCorner: Int,
    ) {
        try {
            // The two booleans and the position integer need no parsing. Only the user name and
            // resource lookups inside the try can fail.
            val properties = d()
            properties.a(product, "Product")
            properties.a(popUpView, "PopUpClick")
            properties.a(floatingButton, "FloatingButtonClick")
            properties.a(workingCorner, "CurrentScreenPosition")
            properties.a(getUserName(context), "User Name")
            properties.a(context
                .resources.getString(R.string.app_name_english), "Application Name")
            h0.c?.let { v.e(it).d(context, "BottomBar Click Action", properties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
