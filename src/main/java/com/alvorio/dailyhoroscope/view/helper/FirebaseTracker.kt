/*
 * Sends analytics events to Firebase from a background coroutine, built either from a positional
 * string array or from a ready Bundle. Any failure is recorded in Crashlytics along with the
 * server user id and the JSON form of the parameters. Both methods return at once, and the
 * launched work is tied to no lifecycle. The companion holds the event names and the value length
 * cap as static fields that Java code can read directly.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context
import android.os.Bundle

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseTracker {

    fun getInstallSource(context: Context):String{
        // A blank stored referrer falls back to "none".
        return SharedPreferenceMethods.getFromSharedPreference(context, "installReferrerUrl").takeUnless { it.isBlank() } ?: "none"
    }

    /**
     * Entries in params are matched by position to source, screen, product, label, value and
     * currency. For example, ["push","home"] yields a bundle with source="push" and screen="home".
     * Null or empty params log nothing.
     */
    fun track(context: Context,type: String?, params:Array<String>?) {

        CoroutineScope(Dispatchers.Default).launch {
            val firebaseParams: Array<String> = "source,screen,product,label,value,currency"
                .split(",")
                .toTypedArray()

            if (params != null) {
                try {
                    if (params.isNotEmpty()) {
                        val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
                        val b = Bundle()

                        for ((i, key) in firebaseParams.withIndex()) {
                            // Positions past the end of params count as empty, and entries after
                            // the sixth are ignored.
                            var param = if (params.size > i) params[i] else ""
                            if(param != null && param != "" && param.length > VALUE_MAX_LENGTH) {
                                // Trims the value to VALUE_MAX_LENGTH - 1 characters, so with a
                                // cap of 100 a 150-character value keeps its first 99.
                                param = param.substring(0, VALUE_MAX_LENGTH - 1)
                            }
                            // Empty entries are left out of the bundle rather than sent as empty
                            // strings.
                            if (param=="") {
                                continue
                            }
                            if("value".equals(key)) {
                                // The value entry is stored as a double. A non-numeric string
                                // throws NumberFormatException, which skips logging the whole
                                // event and lands in the catch below.
                                b.putDouble(key, param!!.toDouble())
                            } else {
                                b.putString(key, param)
                            }
                        }
                        firebaseAnalytics.logEvent(type, b);
                    }
                }catch (e : Exception) {
                    // Sets the Crashlytics user id before recording, so the report is tied to the
                    // server user.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(StaticMethods.GetServerUserId(context))
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                    val params = com.google.gson.Gson().toJson(params)
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(params)
                }
            }
        }

    }

    /**
     * Logs the bundle unchanged under type. Null params log nothing.
     */
    fun trackEvents(context: Context,type: String?, params:Bundle?) {
        CoroutineScope(Dispatchers.Default).launch {
            if(params != null) {
                try {
                    val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.logEvent(type, params);
                }catch (e : Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(StaticMethods.GetServerUserId(context))
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                    val mParams = com.google.gson.Gson().toJson(params)
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(mParams)
                }
            }
        }

    }

    companion object {
        @JvmField
        var MCA_DEBUG = "mca_debug"
        @JvmField
        var MCA_GENERAL = "mca_general"
        @JvmField
        var MCA_SET = "mca_set"
        @JvmField
        var MCA_VISIT= "mca_visit"
        @JvmField
        var MCA_CLICK= "mca_click"
        @JvmField
        var MCA_NOTIFICATION= "mca_notification"
        @JvmField
        var MCA_CART_VIEW= "mca_cart_view"
        @JvmField
        var MCA_PURCHASE_ATTEMPT = "mca_pay_attempt"
        @JvmField
        var MCA_CONSULTANCY_PURCHASE = "mca_consultancy_purchase"
        @JvmField
        var MCA_SUBSCRIPTION_PURCHASE = "mca_subscription_purchase"
        @JvmField
        var MCA_PURCHASE= "mca_purchase"
        @JvmField
        var MCA_ADS_CLICK= "mca_ads_click"
        @JvmField
        var MCA_UPI_CLICK= "mca_upi_click"
        var MCA_UPI_SUCCESS= "mca_upi_success"
        @JvmField
        var MCA_REWARDED_ADS_CLICK= "mca_ads_click"
        @JvmField
        var MCA_LI_PAY_ATTEMPT= "mca_LI_pay_attempt"
        @JvmField
        var MCA_LI_PURCHASE= "mca_LI_purchase"
        @JvmField
        var MCA_CONTINUE_PHONE= "mca_continue_phone_number"
        @JvmField
        var MCA_CONTINUE_PAYMENT= "mca_continue_to_payment"
        @JvmField
        var MCA_PAYMENT_DETAILS_CLICK= "mca_payment_details"
        @JvmField
        var MCA_CONTINUE_TO_CART = "mca_continue_to_cart"
        @JvmField
        var PURCHASE = "purchase"
        @JvmField
        var MCA_PG_SELECTION = "mca_payment_gateway_selection"
        @JvmField
        var MCA_CONSULTANCY_PURCHASE_ATTEMPT = "mca_consultancy_pay_attempt";
        @JvmField
        var MCA_FREE_REPORT_PURCHASE_CLICK = "mca_free_report_pay_attempt";
        @JvmField
        var MCA_SHOW_VIDEO_BUY_NOW  = "mca_showvideo_buy_now";

        @JvmField
        var MCA_SUBSCRIPTION_ATTEMPT  = "mca_subscription_attempt";
        @JvmField
        var VALUE_MAX_LENGTH = 100

    }

}
