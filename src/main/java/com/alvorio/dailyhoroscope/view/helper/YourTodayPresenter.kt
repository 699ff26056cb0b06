/*
 * Fetches a product's feature data over the network and hands a reshaped JSON string to the
 * fragment's purchase dialog, maps sign, planet and date codes to localized labels and drawables,
 * and routes notification or deep-link bundles. setUpCategories reads category_id, deepLinkAction
 * and deepLinkData from the arguments into fields. It then either selects a ViewPager page, often
 * after configuring a fragment through a static call, or starts an activity whose intent carries
 * the two deep-link extras. Without a category, saved profile-switch flags pick the page. The
 * sign-in methods build a dialog and a shared progress dialog before starting Google account
 * linking.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.p
import androidx.viewpager.widget.ViewPager
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * mView receives progress, error and purchase-dialog callbacks, mActivity is the context for web
 * requests and subscription intents, and mContext resolves strings and starts activities.
 */
class YourTodayPresenter(
    private val mView: DailyPredictionFragment,
    private val mActivity: AppCompatActivity,
    private val mContext: Context
) {
    /**
     * Set only by setUpCategories from the "category_id" argument; it stays null until a bundle
     * carrying that key arrives.
     */
    var categoryId: String? = null
    var firebaseTracker = FirebaseTracker()
    /**
     * Start as empty strings and are overwritten only when the bundle holds the matching key, so
     * values from an earlier call survive if a later bundle lacks them; getString can also leave
     * them null.
     */
    var deepLinkAction: String? = ""
    var deepLinkData: String? = ""
    /**
     * Shared by every routing branch that starts an activity; each such branch assigns it before
     * use, since reading a lateinit property first throws UninitializedPropertyAccessException.
     */
    lateinit var intent: Intent

    /**
     * Reshapes the raw product response into a JSON string with productDetails, features, price
     * and image keys for the purchase dialog. If parsing fails partway, the returned object holds
     * only the keys put before the failure, and the progress window is dismissed and an error
     * shown.
     */
    private fun parseProductFeaturesOutput(obj: String?): String {
        val jsonObject = JSONObject()
        try {
            val sb = StringBuilder()
            val jsonObject1 = JSONObject(obj)
            // Bullet points are optional; when absent, features becomes an empty string.
            if (jsonObject1.has("bulletPoints")) {
                val jsonArray = jsonObject1.getJSONArray("bulletPoints")
                for (i in 0 until jsonArray.length()) {
                    // Every bullet, including the last, is followed by a newline.
                    sb.append(jsonArray.getString(i) + "\n")
                }
            }
            // imagePath holds JSON encoded as a string, so it is parsed a second time to reach its
            // "square" entry.
            val jsonObject2 = JSONObject(jsonObject1.getString("imagePath"))
            // Final price is the list price minus all three discounts, each read as integer text;
            // for price "500", discount "100", appDiscount "50" and couponDiscount "20" the result
            // is 330.
            val price =
                jsonObject1.getString("price").toInt() - (jsonObject1.getString("discount").toInt() + jsonObject1.getString(
                    "appDiscount"
                ).toInt() + jsonObject1.getString("couponDiscount").toInt())
            jsonObject.put("productDetails", jsonObject1.getString("productDetails"))
            jsonObject.put("features", sb)
            jsonObject.put("price", price.toString())
            jsonObject.put("image", jsonObject2["square"])
        } catch (e: JSONException) {
            e.printStackTrace()
            mView.dismissProgressWindow(mActivity)
            mView.showError()
        }
        return jsonObject.toString()
    }

    /**
     * Posts a request for one SKU's feature data and, on success, opens the in-depth purchase
     * dialog. The progress window is expected to be showing already, since both callbacks dismiss
     * it.
     */
    fun getProductFeatures(sku: String) {
        val params: HashMap<String, String?> = HashMap()
        // The request type is sent as an MD5 hash of the constant name rather than the name
        // itself.
        params["rt"] = StaticMethods.md5("PREMIUM_PRODUCT_FEATURES")
        params["sku"] = sku
        val listener = WebServiceListener(object : WebServiceListener.ResponseCallback {
            override fun onSuccess(output: String?) {
                mView.dismissProgressWindow(mActivity)
                try {
                    // The response is parsed here only for its title; parseProductFeaturesOutput
                    // parses the same text again for the other fields.
                    val jsonObject = JSONObject(output)
                    // Arguments are evaluated left to right, so the features string is built
                    // before the title is read; a missing title lands in the catch below and no
                    // dialog appears.
                    mView.showInDepthPurchaseDialog(
                        sku,
                        parseProductFeaturesOutput(output),
                        jsonObject.getString("title")
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Network failure only closes the progress window and shows the fragment's error view.
            override fun onFailure(e: Exception?) {
                mView.dismissProgressWindow(mActivity)
                mView.showError()
            }
        }, mActivity)
        listener.setPostRequest(mActivity, params)
    }

    /**
     * Reads the SKU of the first entry in the remote config "today_offers" array on every access.
     * A missing key, an empty array or an entry without "sku" all raise JSONException, and the
     * getter then returns an empty string.
     */
    val todaysOfferSku: String
        get() = try {
            val jsonArray = StaticMethods.getAppRemoteConfig().getJSONArray("today_offers")
            val jsonObject = jsonArray.getJSONObject(0)
            jsonObject.getString("sku")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }

    /**
     * Maps a two-digit sign code "01" to "12" to its zodiac drawable; any other value, including
     * null or "1" without the leading zero, returns 0.
     */
    fun getZodiacImage(sign: String?): Int {
        var zodiacImage = 0
        zodiacImage = when (sign) {
            "01" -> R.drawable.zodiac1
            "02" -> R.drawable.zodiac2
            "03" -> R.drawable.zodiac3
            "04" -> R.drawable.zodiac4
            "05" -> R.drawable.zodiac5
            "06" -> R.drawable.zodiac6
            "07" -> R.drawable.zodiac7
            "08" -> R.drawable.zodiac8
            "09" -> R.drawable.zodiac9
            "10" -> R.drawable.zodiac10
            "11" -> R.drawable.zodiac11
            "12" -> R.drawable.zodiac12
            else -> zodiacImage
        }
        return zodiacImage
    }

    /**
     * Returns the localized moon-sign name for a sign code by treating it as a one-based index.
     * For example, "05" becomes 5, index 4, the simha string. The code must parse to 1 through 12;
     * null, non-numeric or out-of-range input throws.
     */
    fun getMoonSign(sign: String?): String {
        val sign_array: Array<String>
        sign_array = arrayOf(
            mContext.getString(R.string.meesha),
            mContext.getString(R.string.vrishabha),
            mContext.getString(R.string.mithuna),
            mContext.getString(R.string.karkata),
            mContext.getString(R.string.simha),
            mContext.getString(R.string.kanya),
            mContext.getString(R.string.tula),
            mContext.getString(R.string.vrishchika),
            mContext.getString(R.string.dhanu),
            mContext.getString(R.string.makara),
            mContext.getString(R.string.kumbha),
            mContext.getString(R.string.meena)
        )
        // toInt accepts both "5" and "05", unlike the exact string match in getZodiacImage.
        return sign_array[sign!!.toInt() - 1]
    }

    /**
     * Same one-based lookup as getMoonSign but over the western sun-sign names, so "01" gives
     * aries and "12" gives pisces, with the same requirement that the code parse to 1 through 12.
     */
    fun getZodiacSign(sun: String?): String {
        val sign_array: Array<String>
        sign_array = arrayOf(
            mContext.getString(R.string.aries),
            mContext.getString(R.string.taurus),
            mContext.getString(R.string.gemini),
            mContext.getString(R.string.cancer),
            mContext.getString(R.string.leo),
            mContext.getString(R.string.virgo),
            mContext.getString(R.string.libra),
            mContext.getString(R.string.scorpio),
            mContext.getString(R.string.saggitarius),
            mContext.getString(R.string.capricorn),
            mContext.getString(R.string.aquarius),
            mContext.getString(R.string.pisces)
        )
        return sign_array[sun!!.toInt() - 1]
    }

    /**
     * Rebuilds a hyphen-separated value as the localized month name, then the first part, a comma
     * and the third part. For parts P-03-Q the result is the march string, a space, P, ", " and Q.
     * The input needs at least three parts, and an unmatched middle part leaves the month empty so
     * the result starts with a space.
     */
    fun getDasaMonth(date: String): String {
        val sb = StringBuilder()
        val s = date.split("-").toTypedArray()
        var month = ""
        when (s[1]) {
            "01" -> month = mContext.getString(R.string.january_month)
            "02" -> month = mContext.getString(R.string.february_month)
            "03" -> month = mContext.getString(R.string.march_month)
            "04" -> month = mContext.getString(R.string.april_month)
            "05" -> month = mContext.getString(R.string.may_month)
            "06" -> month = mContext.getString(R.string.june_month)
            "07" -> month = mContext.getString(R.string.july_month)
            "08" -> month = mContext.getString(R.string.august_month)
            "09" -> month = mContext.getString(R.string.september_month)
            "10" -> month = mContext.getString(R.string.october_month)
            "11" -> month = mContext.getString(R.string.november_month)
            "12" -> month = mContext.getString(R.string.december_month)
        }
        sb.append(month).append(" ").append(s[0]).append(", ").append(s[2])
        return sb.toString()
    }

    /**
     * Maps either a planet name contained anywhere in the text or an exact digit from "1" to "9"
     * to a localized dasa label, and returns an empty string otherwise. Checks run in the order
     * shown, so text containing both "Moon" and "Sun" yields the moon label. Null input throws
     * because of the non-null assertion.
     */
    fun getDasa(dasaInt: String?): String? {
        var dasa: String? = ""
        dasa = if (dasaInt!!.contains("Moon") || dasaInt == "1") {
            mContext.getString(R.string.moon_dasa)
        } else if (dasaInt.contains("Sun") || dasaInt == "2") {
            mContext.getString(R.string.sun_dasa)
        } else if (dasaInt.contains("Mercury") || dasaInt == "3") {
            mContext.getString(R.string.mercury_dasa)
        } else if (dasaInt.contains("Venus") || dasaInt == "4") {
            mContext.getString(R.string.venus_dasa)
        } else if (dasaInt.contains("Mars") || dasaInt == "5") {
            mContext.getString(R.string.mars_dasa)
        } else if (dasaInt.contains("Jupiter") || dasaInt == "6") {
            mContext.getString(R.string.jupiter_dasa)
        } else if (dasaInt.contains("Saturn") || dasaInt == "7") {
            mContext.getString(R.string.saturn_dasa)
        } else if (dasaInt.contains("Rahu") || dasaInt == "8") {
            mContext.getString(R.string.rahu_dasa)
        } else if (dasaInt.contains("Ketu") || dasaInt == "9") {
            mContext.getString(R.string.ketu_dasa)
        } else {
            ""
        }
        return dasa
    }

    /**
     * Routes a launch bundle to a page or activity. When the bundle has category_id, that value
     * alone decides; an empty category_id does nothing and skips the profile-switch fallback
     * below. Without the key, or with a null bundle, profile-switch flags are consulted instead.
     */
    fun setUpCategories(args: Bundle?, viewPager: ViewPager) {
        if (args != null && args.containsKey("category_id")) {
            categoryId = args.getString("category_id")

            if (args.containsKey("deepLinkAction")) {
                deepLinkAction = args.getString("deepLinkAction")
            }
            if (args.containsKey("deepLinkData")) {
                deepLinkData = args.getString("deepLinkData")
            }

            if (categoryId != null && !categoryId.equals("")) {
                // Route the notification / deep link category to its screen
                when (categoryId) {
                    "0" -> {
                        // Each routed notification is logged twice, first as a click and then as
                        // consumed, under the same notification category.
                        val clickData = arrayOf("fcm", "click", "", "promotion")
                        firebaseTracker.track(
                            mContext,
                            FirebaseTracker.MCA_NOTIFICATION,
                            clickData
                        )

                        val consumedData = arrayOf("fcm", "consumed", "", "promotion")
                        firebaseTracker.track(
                            mContext,
                            FirebaseTracker.MCA_NOTIFICATION, consumedData
                        )

                        // list_position must be numeric text when present; for "3" the reports
                        // fragment is told to open item 3, and absent or empty values fall back to
                        // 0. Non-numeric text throws from toInt.
                        var rcPos = 0
                        rcPos =
                            if (args.containsKey("list_position") && !args.getString("list_position")
                                    .equals("")
                            ) {
                                Objects.requireNonNull(args.getString("list_position"))?.toInt()!!
                            } else {
                                0
                            }
                        // The first argument differs per category: 0 here, 2 for category "21" and
                        // 1 for "22"; null deep-link values are passed as empty strings.
                        ReportFragment.selectPage(0, rcPos, deepLinkAction ?: "", deepLinkData ?: "")
                        viewPager.currentItem = AppConstants.REPORTS_PAGE
                    }
                    "1", "4" -> {
                        // The daily prediction fragment is configured only when an action is
                        // present; otherwise the page is selected with whatever configuration it
                        // already had.
                        if (deepLinkAction != null && !deepLinkAction.equals("")) {
                            DailyPredictionFragment.configure(deepLinkAction, deepLinkData)
                        }
                        viewPager.currentItem = AppConstants.YOUR_TODAY_PAGE
                        // Categories "1" and "4" open the same page, and only "4" records the
                        // daily-notification click and consumed events.
                        if (categoryId.equals("4")) {
                            val clickData = arrayOf("app", "click", "", "daily_notification")
                            firebaseTracker.track(
                                mContext,
                                FirebaseTracker.MCA_NOTIFICATION,
                                clickData
                            )

                            val consumedData =
                                arrayOf("app", "consumed", "", "daily_notification")
                            firebaseTracker.track(
                                mContext,
                                FirebaseTracker.MCA_NOTIFICATION,
                                consumedData
                            )
                        }
                    }
                    "2" -> {
                        intent = Intent(mContext, YourOrdersActivity::class.java)
                            .putExtra("deepLinkAction", deepLinkAction)
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "7" -> {
                        ConsultancyFragment.setSelectedTab(0)
                        viewPager.currentItem = AppConstants.CONSULTANCY_PAGE
                    }
                    "8" -> {
                        intent = Intent(mContext, ChangeLanguageActivity::class.java)
                            .putExtra("deepLinkAction", deepLinkAction)
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "9" -> {
                        intent =
                            Intent(mContext, UserListAll::class.java).putExtra(
                                "deepLinkAction",
                                deepLinkAction
                            )
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "10" -> {
                        intent =
                            Intent(mContext, AstrologerDetails::class.java).putExtra(
                                "deepLinkAction",
                                deepLinkAction
                            )
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "11" -> {
                        intent =
                            Intent(mContext, StartConsultation::class.java).putExtra(
                                "deepLinkAction",
                                deepLinkAction
                            )
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "14" -> {
                        // Starts with a ProductDetails intent and an empty SKU, so if deepLinkData
                        // is null or not valid JSON that default intent is the one launched.
                        var sku = ""
                        intent = Intent(mContext, ProductDetails::class.java)
                            .putExtra("source", "free_report_buy")
                            .putExtra("sku", sku)
                        if (deepLinkData != null) {
                            try {
                                val jsonObject = JSONObject(deepLinkData)
                                // A combo product uses its SKU as both screen_name and sku; if
                                // isCombo is true but sku is missing, getString throws, the outer
                                // catch swallows it, and the combo intent is still launched with
                                // only its source extra.
                                if (jsonObject.has("isCombo") && jsonObject.getBoolean("isCombo")) {
                                    intent = Intent(mContext, ComboProductDetails::class.java)
                                        .putExtra("source", "free_report_buy")
                                    intent.putExtra("screen_name", jsonObject.getString("sku"))
                                    intent.putExtra("sku", jsonObject.getString("sku"))
                                } else {
                                    // A missing sku is tolerated here, leaving the SKU empty while
                                    // still rebuilding the ProductDetails intent with screen_name
                                    // set.
                                    try {
                                        if (jsonObject.has("sku")) {
                                            sku = jsonObject.getString("sku")
                                        }
                                    } catch (e: Exception) {
                                    }
                                    intent = Intent(mContext, ProductDetails::class.java)
                                        .putExtra("source", "free_report_buy")
                                    intent.putExtra("sku", sku)
                                    intent.putExtra("screen_name", sku)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Added after the branch so whichever intent was chosen carries the
                        // deep-link extras.
                        intent.putExtra("deepLinkAction", deepLinkAction)
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "15" -> {
                        intent =
                            Intent(mContext, DownloadSampleActivity::class.java).putExtra(
                                "deepLinkAction",
                                deepLinkAction
                            )
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "16", "24" -> {
                        intent =
                            Intent(mContext, CartActivity::class.java).putExtra(
                                "deepLinkAction",
                                deepLinkAction
                            )
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    "17" -> {
                        // Remote config flag; "1" (or empty) opens the free report fragment
                        var rewarded_ads_info = "1"
                        try {
                            rewarded_ads_info = FirebaseRemoteConfig.getInstance()
                                .getString("MAR_rewarded_ads_info")
                        } catch (e: Exception) {
                        }
                        // FirebaseRemoteConfig returns "" for a key with no value, and this is
                        // read as "1". Any other value, numeric or not, selects
                        // IndepthHoroscopeFragment, as LauncherPagerAdapter does.
                        if ((if (rewarded_ads_info != "") rewarded_ads_info else "1").toIntOrNull() == 1) {
                            // The returned fragment is not used here; only the page index below
                            // changes.
                            InDepthFreeReportFragment.getInstance(deepLinkData)
                        } else {
                            IndepthHoroscopeFragment.getInstance(deepLinkData)
                        }
                        viewPager.currentItem = AppConstants.IN_DEPTH_PAGE
                    }
                    "18" -> {
                        // Mirrors categories "1" and "4": the couple fragment is configured only
                        // when an action is present.
                        if (deepLinkAction != null && !deepLinkAction.equals("")) {
                            CoupleHoroscopeFragment.configure(deepLinkAction, deepLinkData)
                        }
                        viewPager.currentItem = AppConstants.COUPLE_PAGE
                    }
                    "19" -> {
                        // The fragment result is discarded; routing relies on the page index set
                        // next.
                        CareerFragment.getInstance()
                        viewPager.currentItem = AppConstants.CAREER_PAGE
                    }
                    "20" -> {
                        HoroscopeWebFragment.instance
                        viewPager.currentItem = AppConstants.WEALTH_PAGE
                    }
                    "21" -> {
                        var rcPos = 0
                        rcPos =
                            if (args.containsKey("list_position") && !args.getString("list_position")
                                    .equals("")
                            ) {
                                Objects.requireNonNull(args.getString("list_position"))?.toInt()!!
                            } else {
                                0
                            }
                        ReportFragment.selectPage(2, rcPos, deepLinkAction ?: "", deepLinkData ?: "")
                        viewPager.currentItem = AppConstants.REPORTS_PAGE
                    }
                    "22" -> {
                        var rcPos = 0
                        rcPos =
                            if (args.containsKey("list_position") && !args.getString("list_position")
                                    .equals("")
                            ) {
                                Objects.requireNonNull(args.getString("list_position"))?.toInt()!!
                            } else {
                                0
                            }
                        ReportFragment.selectPage(1, rcPos, deepLinkAction ?: "", deepLinkData ?: "")
                        viewPager.currentItem = AppConstants.REPORTS_PAGE
                    }
                    "23" -> {
                        if (deepLinkAction != null) {
                            if (deepLinkAction.equals("")) {

                            }
                        }
                    }
                    "25" -> if (!AppDatabase.getInstance(mContext)
                            .isCartEmpty()) {
                        // A stored notification coupon must be confirmed for replacement first.
                        // The coupon preference is cleared only when the user confirms, and only
                        // then is the cart opened.
                        if (!SharedPreferenceMethods.getFromSharedPreference(mContext,"notification_coupon").equals("")){
                            val replaceCouponDialog=CouponReplaceDialog(object:CouponReplaceDialog.OnConfirmListener{
                                override fun onConfirm() {
                                    SharedPreferenceMethods.removeSharedPreference(mContext,"notification_coupon")
                                    intent = Intent(mContext, CartActivity::class.java).putExtra("deepLinkAction", deepLinkAction)
                                    intent.putExtra("deepLinkData",deepLinkData)
                                    mContext.startActivity(intent)
                                }

                            })
                            // The replace-coupon message is formatted with the stored coupon
                            // value.
                            replaceCouponDialog.show(mContext,String.format(mContext.getString(R.string.replace_coupon),SharedPreferenceMethods.getFromSharedPreference(mContext,"notification_coupon")))
                        }else {
                            intent = Intent(mContext, CartActivity::class.java).putExtra("deepLinkAction", deepLinkAction)
                            intent.putExtra("deepLinkData",deepLinkData)
                            mContext.startActivity(intent)
                        }
                    } else {
                        val snackbar = Snackbar.make(
                            viewPager,
                            mContext.getResources().getString(R.string.empty_cart_warning),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.show()
                    }
                    "27" -> {
                        // Same page as category "7" but selects tab 1, then refreshes the
                        // launcher's navigation so it reflects the change.
                        ConsultancyFragment.setSelectedTab(1)
                        viewPager.currentItem = AppConstants.CONSULTANCY_PAGE
                        LauncherActivity.getInstance().navigation.update()
                    }
                    "31" -> {
                        // The action selects the subscription length: "6" gives the six-month SKU,
                        // "12" the yearly SKU, and anything else, including null, the monthly SKU.
                        // Objects.equals handles a null action without throwing.
                        if (Objects.equals(deepLinkAction, "6")) {
                             mContext.startActivity(Intent(mActivity, SubscriptionList::class.java).putExtra("sku","dailypredictions_6month"))
                        } else if (Objects.equals(deepLinkAction, "12")) {
                             mContext.startActivity(Intent(mActivity, SubscriptionList::class.java).putExtra("sku","dailypredictions_1year"))
                        } else {
                            mContext.startActivity(Intent(mActivity, SubscriptionList::class.java).putExtra("sku","dailypredictions_1month"))
                        }
                    }
                    "32" -> {
                        intent = Intent(mContext, RewardPointActivity::class.java)
                            .putExtra("deepLinkAction", deepLinkAction)
                        intent.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(intent)
                    }
                    else -> {
                        // Unknown categories restart the launcher activity without any deep-link
                        // extras.
                        intent =
                            Intent(mContext, LauncherActivity::class.java)
                        mContext.startActivity(intent)
                    }
                }
            }
        } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchHoroscope") ||
            SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCareer") ||
            SharedPreferenceMethods.getBoolean(mContext, "profileSwitchWealth") ||
            SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCouple") ||
            SharedPreferenceMethods.getBoolean(mContext, "profileSwitchyourToday")
        ) {
            // Flags are checked in a fixed priority: career, wealth, today, couple; when only the
            // horoscope flag is set, the final else selects the in-depth page. The flags are read
            // here but not cleared.
            if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCareer")) {
                CareerFragment.getInstance()
                viewPager.currentItem = AppConstants.CAREER_PAGE
            } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchWealth")) {
                HoroscopeWebFragment.instance
                viewPager.currentItem = AppConstants.WEALTH_PAGE
            } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchyourToday")) {
                // Empty action and data reset the fragment to its default state before the page is
                // shown.
                DailyPredictionFragment.configure("","")

                viewPager.currentItem = AppConstants.YOUR_TODAY_PAGE
            } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCouple")) {
                CoupleHoroscopeFragment.configure("","")
                viewPager.currentItem = AppConstants.COUPLE_PAGE
            } else {
                // Uses the same rule as category "17": an empty remote value counts as "1" and
                // selects the free report fragment, and any other value selects the in-depth
                // horoscope fragment.
                var rewarded_ads_info ="1"
                try {
                    rewarded_ads_info= FirebaseRemoteConfig.getInstance().getString("MAR_rewarded_ads_info")
                }catch (e:java.lang.Exception){

                }
                if ((if(rewarded_ads_info!="") rewarded_ads_info else "1").toIntOrNull()==1) {
                    InDepthFreeReportFragment.getInstance("")
                }else{
                    IndepthHoroscopeFragment.getInstance("")
                }
                viewPager.currentItem = AppConstants.IN_DEPTH_PAGE
            }
        }
    }
    /**
     * Records which button triggered sign-in in a global, then replaces the shared Google-link
     * progress dialog with a fresh one before account lookup begins. The dialog must be assigned
     * first because getGoogleAccount receives it. It is configured to ignore touches outside it
     * but can still be cancelled with back; it is not shown here.
     */
    fun signInListener(buttonType: String) {
        AppConstants.signInButtonType=buttonType
        val handleAnonymousLogin = HandleAnonymousLogin(mContext)
        StaticMethods.progressDialogGoogleLink = ProgressDialog(mContext)
        StaticMethods.progressDialogGoogleLink!!.setCanceledOnTouchOutside(false)
        StaticMethods.progressDialogGoogleLink!!.setCancelable(true)
        StaticMethods.progressDialogGoogleLink!!.setMessage(mContext.getString(R.string.please_wait_google_sync))
        handleAnonymousLogin.getGoogleAccount(mContext, StaticMethods.progressDialogGoogleLink)
    }

    /**
     * Builds the Google link prompt; a click starts sign-in with the given button type before the
     * prompt is dismissed.
     */
    fun signinDialog(buttonType: String) {
        val dialog = Dialog(mContext)
        val signIn = p.b(0, dialog.window, dialog, R.layout.google_link_dialog, R.id.btnsignin) as Button
        // Clearing the transformation method makes the button show its text exactly as set,
        // without any all-caps transform.
        signIn.transformationMethod = null
        signIn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                signInListener(buttonType)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

}
