/*
 * Collects app-wide helpers in one singleton: date and time formatting, preference reads and
 * writes across several preference files, birth-profile JSON building, purchase and price lookups,
 * Remote Config readers, and dialogs, snackbars and toasts. Most methods are stateless and exposed
 * to Java through @JvmStatic, but many share state through CurrentSelectedStaticVariables,
 * CurrentLocation, AppConstants and this object's own mutable fields (the progress dialogs, the
 * snackbar and the cached messaging token). Place data moves in two steps: timezoneCalculation
 * turns a time-zone response and a LatLng into padded degree-minute strings, and setJsonInput
 * later slices those strings at fixed positions into the profile JSON, so both sides must keep the
 * same layout. Country detection writes "currency_config", which isForeignUser and the currency
 * and price helpers then read.
 */
package com.alvorio.dailyhoroscope.presenter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.alvorio.dailyhoroscope.MyApplication
import com.alvorio.dailyhoroscope.view.muhurtha.model.MuhurthaSettingsItem
import com.alvorio.dailyhoroscope.data.components.AccountLinkDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialogBuilder
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.database.OrderDatabase
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.MapBuilder
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportLoadRunnable
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.MultiTaskRunnable
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.ProfileUpdateRunnable
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.TaskRunnable
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess
import com.alvorio.horoscope.marathi.R
import com.alvorio.module.findastro.utilities.UserProfile
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import java.io.IOException
import java.net.HttpURLConnection
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object StaticMethods {

    /**
     * Name of the preference file used by saveUserAgent; as a const it is also visible to Java as
     * a static field.
     */
    const val deviceUADetails = "deviceUADetails"

    /**
     * Holds the most recent snackbar built by retry or noDataError; each call replaces it, so it
     * only ever refers to the last one created.
     */
    @JvmField var snackbarStaticView: Snackbar? = null
    /**
     * Token cache returned by getCurrentToken; it starts empty and is filled either from
     * preferences or later by the asynchronous token callback.
     */
    @JvmField var token: String? = ""
    /**
     * Shared loading dialog, created on the first showProgress call and reused afterwards;
     * dismissProgress closes it.
     */
    @JvmField var mProgressDialog: ProgressDialog? = null
    /**
     * Dialog handed to HandleAnonymousLogin.getGoogleAccount during account linking;
     * showGoogleSyncDialog and showProgressDialogGoogleLink each replace it with a new instance.
     */
    @JvmField var progressDialogGoogleLink: ProgressDialog? = null

    /**
     * DEFAULT_MONTH is zero-based like Calendar months, the same convention splitDate uses when it
     * passes a month to showDate.
     */
    const val DEFAULT_YEAR = 1999
    const val DEFAULT_MONTH = 0
    const val DEFAULT_DAY = 1
    private var db: AppDatabase? = null
    /**
     * Uses the same dd-MM-yyyy layout that getDate produces and the first splitDate overload
     * parses.
     */
    const val DEFAULT_DATE = "01-01-1999"
    /**
     * Reads the server-side user id from "AppSettings"; before SetServerUserId has run it returns
     * an empty string rather than null.
     */
    @JvmStatic fun GetServerUserId(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences(
            "AppSettings",
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getString("serverUserId", "")
    }

    /**
     * Stores the email under "emailId"; apply() writes to disk in the background, but a later read
     * in this process already sees the new value.
     */
    @JvmStatic fun SetEmailId(context: Context, emailId: String?) {
        val sharedPreference = context.getSharedPreferences(
            "AppSettings",
            Context.MODE_PRIVATE
        )
        val emailEditor = sharedPreference.edit()
        emailEditor!!.putString("emailId", emailId)
        emailEditor.apply()
    }

    /**
     * Counterpart of GetServerUserId; putting a null value removes the key, so the getter then
     * falls back to an empty string.
     */
    @JvmStatic fun SetServerUserId(context: Context, serverUserId: String?) {
        val sharedPreference = context.getSharedPreferences(
            "AppSettings",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreference.edit()
        editor.putString("serverUserId", serverUserId)
        editor.apply()
    }

    /**
     * Anonymous Firebase users always get an empty email even if one was saved earlier; with no
     * current user, or a signed-in one, the saved "emailId" is returned.
     */
    @SuppressLint("Range")
    @JvmStatic fun getEmailId(context: Context): String? {
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            return ""
        } else {
            val sharedPreference = context.getSharedPreferences(
                "AppSettings",
                Context.MODE_PRIVATE
            )
            return sharedPreference.getString("emailId", "")
        }
    }

    /**
     * Topic names for daily prediction pushes; performDefaultSubscriptions subscribes only to
     * DAILY_NOTIF_7 and records it under the "default" status key.
     */
    const val DAILY_NOTIF_TEST = "dailyPredictionNotificationTest"
    const val DAILY_NOTIF_6 = "dailyPredictionNotification6"
    const val DAILY_NOTIF_7 = "dailyPredictionNotification7"
    const val DAILY_NOTIF_8 = "dailyPredictionNotification8"
    const val DAILY_NOTIF_5 = "dailyPredictionNotification5"
    const val DAILY_NOTIF_ALL = "dailyPredictionNotificationAll"
    /**
     * The status key written after the daily subscription is this prefix, an underscore and the
     * topic name, spelled out as a literal in performDefaultSubscriptions.
     */
    const val FCMSTATUS = "fcm_notif_status"
    /**
     * Topic that performDefaultSubscriptions subscribes to until its "general" status key records
     * success.
     */
    private const val GENERAL_NOTIF = "generalNotifications"
    const val DEBUG_NOTIFICATION_TOPIC = "debugNotification"

    /**
     * Category keys for the in-app prediction products; all but TODAYOFFER also appear in
     * setInappProducts, and setSkuProducts gives most of them display names.
     */
    const val SUNSIGN_PREDICTION = "sun_sign_prediction"
    const val MOONSIGN_PREDICTION = "moon_sign_prediction"
    const val SOOKSHMA_PREDICTION = "sookshma_predictions"
    const val TODAYOFFER = "today_offer"
    const val NUMEROLOGY = "numerology"
    const val MANTHRA = "mantra"
    const val MUHURTHA = "muhurtha"
    const val PANCHANGA = "panchanga"

    const val CHART = "chart"
    const val CRJ = "crj"

    const val VERSION_PARAM = "?v=2.0.5.3-Mar"

    /////////////Method to split date///////////////////////
    @JvmStatic fun splitDate(date: String?, context: Context) {
        // Parses a dd-MM-yyyy string and opens the picker on that date; the month is decremented
        // because the picker follows Calendar's zero-based months, so a month field of "08" opens
        // on index 7.
        var splits: Array<String>? = null
        var year = 0
        var month = 0
        var day = 0

        // Null or empty input shows nothing; a part that is not a number, or fewer than three
        // dash-separated parts, makes toInt or the index throw to the caller.
        if (date != null && date != "") {
            splits = date.split("-").toTypedArray()
            day = splits[0].toInt()
            month = splits[1].toInt() - 1
            year = splits[2].toInt()
            showDate(year, month, day, context)
        }
    }

    /**
     * Splits a dash-separated date into its first three parts as text without parsing them, so
     * leading zeros stay ("05" remains "05"); extra parts are dropped and fewer than three throw
     * an index error.
     */
    @JvmStatic fun splitDate(date: String): Array<String> {
        val splits = arrayOfNulls<String>(3)
        val str = date.split("-".toRegex()).toTypedArray()
        splits[0] = str[0]
        splits[1] = str[1]
        splits[2] = str[2]
        return arrayOf(splits[0]!!, splits[1]!!, splits[2]!!)
    }

    ///////////Method to show date picker dialogue///////////////////////
    @JvmStatic fun showDate(year: Int, month: Int, day: Int, context: Context) {

        // The Context is cast to the picker's DateSelectedCallback, so only a screen implementing
        // that interface may call this; any other Context fails the cast. The latest selectable
        // date is today, taken from getDate.
        val spinnerDatePickerDialogBuilder = SpinnerDatePickerDialogBuilder()
            .context(context)
            .callback(context as SpinnerDatePickerDialog.DateSelectedCallback?)
            .spinnerTheme(R.style.DatePickerSpinner)
            .defaultDate(year, month, day)
            .maxDate(getDate())
            .build()
        spinnerDatePickerDialogBuilder.show()
    }

    /**
     * Same picker as showDate, but bounded from today up to fifty years ahead, so only present and
     * future dates can be chosen; the callback cast has the same requirement.
     */
    @JvmStatic fun showMuhurthaDate(year: Int, month: Int, day: Int, context: Context) {
        val spinnerDatePickerDialogBuilder = SpinnerDatePickerDialogBuilder()
            .context(context)
            .callback(context as SpinnerDatePickerDialog.DateSelectedCallback?)
            .spinnerTheme(R.style.DatePickerSpinner)
            .defaultDate(year, month, day)
            .maxDate(getFiftyDate())
            .minDate(getDate())
            .build()
        spinnerDatePickerDialogBuilder.show()
    }

    /**
     * Formats today, parses it back to drop the time of day, then adds fifty years and formats
     * again as dd-MM-yyyy; if the parse failed, cal would still hold the current moment and give
     * the same date.
     */
    @JvmStatic fun getFiftyDate(): String {
        val mCalendar = Calendar.getInstance()
        val currentTime = mCalendar.time
        @SuppressLint("SimpleDateFormat")
        val defaultDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(
            currentTime
        )
        val df = SimpleDateFormat("dd-MM-yyyy")
        val cal = Calendar.getInstance()

        try {
            cal.time = df.parse(defaultDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Calendar.add keeps the day of month and pins it to the month's last day when needed, so
        // a leap-day start becomes the 28th in a non-leap target year.
        cal.add(Calendar.YEAR, 50)
        @SuppressLint("SimpleDateFormat")
        val sdf1 = SimpleDateFormat("dd-MM-yyyy")
        return sdf1.format(cal.time)
    }

    ///////////Method to get current date///////////////////////
    @JvmStatic fun getDate(): String {
        // Today as dd-MM-yyyy with English digits; the same layout as DEFAULT_DATE and
        // getFiftyDate, and the bound both date pickers use.
        val mCalendar = Calendar.getInstance()
        val currentTime = mCalendar.time
        @SuppressLint("SimpleDateFormat")
        val currentDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        return currentDate.format(currentTime)
    }

    /**
     * Minute-precision timestamp that addPurchaseDataToDatabase stores as the description date of
     * each purchase row.
     */
    @JvmStatic fun getDateForDesc(): String {
        val currentTime = Calendar.getInstance().time
        val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        return currentDate.format(currentTime)
    }


    ///////////get current Time///////////////////////
    @JvmStatic fun getCurrentTime(): String {
        // Twelve-hour time with an AM/PM marker, e.g. "07:05 PM"; the English locale keeps the
        // marker in Latin letters so formatTimeHourMinute and timeString24HourFormat can parse it
        // back.
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time
        @SuppressLint("SimpleDateFormat")
        val currentDate = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        return currentDate.format(currentTime)
    }

    /////////////Method to split time///////////////////////
    @JvmStatic fun splitTime(time: String): Array<String> {
        // Splits at colons and keeps only digits in the minute part, so "09:45 PM" gives
        // ["09","45"]; the hour is not adjusted for PM, and a string without a colon throws on
        // str[1].
        val splits = arrayOfNulls<String>(2)
        val str = time.split(":".toRegex()).toTypedArray()
        splits[0] = str[0]
        splits[1] = str[1].replace("[^0-9]".toRegex(), "").trim { it <= ' ' }
        return arrayOf(splits[0]!!, splits[1]!!)
    }

    /////////////Method to split timezone///////////////////////
    private fun splitTimezone(timezone: String): Array<String> {
        // Splits an offset shaped like "5.30E" into hour, minute and direction: the dot split
        // gives "5" and "30E", the first regex keeps the leading digits "30", and the
        // digit/non-digit boundary split gives ["30","E"], whose second item is the direction.
        // Input without a dot, or without letters after the minutes, throws.
        val splits = arrayOfNulls<String>(3)
        val str = timezone.split("\\.".toRegex()).toTypedArray()
        splits[0] = str[0]
        splits[1] = str[1].split("\\D+".toRegex()).toTypedArray()[0]
        splits[2] = str[1].split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)".toRegex()).toTypedArray()[1]
        return arrayOf(splits[0]!!, splits[1]!!, splits[2]!!)
    }

    /**
     * Converts a twelve-hour time such as "07:05 PM" to twenty-four-hour "19:05"; when parsing
     * fails the input is returned unchanged after the stack trace is printed.
     */
    @JvmStatic fun formatTimeHourMinute(time: String): String {

        var time = time
        val complete12HourFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val twelveHourFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        try {
            val date = twelveHourFormat.parse(time)
            time = complete12HourFormat.format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Turns "HH:mm:ss" such as "19:05:00" into "07:05 PM"; null or empty input gives an empty
     * string, and unparseable input comes back unchanged.
     */
    @JvmStatic fun timeString12HourFormat(timeString: String?): String? {
        var timeString = timeString
        if (timeString != null && timeString != "") {
            val twelveHourFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val twentyFourHourFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            try {
                val date = twentyFourHourFormat.parse(timeString)
                timeString = twelveHourFormat.format(date!!)

            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            timeString = ""
        }
        return timeString
    }

    /**
     * Inverse of timeString12HourFormat: "07:05 PM" becomes "19:05:00", seconds always zero; on a
     * parse failure the original text is returned.
     */
    @JvmStatic fun timeString24HourFormat(time: String): String {

        var time = time
        val twentyFourHourFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val twelveHourFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        try {
            val date = twelveHourFormat.parse(time)
            time = twentyFourHourFormat.format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Re-encodes a getTodaysDate-style string ("dd MMM yyyy, hh:mm a") as compact yyyyMMdd,
     * dropping the time; any failure, including a null parse result, returns the input untouched.
     */
    @JvmStatic fun formattedDate(dateStr: String): String {
        var dates = ""
        try {
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

            val date = sdf.parse(dateStr)

            val formatter = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            dates = formatter.format(date!!)
        } catch (e: Exception) {
            dates = dateStr
        }
        return dates
    }

    /**
     * Same parse as formattedDate but keeps the time as yyyy-MM-dd HH:mm:ss; the seconds are
     * always 00 because the source only carries minutes.
     */
    @JvmStatic fun formattedSookshmaPranaDate(dateStr: String): String {
        var dates = ""
        try {
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

            val date = sdf.parse(dateStr)

            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            dates = formatter.format(date!!)
        } catch (e: Exception) {
            dates = dateStr
        }
        return dates
    }

    /**
     * Today as yyyyMMdd, the same layout formattedDate and getSubscriptionExpiryDate produce, so
     * these values line up character for character.
     */
    @JvmStatic fun getDatePredictionFormat(): String {
        val c = Calendar.getInstance()
        val todaysDate = c.time

        val df: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

        return df.format(todaysDate)
    }


    /////////////Method show snackBar to retry request/////////////////////////
    @JvmStatic fun retry(context: Context, view: View?) {
        // Shows the offline snackbar only when isNetworkAvailable reports no connection and does
        // nothing otherwise; view must be non-null because Snackbar.make needs a view to find its
        // parent, and the !! throws when it is null.
        if (!isNetworkAvailable(context)) {
            snackbarStaticView = Snackbar.make(
                view!!,
                "" + context.resources.getString(R.string.snackbar_text),
                Snackbar.LENGTH_INDEFINITE
            )

            // The empty click handler still gives the indefinite snackbar an OK button; Snackbar
            // dismisses itself when its action is tapped, which is the only way the user can close
            // it here.
            snackbarStaticView!!.setAction(
                "" + context.resources.getString(R.string.ok),
                object : View.OnClickListener {
                    override fun onClick(view: View?) {

                    }
                })
            snackbarStaticView!!.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                }

                override fun onShown(snackbar: Snackbar?) {
                }
            })
            snackbarStaticView!!.setActionTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.darkred
                )
            )
            snackbarStaticView!!.show()
        }
    }

    /////////////Method show snackBar for missing prediction data/////////////////////////
    @JvmStatic fun noDataError(context: Context, view: View?) {

        // Unlike retry, this shows its snackbar whatever the connection state; it replaces
        // snackbarStaticView, so only the latest bar stays referenced.
        snackbarStaticView = Snackbar.make(
            view!!,
            context.resources.getString(R.string.no_prediction_text),
            Snackbar.LENGTH_INDEFINITE
        )

        snackbarStaticView!!.setAction(
            "" + context.resources.getString(R.string.ok),
            object : View.OnClickListener {
                override fun onClick(view: View?) {

                }
            })
        snackbarStaticView!!.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
            }

            override fun onShown(snackbar: Snackbar?) {
            }
        })
        snackbarStaticView!!.setActionTextColor(
            ContextCompat.getColor(
                context,
                R.color.darkred
            )
        )
        snackbarStaticView!!.show()
    }

    //////////////Method to check for internet connection////////////////////
    @JvmStatic fun isNetworkAvailable(context: Context): Boolean {
        // Reports a usable connection only when an active network exists and is connected; with no
        // active network activeNetworkInfo is null and the result is false.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Performs a blocking HTTP fetch wrapped by Firebase Performance instrumentation, so it must
     * run off the main thread, where Android rejects network calls; any failure, including a null
     * or malformed URL, returns null, and decodeStream also returns null for bytes that are not an
     * image.
     */
    @JvmStatic fun getBitmapFromUrl(imageUrl: String?): Bitmap? {
        try {
            val url = URL(imageUrl)
            val connection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            return BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Returns the versionName of this app's own package, or an empty string when the package
     * lookup fails.
     */
    @JvmStatic fun getApplicationVersion(context: Context, manager: PackageManager?): String? {
        var version: String? = ""
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version
    }

    @JvmStatic fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

    /**
     * Chooses a chart style code from the first language package name the path contains: malayalam
     * gives "3", bengali "2", tamil, kannada and telugu "0", and any other path "1", so the
     * marathi package name passed by setJsonInput yields "1".
     */
    @JvmStatic fun autoSelectChartStyle(package_path: String): String {
        var chartStyle = "0"
        try {
            if (package_path.contains("com.alvorio.horoscope.malayalam")) {
                chartStyle = "3"
            } else if (package_path.contains("com.alvorio.horoscope.tamil")) {
                chartStyle = "0"
            } else if (package_path.contains("com.alvorio.horoscope.kannada")) {
                chartStyle = "0"
            } else if (package_path.contains("com.alvorio.horoscope.telugu")) {
                chartStyle = "0"
            } else if (package_path.contains("com.alvorio.horoscope.bengali")) {
                chartStyle = "2"
            } else {
                chartStyle = "1"
            }
        } catch (e: Exception) {
        }

        return chartStyle
    }

    /**
     * Separate code table for compatibility charts, checked in the same order: malayalam "1",
     * tamil, kannada and telugu "2", bengali "4", and any other path "3".
     */
    @JvmStatic fun getCompatabilityChartStyle(package_path: String): String {
        var chartStyle = "1"
        try {
            if (package_path.contains("com.alvorio.horoscope.malayalam")) {
                chartStyle = "1"
            } else if (package_path.contains("com.alvorio.horoscope.tamil")) {
                chartStyle = "2"
            } else if (package_path.contains("com.alvorio.horoscope.kannada")) {
                chartStyle = "2"
            } else if (package_path.contains("com.alvorio.horoscope.telugu")) {
                chartStyle = "2"
            } else if (package_path.contains("com.alvorio.horoscope.bengali")) {
                chartStyle = "4"
            } else {
                chartStyle = "3"
            }
        } catch (e: Exception) {
        }

        return chartStyle
    }


    /**
     * True once the user has pressed OK in rateUsPlayStore; "Maybe later" stores false, and an
     * unset key reads as whatever SharedPreferenceMethods.getBoolean defaults to.
     */
    @JvmStatic fun getSavePlaystoreRating(context: Context): Boolean {
        val alreadyratedbefore = SharedPreferenceMethods.getBoolean(context, "playrating")
        return alreadyratedbefore
    }

    /**
     * Saves the choice and logs it as a click event tagged with the home tab, whichever screen
     * opened the dialog.
     */
    private fun setSavePlaystoreRating(
        context: Context,
        rate: Boolean
    ) {
        val fireBaseTracker = FirebaseTracker()
        SharedPreferenceMethods.setBoolean(context, "playrating", rate)
        fireBaseTracker.track(
            context,
            FirebaseTracker.MCA_CLICK,
            arrayOf(
                "google_play_rating", "tab_home",
                "rating", (if (rate) "yes" else "no")
            )
        )
    }

    /**
     * Returns the "rating" status text written by setSaveRating, "true" or "false" as passed in.
     */
    @JvmStatic fun getSaveRating(context: Context): String? {
        val value = SharedPreferenceMethods.getFromSharedPreference(context, "rating")
        return value
    }

    /**
     * The star count saved by setSaveRating; it is 0 whenever the status was "false".
     */
    @JvmStatic fun getRatingValue(context: Context): Int {
        val value = SharedPreferenceMethods.getIntFromSharedPreference(context, "rating_value")
        return value
    }

    /**
     * A "false" status always stores a value of 0, so showRatingDialog treats a postponed rating
     * like a low one; any other status stores the given value. Storage errors are swallowed.
     */
    @JvmStatic fun setSaveRating(context: Context, status: String, value: Int) {
        try {
            SharedPreferenceMethods.setToSharedPreference(context, "rating", status)
            if (status.equals("false")) {
                SharedPreferenceMethods.setIntToSharedPreference(context, "rating_value", 0)
            } else {
                SharedPreferenceMethods.setIntToSharedPreference(context, "rating_value", value)
            }
        } catch (e: Exception) {
        }

    }

    @JvmStatic @JvmOverloads fun removeDatesSaved(context: Context, isReportApiCall: Boolean = false) {
        SharedPreferenceMethods.removeSharedPreference(context, "startDate")
        SharedPreferenceMethods.removeSharedPreference(context, "crjData")
        SharedPreferenceMethods.removeSharedPreference(context, "sookshmaPranaDate")
        if (!isReportApiCall) {
            SharedPreferenceMethods.removeSharedPreference(context, "reportsJsonData")
        }

        CurrentSelectedStaticVariables.apiCallDate = ""
        CurrentSelectedStaticVariables.crjCallDate = ""

        // The database must be assigned before execute because doInBackground reads the lateinit
        // field on the worker thread; without it the task fails with an uninitialized-property
        // error.
        val task = ClearStaleTablesTask()
        task.database = AppDatabase.getInstance(context)
        task.execute(context)
    }

    /**
     * Background task that empties userDailyHoroscope and userSookshmaPrana when they exist,
     * checking sqlite_master first so a missing table is skipped rather than raising an SQL error.
     * It always returns "success" and onPostExecute does nothing, so the caller learns nothing
     * about the outcome.
     */
    class ClearStaleTablesTask() : AsyncTask<Any?, Any?, Any?>() {

        /**
         * Must be set before execute; see removeDatesSaved for the order of steps.
         */
        lateinit var database: AppDatabase

        override fun doInBackground(vararg params: Any?): Any? {
            val mDatabase = database
            // The existence check returns one row only when a table with that exact name is
            // present.
            val cursor =
                mDatabase.readableDatabase.rawQuery(
                    "select DISTINCT tbl_name from sqlite_master where tbl_name = 'userDailyHoroscope'",
                    null
                )
            // use closes the cursor even if the delete throws; the delete runs in a transaction
            // marked successful before endTransaction, so the row removal is committed while the
            // table stays.
            cursor.use { cursor ->
                if (cursor != null) if (cursor.count > 0) {
                    val bsb = mDatabase.writableDatabase
                    bsb.beginTransaction()
                    bsb.delete("userDailyHoroscope", null, null)
                    bsb.setTransactionSuccessful()
                    bsb.endTransaction()
                }

            }
            var sqldb = mDatabase.readableDatabase
            if (sqldb == null || !sqldb.isOpen) {
                sqldb = mDatabase.readableDatabase
            }
            if (!sqldb.isReadOnly) {
                sqldb = mDatabase.readableDatabase
            }
            try {
                val cursor1 = sqldb.rawQuery(
                    "select DISTINCT tbl_name from sqlite_master where tbl_name = 'userSookshmaPrana'",
                    null
                )
                // A missing userSookshmaPrana table, or any failure while checking for it, ends
                // the task early with "success" and skips the second delete.
                val tableExists = cursor1.use { cursor -> cursor != null && cursor.count > 0 }
                if (!tableExists) {
                    return "success"
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                return "success"
            }
            // Removes every row of userSookshmaPrana with the same transaction pattern as the
            // first table.
            val bsb = mDatabase.writableDatabase
            bsb.beginTransaction()
            bsb.delete("userSookshmaPrana", null, null)
            bsb.setTransactionSuccessful()
            bsb.endTransaction()

            return "success"
        }

        override fun onPostExecute(result: Any?) {
        }
    }

    /**
     * Today as dd-MMM-yyyy with an English month abbreviation, so day 5 of March starts "05-Mar-".
     */
    @JvmStatic fun getCurrentDate(): String {
        val mCalendar = Calendar.getInstance()
        val currentTime = mCalendar.time
        @SuppressLint("SimpleDateFormat")
        val currentDate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        return currentDate.format(currentTime)
    }

    /**
     * Produces the "dd MMM yyyy, hh:mm a" layout that formattedDate and formattedSookshmaPranaDate
     * parse back.
     */
    @JvmStatic fun getTodaysDate(): String {
        val c = Calendar.getInstance()
        val todaysDate = c.time

        val df: DateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

        return df.format(todaysDate)
    }


    /**
     * Returns the largest power of two that still leaves both halved dimensions above the request.
     * Example: a 4000x3000 image for 500x500 has halves 2000 and 1500; the loop goes 1 to 2 to 4
     * and stops because 1500/4 = 375 is not above 500, so 4 is returned and decoding gives
     * 1000x750. Images already within the request return 1. options must come from an
     * inJustDecodeBounds decode so outWidth and outHeight are filled.
     */
    @JvmStatic fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Date-only yyyy-MM-dd, unlike getDateForDesc, which also carries hours and minutes.
     */
    @JvmStatic fun getCurrentPurchaseDate(): String {
        val currentTime = Calendar.getInstance().time
        @SuppressLint("SimpleDateFormat")
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return currentDate.format(currentTime)
    }

    /**
     * A category counts as active only when a purchase date is stored for it and that value equals
     * ApiDataProcess.getStartDate(); a stored value from any other start date reads as inactive.
     */
    @JvmStatic fun isPredictionPurchaseActive(context: Context, category: String): Boolean {
        return isNextPredictionPurchased(
            context,
            category
        ) && getPurchaseDateTime(
            context,
            category
        ).equals(ApiDataProcess.getStartDate())
    }

    /**
     * Any non-empty stored value counts as purchased; getPurchaseDateTime defaults to an empty
     * string, so a category that was never set is false.
     */
    private fun isNextPredictionPurchased(context: Context, category: String): Boolean {
        return !getPurchaseDateTime(
            context,
            category
        ).equals("")
    }

    /**
     * Reads the purchase value for a category from the preference file named by
     * CurrentSelectedStaticVariables.tagSharedPreferences, using the category string itself as the
     * key.
     */
    @JvmStatic fun getPurchaseDateTime(context: Context, purchase: String): String? {
        val preferences = context.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedPreferences,
            Context.MODE_PRIVATE
        )
        return preferences.getString(purchase, "")
    }

    /**
     * Writes the value getPurchaseDateTime reads back; storing an empty string makes the category
     * read as not purchased.
     */
    @JvmStatic fun setPurchaseDateTime(context: Context, key: String, value: String) {
        val editor =
            context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
                .edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Stores a counter under "openCount" in the tagSharedPreferences file, a different key and
     * file from the "OPEN_COUNT" value getOpenCount reads.
     */
    @JvmStatic fun setSharedPreference(context: Context, count: Int) {
        val preferences = context.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedPreferences,
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("openCount", count)
        editor.apply()
    }

    /**
     * Reads the counter written by setSharedPreference, 0 when it was never set.
     */
    @JvmStatic fun getFromSharedPreference(context: Context): Int {
        val preferences = context.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedPreferences,
            Context.MODE_PRIVATE
        )
        return preferences.getInt("openCount", 0)
    }

    /**
     * Reads "OPEN_COUNT" from "AppSettings" through the application context, 0 when absent.
     */
    @JvmStatic fun getOpenCount(activity: Activity): Int {
        return activity.applicationContext.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
            .getInt("OPEN_COUNT", 0)
    }

    //Created Method to set selected Language
    @JvmStatic fun setLanguage(language: String, context: Context) {
        // Updates the in-memory language name and saves it under "selectedLanguage", the key
        // getLanguage reads back.
        CurrentSelectedStaticVariables.languageSelected = language
        SharedPreferenceMethods.setToSharedPreference(context, "selectedLanguage", language)
    }

    //Created Method to set selected Language Code
    @JvmStatic fun setLanguageCode(lang: String, context: Context) {
        // Maps the three-letter app code to a locale code through getLanguageLocaleCode (unknown
        // codes give English), makes that the JVM default locale and saves the code as
        // "AppLanguage" in "sharedPreferenceHoroscope". Because the default locale changes,
        // formatters created without an explicit locale, such as the parser in getFiftyDate,
        // follow this language afterwards.
        CurrentSelectedStaticVariables.languageCode = lang
        val locale = getLanguageLocaleCode(lang)
        CurrentSelectedStaticVariables.locale = Locale(locale)
        Locale.setDefault(CurrentSelectedStaticVariables.locale)
        val preferences = context.getSharedPreferences(
            "sharedPreferenceHoroscope",
            Context.MODE_PRIVATE
        )
        val preferenceEditor = preferences.edit()
        preferenceEditor!!.putString("AppLanguage", CurrentSelectedStaticVariables.languageCode)
        preferenceEditor.apply()
    }

    //Created Method to get selected language
    @JvmStatic fun getLanguage(context: Context): String? {
        // Reads "selectedLanguage", caches it in CurrentSelectedStaticVariables and substitutes
        // "Marathi" when nothing was stored, so the result is never empty.
        val language = SharedPreferenceMethods.getFromSharedPreference(
            context, "selectedLanguage"
        )
        CurrentSelectedStaticVariables.languageSelected = language
        if (CurrentSelectedStaticVariables.languageSelected == null || CurrentSelectedStaticVariables.languageSelected!!.isEmpty()) {
            CurrentSelectedStaticVariables.languageSelected = "Marathi"
        }
        return CurrentSelectedStaticVariables.languageSelected
    }

    //Created Method to get selected language code
    @JvmStatic fun getLanguageCode(context: Context): String? {
        // Reads "AppLanguage" and overwrites the cached
        // CurrentSelectedStaticVariables.languageCode on every call; null or empty becomes "ENG".
        val languageCode = SharedPreferenceMethods.getFromSharedPreference(
            context, "AppLanguage"
        )
        CurrentSelectedStaticVariables.languageCode = languageCode
        if (CurrentSelectedStaticVariables.languageCode == null || CurrentSelectedStaticVariables.languageCode!!.isEmpty()) {
            CurrentSelectedStaticVariables.languageCode = "ENG"
        }
        return CurrentSelectedStaticVariables.languageCode
    }

    /**
     * Builds the code-to-name map afresh on each call; a code not listed, including a lower-case
     * one, returns "English". GUJ is listed here but not in getLanguageLocaleCode, so it gets a
     * name here yet falls back to "en" there.
     */
    @JvmStatic fun getLanguageFull(language: String): String? {
        val iso1Language = MapBuilder.createMap("ENG", "English", "HIN", "Hindi")
        iso1Language["TAM"] = "Tamil"
        iso1Language["TEL"] = "Telugu"
        iso1Language["KAN"] = "Kannada"
        iso1Language["MAL"] = "Malayalam"
        iso1Language["MAR"] = "Marathi"
        iso1Language["ORI"] = "Oriya"
        iso1Language["BEN"] = "Bengali"
        iso1Language["GUJ"] = "Gujarati"
        return if (iso1Language.containsKey(language)) {
            iso1Language[language]
        } else {
            "English"
        }
    }

    /**
     * Converts the three-letter code to a two-letter locale code, e.g. "MAR" to "mr"; unknown
     * codes, including "GUJ", give "en".
     */
    @JvmStatic fun getLanguageLocaleCode(language: String): String? {
        val iso1Language = MapBuilder.createMap("ENG", "en", "HIN", "hi")
        iso1Language["TAM"] = "ta"
        iso1Language["TEL"] = "te"
        iso1Language["KAN"] = "kn"
        iso1Language["MAL"] = "ml"
        iso1Language["MAR"] = "mr"
        iso1Language["ORI"] = "or"
        iso1Language["BEN"] = "bn"
        return if (iso1Language.containsKey(language)) {
            iso1Language[language]
        } else {
            "en"
        }
    }

    //////////////Method to set location fields////////////////
    @JvmStatic fun getLocationJson(varients: UserVarients, jsonResponse: String?, place: LatLng): String {
        // Builds the current-place JSON from a time-zone service response and a map point. Degrees
        // are whole parts and minutes are truncated, then padded into fixed strings: longitude as
        // DDD.MM plus E or W, latitude as DD.MM plus N or S, whose positions the substring calls
        // below depend on. Any missing field or parse failure returns an empty string.
        val userCurJson: String
        var userPlaceJson: JSONObject? = null
        try {
            val json = JSONObject(jsonResponse!!)
            // dstOffset is in seconds; dividing by 3600 gives hours and the later toInt drops the
            // fraction, so 19800 seconds gives 5.5 and is stored as 5.
            val rawOffset = json.getDouble("dstOffset")
            val timezone = json.getString("timezone")
            // Example: longitude 76.25 gives 76 degrees and (0.25 * 60) = 15 minutes, padded to
            // "076.15E"; latitude 10.5 gives 10 and 30, padded to "10.30N". Minutes are truncated,
            // so 0.999 of a degree gives 59, never 60.
            val lngD = Math.abs(place.longitude.toInt())
            val lthD = Math.abs(place.latitude.toInt())
            val lngM = (60 * (Math.abs(place.longitude) - lngD)).toInt()
            val lthM = (60 * (Math.abs(place.latitude) - lthD)).toInt()
            val latSign = if (place.latitude < 0) "S" else "N"
            // Zero longitude is labelled W while zero latitude is labelled N.
            val longSign = if (place.longitude <= 0) "W" else "E"
            val timecorrection = (rawOffset / 3600).toString()
            val longitude = padZ(lngD, 3) + "." + padZ(lngM, 2) + longSign
            val latitude = padZ(lthD, 2) + "." + padZ(lthM, 2) + latSign
            userPlaceJson = JSONObject()
            userPlaceJson.put("current_place", varients.userPob)
            userPlaceJson.put("currentTimeCorrection", timecorrection.toDouble().toInt())
            userPlaceJson.put("current_time_zone", timezone)
            // Offsets follow the padded layout: for latitude, characters 0-1 are degrees, 3-4
            // minutes and 5 onward the direction; longitude uses 0-2, 4-5 and 6 onward because its
            // degrees have three digits. "10.30N" gives 10, 30 and "N".
            userPlaceJson.put("current_latitude_deg", latitude.substring(0, 2).toInt())
            userPlaceJson.put("current_latitude_min", latitude.substring(3, 5).toInt())
            userPlaceJson.put("current_lat_dir", latitude.substring(5).trim { it <= ' ' })
            userPlaceJson.put("current_longitude_deg", longitude.substring(0, 3).toInt())
            userPlaceJson.put("current_longitude_min", longitude.substring(4, 6).toInt())
            userPlaceJson.put("current_long_dir", longitude.substring(6).trim { it <= ' ' })

            userCurJson = userPlaceJson.toString()

        } catch (exce: Exception) {
            exce.printStackTrace()
            return ""
        }

        return userCurJson
    }

    /**
     * Builds the full birth-profile JSON from the place fields that timezoneCalculation stored in
     * CurrentSelectedStaticVariables plus the profile's details; if any place field is missing the
     * result is an empty string, so timezoneCalculation must run first.
     */
    @JvmStatic fun setJsonInput(varients: UserVarients?): String {
        var userPlaceJson = ""
        val latitude = CurrentSelectedStaticVariables.SelectedLatitude
        val longitude = CurrentSelectedStaticVariables.SelectedLongitude
        val timezone = CurrentSelectedStaticVariables.SelectedTimeZone
        val zoneId = CurrentSelectedStaticVariables.SelectedTimeZoneId
        var region = CurrentSelectedStaticVariables.SelectedRegion
        // With no stored region, the first comma-separated part of the birth place is used;
        // "subcity" is only taken when that split throws, for example on a null userPob. A null
        // profile skips this step.
        if ((region == null || region == "") && varients != null) try {
            region = varients.userPob.split(",").toTypedArray()[0]
        } catch (e: Exception) {
            e.printStackTrace()
            region = "subcity"
        }
        // Every place field must be non-empty; region only takes part in this check and is not
        // written into the JSON.
        if (latitude == null || latitude == "" || longitude == null || longitude == "" || timezone == null || timezone == "" || zoneId == null || zoneId == "" || region == null || region == "") {
            return userPlaceJson
        }
        val tz = TimeZone.getTimeZone(zoneId)
        val calendar = Calendar.getInstance()
        calendar.timeZone = tz
        // varients must be non-null once the place fields are present, as the !! throws otherwise.
        // The get arguments are Calendar field numbers (1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE), and a failure while reading them returns an empty string.
        if (varients!!.userDobDateTime != null) {
            try {
                calendar[varients.userDobDateTime.get(1), varients.userDobDateTime.get(2), varients.userDobDateTime.get(
                    5
                ), varients.userDobDateTime.get(11)] =
                    varients.userDobDateTime.get(12)
            } catch (e: Exception) {
                e.printStackTrace()
                return userPlaceJson
            }
            try {
                // SelectedTimeCorrection is the hours text made by timezoneCalculation, such as
                // "5.5"; it is written under both timeCorrectionValue and timeCorrection,
                // truncated to whole hours. Text that does not parse sends control to the catch
                // and leaves the result empty.
                val timeCorrectionValue =
                    CurrentSelectedStaticVariables.SelectedTimeCorrection.toDouble()
                val placeJson = JSONObject()
                placeJson.put("place_name", varients.userPob)
                placeJson.put("timeCorrectionValue", timeCorrectionValue.toInt())
                // The chart style comes from the fixed marathi package name, which
                // autoSelectChartStyle maps to "1", rather than from the profile.
                placeJson.put("chartStyle", autoSelectChartStyle("com.alvorio.horoscope.marathi"))
                placeJson.put("dob", varients.userDob)
                placeJson.put("name", varients.userName)
                placeJson.put("gender", varients.userGender)
                placeJson.put("timeCorrection", timeCorrectionValue.toInt())
                placeJson.put("tob", varients.userTob)
                placeJson.put("time_zone", timezone)
                placeJson.put("version", CurrentSelectedStaticVariables.appVersion)
                // Same fixed-offset slicing as getLocationJson, so the stored latitude and
                // longitude must keep the DD.MM and DDD.MM layout built with padZ.
                placeJson.put("latitude_deg", latitude.substring(0, 2).toInt())
                placeJson.put("latitude_min", latitude.substring(3, 5).toInt())
                placeJson.put("lat_dir", latitude.substring(5).trim { it <= ' ' })
                placeJson.put("longitude_deg", longitude.substring(0, 3).toInt())
                placeJson.put("longitude_min", longitude.substring(4, 6).toInt())
                placeJson.put("long_dir", longitude.substring(6).trim { it <= ' ' })

                userPlaceJson = placeJson.toString()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return userPlaceJson
    }

    //////////////Method to set location fields////////////////
    @JvmStatic fun composeInputJson(varients: UserVarients?): String {
        // Same construction as setJsonInput, but it reads CurrentLocation instead of
        // CurrentSelectedStaticVariables, writes CurrentLocation.Place rather than the birth place
        // as place_name, and uses the profile's own horoscopeStyle as chartStyle.
        var userPlaceJson = ""
        val latitude = CurrentLocation.Latitude
        val longitude = CurrentLocation.Longitude
        val timezone = CurrentLocation.TimeZone
        val zoneId = CurrentLocation.TimeZoneId
        var region = CurrentLocation.Region
        if ((region == null || region == "") && varients != null) try {
            region = varients.userPob.split(",").toTypedArray()[0]
        } catch (e: Exception) {
            e.printStackTrace()
            region = "subcity"
        }
        if (latitude == null || latitude == "" || longitude == null || longitude == "" || timezone == null || timezone == "" || zoneId == null || zoneId == "" || region == null || region == "") {
            return userPlaceJson
        }
        val tz = TimeZone.getTimeZone(zoneId)
        val calendar = Calendar.getInstance()
        calendar.timeZone = tz
        if (varients!!.userDobDateTime != null) {
            try {
                // Sets year, month, day, hour and minute from Calendar field numbers 1, 2, 5, 11
                // and 12, the same values setJsonInput passes through its indexed set.
                calendar.apply {
                    set(varients.userDobDateTime.get(1),
                        varients.userDobDateTime.get(2),
                        varients.userDobDateTime.get(5),
                        varients.userDobDateTime.get(11),
                        varients.userDobDateTime.get(12))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return userPlaceJson
            }
            try {
                val timeCorrectionValue =
                    CurrentLocation.TimeCorrection.toDouble()
                val placeJson = JSONObject()
                placeJson.put("place_name", CurrentLocation.Place)
                placeJson.put("timeCorrectionValue", timeCorrectionValue.toInt())
                placeJson.put("chartStyle", varients.horoscopeStyle)
                placeJson.put("dob", varients.userDob)
                placeJson.put("name", varients.userName)
                placeJson.put("gender", varients.userGender)
                placeJson.put("timeCorrection", timeCorrectionValue.toInt())
                placeJson.put("tob", varients.userTob)
                placeJson.put("time_zone", timezone)
                placeJson.put("version", CurrentSelectedStaticVariables.appVersion)
                placeJson.put("latitude_deg", latitude.substring(0, 2).toInt())
                placeJson.put("latitude_min", latitude.substring(3, 5).toInt())
                placeJson.put("lat_dir", latitude.substring(5).trim { it <= ' ' })
                placeJson.put("longitude_deg", longitude.substring(0, 3).toInt())
                placeJson.put("longitude_min", longitude.substring(4, 6).toInt())
                placeJson.put("long_dir", longitude.substring(6).trim { it <= ' ' })

                userPlaceJson = placeJson.toString()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return userPlaceJson
    }

    //////////////Method to save the default profile////////////////
    @JvmStatic fun setAsDefaultProfile(context: Context?, var_user: UserVarients?) {

        // Records the default profile by saving its userId and details in "AppSettings";
        // getDefaultUser later reads only userId and loads the full record from AppDatabase. A
        // null context returns at once, and a null profile still calls apply with nothing changed.
        if (context == null) {
            return
        }
        try {
            val sharedPreference = context.getSharedPreferences(
                "AppSettings",
                Context.MODE_PRIVATE
            )

            val emailEditor = sharedPreference?.edit()
            if (emailEditor != null) {

                if (var_user != null) {
                    emailEditor.putLong("userId", var_user.userId)
                    emailEditor.putString("userName", var_user.userName)
                    emailEditor.putString("userGender", var_user.userGender)
                    emailEditor.putString("userPob", var_user.userPob)
                    emailEditor.putString("userDob", var_user.userDob)
                    emailEditor.putString("userLang", var_user.userLang)
                    emailEditor.putString("userTob", var_user.userTob)
                    // userJson is only overwritten when the profile has place JSON, so an earlier
                    // value survives a profile without one.
                    if (var_user.userPlaceJson != null) {
                        emailEditor.putString("userJson", var_user.userPlaceJson)
                    }

                }
                emailEditor.apply()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends an asynchronous GET to the IP lookup link stored in CurrentSelectedStaticVariables; on
     * success setCountryCode sets the in-memory code, and errors are ignored. The method returns
     * before any response, so the code is not yet known when it returns.
     */
    @JvmStatic fun getCountryCode(context: Context) {

        var url: String? = ""
        val queue = Volley.newRequestQueue(context)
        url = CurrentSelectedStaticVariables.ip_service_link

        val stringRequest = StringRequest(Request.Method.GET, url,
            Response.Listener<String> { response -> setCountryCode(response) },
            Response.ErrorListener {})
        queue.add(stringRequest)

    }

    /**
     * Stores the SIM country as "currency_config", or "unKnown" when the SIM reports nothing. Any
     * SIM country other than "IN" (Android reports it in lower case) resets the AppDatabase data before the value is saved.
     */
    @JvmStatic fun getCountryCodeFromSim(context: Context) {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // isForeignUser compares the stored value with "IN" ignoring case, so a lower-case SIM
        // code stored here still counts as domestic; empty or literal "null" text is treated as no
        // SIM country.
        if (!tm.simCountryIso.equals("") && tm.simCountryIso != null && !tm.simCountryIso.equals("null")
        ) {
            if (!tm.simCountryIso.equals("IN", ignoreCase = true)) {
                val appDatabase = AppDatabase.getInstance(context)
                appDatabase.resetData()

            }
            SharedPreferenceMethods.setToSharedPreference(
                context,
                "currency_config",
                tm.simCountryIso
            )

        } else {
            SharedPreferenceMethods.setToSharedPreference(context, "currency_config", "unKnown")

        }
    }

    /**
     * Parses the IP lookup response; a body that is not JSON or has no "country_code" leaves the
     * current code unchanged.
     */
    private fun setCountryCode(response: String) {
        try {
            val responseJson = JSONObject(response)
            CurrentSelectedStaticVariables.countryCode = responseJson.getString("country_code")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Resolves the country code in order: the saved "userCountryCode", then the SIM country, then
     * the asynchronous IP lookup; only a non-empty result is saved back.
     */
    @JvmStatic fun pickCountryCode(context: Context) {
        val readSharedSettings = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        if (readSharedSettings!!.contains("userCountryCode")) {
            CurrentSelectedStaticVariables.countryCode =
                readSharedSettings.getString("userCountryCode", "")
        }
        // The lookups run only when the code is exactly empty; a null code skips them all.
        if (CurrentSelectedStaticVariables.countryCode != null && CurrentSelectedStaticVariables.countryCode == "") {
            CurrentSelectedStaticVariables.countryCode =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            // getCountryCode answers later, so the check below still sees the empty SIM value and
            // nothing is saved on this pass; the IP result only lands in memory.
            if (CurrentSelectedStaticVariables.countryCode == "") {
                getCountryCode(context)
            }
            if (CurrentSelectedStaticVariables.countryCode != "") {
                val appSettings = context.getSharedPreferences(
                    "AppSettings",
                    Context.MODE_PRIVATE
                )
                val userData = appSettings!!.edit()
                userData.putString("userCountryCode", CurrentSelectedStaticVariables.countryCode)

                userData.apply()
            }
        }
    }

    /**
     * Position 0 is the prompt, 1 male and 2 female, so a spinner index maps straight onto these
     * entries.
     */
    @JvmStatic fun getGenderList(context: Context): ArrayList<String> {
        val genderList = ArrayList<String>()
        genderList.add(context.resources.getString(R.string.select_gender))
        genderList.add(context.resources.getString(R.string.male))
        genderList.add(context.resources.getString(R.string.female))
        return genderList
    }

    /**
     * Accepts only ASCII letters, digits and spaces with at least one letter: "ab 2" passes, while
     * "1234", "   ", "" and accented letters fail.
     */
    @JvmStatic fun isValidName(name: String): Boolean {
        val patterns = Pattern.compile(".*[a-zA-Z]+.*")
        val namepatterns = Pattern.compile("^[A-Za-z0-9 ]+$")
        return name.length != 0 && name.matches(namepatterns.toRegex()) && patterns.matcher(
            name
        ).matches()
    }

    /**
     * Requires at least one ASCII letter among letters, digits and spaces, so "abc 12" passes
     * while "123" and an empty or null string fail.
     */
    @JvmStatic fun isValidPlaceSearchString(searchString: String?): Boolean {
        return searchString != null && !searchString.isEmpty() && searchString.matches("[a-zA-Z0-9 ]*[a-zA-Z]+[a-zA-Z0-9 ]*]*".toRegex())
    }

    /**
     * Starts a VIEW intent for the URI with the given Context, which must be able to start
     * activities; startActivity throws when no app can handle the URI.
     */
    @JvmStatic fun openUrlBrowser(context: Context, url: Uri?) {
        val browserIntent = Intent(Intent.ACTION_VIEW, url)
        context.startActivity(browserIntent)
    }

    /**
     * Shows the link-account dialog on a transparent window; the sign-in button closes it and
     * hands over to showGoogleSyncDialog with the same handler and key.
     */
    @JvmStatic fun dialogSignInGoogle(context: Context, mGoogleSignInHandler: HandleAnonymousLogin, key: String) {
        val dialog = Dialog(context)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setContentView(R.layout.google_link_dialog)
        val sign_anonymousBtn = dialog.findViewById<View>(R.id.btnsignin) as Button
        // Clearing the transformation method shows the button text as written instead of the
        // default all-caps form.
        sign_anonymousBtn.transformationMethod = null
        sign_anonymousBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                showGoogleSyncDialog(context, mGoogleSignInHandler, key)
            }
        })
        dialog.show()
    }

    /**
     * Closes the shared progress dialog only when it is showing; exceptions, such as dismissing
     * after its window is gone, are logged so callers inside network callbacks keep running.
     */
    private fun dismissProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    ////////////Method to show custom alert box///////////////////////
    @SuppressLint("StaticFieldLeak")
    @JvmStatic fun showAlertDialog(context: Context, message: String?, listener: DialogInterface.OnClickListener?): AlertDialog.Builder {
        // Only builds the dialog: the caller must call show() on the returned builder. The OK
        // button runs the listener, or simply closes the dialog when the listener is null.
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton("OK", listener)
        return alertDialog
    }

    /**
     * Online, saves the sign-in key in Constants.userSignIn and passes a freshly configured
     * progress dialog to the handler; the dialog is not shown here. Offline, the retry snackbar
     * goes to the launcher's root layout, so a LauncherActivity instance must exist.
     */
    @JvmStatic fun showGoogleSyncDialog(context: Context, mGoogleSignInHandler: HandleAnonymousLogin, key: String) {
        if (isNetworkAvailable(context)) {
            Constants.userSignIn = key
            progressDialogGoogleLink = ProgressDialog(context)
            progressDialogGoogleLink!!.setCanceledOnTouchOutside(false)
            progressDialogGoogleLink!!.setCancelable(true)
            progressDialogGoogleLink!!.setMessage(context.getString(R.string.please_wait_google_sync))
            mGoogleSignInHandler.getGoogleAccount(context, progressDialogGoogleLink)
        } else {
            retry(context, LauncherActivity.getInstance().rootLayout)
        }
    }

    /**
     * Creates the shared dialog on first use only, then shows it only when MyApplication.debugMode
     * is set; otherwise the call has no visible effect. Any failure is swallowed.
     */
    @JvmStatic fun showProgress(context: Context) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog(context)
                mProgressDialog!!.setCanceledOnTouchOutside(false)
                mProgressDialog!!.setCancelable(true)
                mProgressDialog!!.setMessage(context.getString(R.string.syncing_data))
            }
            if (MyApplication.debugMode) {
                if (mProgressDialog != null && !mProgressDialog!!.isShowing) {
                    mProgressDialog!!.show()
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Asks the app's server for a payment hash for a Google Play purchase and, once it answers,
     * opens InAppBilling with the product, request id and report language. A progress dialog
     * covers the request and is closed in both callbacks. The profile sent as udf4 is the default
     * user's place JSON, swapped for the saved pair data for products "SM" and "CU" when such data
     * exists.
     */
    @JvmStatic fun callGetHash(
        mContext: Context,
        productCode: String,
        requestId: String,
        reportLanguage: String,
        amount: String,
        couponType: String,
        subscribed: Int
    ) {
        try {
            val progressDialog = ProgressDialog(mContext)
            progressDialog.setMessage(mContext.resources.getString(R.string.please_wait))
            progressDialog.show()
            // getDefaultUser must return a profile with valid place JSON; otherwise the !! or the
            // JSON parse throws into the catch below and no request is sent.
            var userProfile: String? = getDefaultUser(mContext)!!.userPlaceJson
            val uJson = JSONObject(userProfile)
            var userName = uJson.getString("name")

            val nUserPrefs =
                mContext.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
            // For SM and CU only the profile text changes; the name sent as profileUser still
            // comes from the default profile.
            if (productCode.equals("SM") && !nUserPrefs.getString(
                    "poruthamProfiles",
                    ""
                ).equals("")
            ) {
                userProfile = nUserPrefs.getString(
                    "poruthamProfiles", ""
                )
                val uJsn = JSONObject(getDefaultUser(mContext)!!.userPlaceJson)
                userName = uJsn.getString("name")
            } else  if (productCode.equals("CU") && !nUserPrefs.getString(
                    "COUPLESDATA",
                    ""
                ).equals("")
            ) {
                userProfile = nUserPrefs.getString(
                    "COUPLESDATA", ""
                )
                val uJsn = JSONObject(getDefaultUser(mContext)!!.userPlaceJson)
                userName = uJsn.getString("name")
            }

            // The transaction id joins two string resources and the current time in milliseconds,
            // and it is saved under "gPayIdentification" in the "TRANSACTION-KEY" file before the
            // request goes out.
            val gPayIdentificationKey =
                mContext.getString(R.string.txn_id_google_play) + mContext.resources.getString(R.string.txn_id_prefix) + System.currentTimeMillis()
            var userPrefs =
                mContext!!.getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
            var myEdit = userPrefs!!.edit();
            myEdit.putString("gPayIdentification", gPayIdentificationKey);

            myEdit.apply();

            val firebaseAuth = FirebaseAuth.getInstance()
            val params = HashMap<String?, String?>()
            params.put("key", "googlePlay")
            // The amount comes from the cached product price, or "0" when none is cached; the
            // amount argument carries the purchase source ("today"), kept in
            // AppConstants.purchaseSource for PurchaseDismissListener.
            params.put("amount",
                if (getProductPrice(productCode) == null || getProductPrice(
                        productCode
                    ).equals("")
                ) "0" else getProductPrice(productCode)
            )
            params.put("txnid", gPayIdentificationKey)
            // email and displayName come from the current Firebase user, which must be non-null;
            // an anonymous user can supply null values here.
            params.put("email", firebaseAuth.currentUser!!.email)
            params.put("productinfo", productCode)
            params.put("firstname", firebaseAuth.currentUser!!.displayName)
            params.put("profileUser", userName)
            params.put("udf1", productCode)

            params.put("udf2", requestId)
            params.put("udf3", reportLanguage)
            params.put("udf4", userProfile)
            params.put("udf5", "com.alvorio.horoscope.marathi")
            params.put(
                "mobile_number",
                SharedPreferenceMethods.getFromSharedPreference(mContext, "phoneNumber")
            )
            // The request type is the MD5 of a fixed action name, computed by md5 below;
            // getPurchaseHistoryFromServer uses the same scheme.
            params.put("rt", StaticMethods.md5("get_hash"))

            VolleyClientHelper(object : VolleyDataListener {
                var launchIntent: Intent? = null
                // The response body is not inspected: any successful reply launches billing.
                override fun OnServerDataCompleted(response: String?) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    launchIntent = Intent(mContext, InAppBilling::class.java)
                    launchIntent!!.putExtra("sku", productCode)
                    launchIntent!!.putExtra("reqid", requestId)
                    launchIntent!!.putExtra("rptLang", reportLanguage)
                    // Subscriptions are flagged separately; a coupon redemption also sets this
                    // product's cached price and real price to "0", which later price lookups for
                    // it will return.
                    if (subscribed == 1) {
                        launchIntent!!.putExtra("purchaseType", "subscription")
                        if (couponType.equals("couponRedemption")) {
                            setProductPrice(productCode, "0")
                            setProductRealPrice(productCode, "0")
                        }
                    } else {
                        launchIntent!!.putExtra("purchaseType", "purchase")
                    }
                    MoEngageEventTracker.setPaymentDetailsActions(
                        mContext,
                        productCode,
                        "googlePlay",
                        reportLanguage
                    )
                    AppConstants.purchaseSource = amount
                    mContext.startActivity(launchIntent)
                }

                // On error only the dialog is closed; billing does not start and no message is
                // shown.
                override fun OnErrorReturned(error: VolleyError?) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }).getData(mContext, "https://api.horoscope-app.example/horo/appcontroller.php", params)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Checks whether purchase_history has a profile_data column; when it does not, the table is
     * dropped, recreated with the current schema and refilled from the server. Dropping discards
     * the local rows, which is why the server fetch follows.
     */
    @JvmStatic fun checkProfileInPurchaseTable(context: Context) {
        val orderDatabase = OrderDatabase.getInstance(context)
        // SELECT * is used only for its column names; getColumnIndex returns -1 for a column the
        // table lacks.
        val cursor = orderDatabase.readableDatabase.rawQuery("SELECT * FROM purchase_history", null)
        val hasProfileColumn: Boolean
        if (cursor.getColumnIndex("profile_data") != -1) {
            hasProfileColumn = true
        } else {
            // Older tables lack the profile_data column, so the table is rebuilt and refilled from the server
            val writableDatabase = orderDatabase.writableDatabase
            writableDatabase.beginTransaction()
            writableDatabase.execSQL("DROP TABLE IF EXISTS purchase_history")
            writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS purchase_history(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_dob TEXT,report_path TEXT,order_id TEXT,product_type TEXT,purchase_amount TEXT,purchase_status TEXT,purchase_date TEXT,product_name TEXT,date_desc TEXT,reportLanguage TEXT,profile_data TEXT,purchase_currency TEXT)")
            writableDatabase.setTransactionSuccessful()
            writableDatabase.endTransaction()
            hasProfileColumn = false
        }
        cursor.close()
        if (!hasProfileColumn) {
            GetServerUserId(context)
            getPurchaseHistoryFromServer(context, true)
        }
    }

    /**
     * Packs one purchase into a positional list for OrderDatabase.addPurchaseData, so the order of
     * the adds is part of the contract; the report path is left empty, and the product name,
     * description date and currency are filled in here.
     */
    @JvmStatic fun addPurchaseDataToDatabase(
        context: Context,
        userId: String?,
        userName: String?,
        userDob: String?,
        orderId: String?,
        productType: String?,
        amount: String?,
        status: String?,
        purchaseDate: String?,
        sku: String,
        reportLanguage: String?
    ) {
        val orderDatabase = OrderDatabase.getInstance(context)
        val purchaseData = ArrayList<String?>()
        purchaseData.add(userId)
        purchaseData.add(userName)
        purchaseData.add(userDob)
        // Empty placeholder for the report path that keeps every later value at its expected
        // position.
        purchaseData.add("")
        purchaseData.add(orderId)
        purchaseData.add(productType)
        purchaseData.add(amount)
        purchaseData.add(status)
        purchaseData.add(purchaseDate)
        // getSkuProducts turns the sku into a display name, falling back to the sku itself.
        purchaseData.add(getSkuProducts(context, sku))
        purchaseData.add(getDateForDesc())
        purchaseData.add(reportLanguage)
        purchaseData.add(getCurrency(context))
        orderDatabase.addPurchaseData(purchaseData)
    }

    /**
     * Asks the server for this user's purchase history and uses only its length: an empty array
     * sets "is_first_purchase", any entries remove it. The rows themselves are not stored, and a
     * body that is not a JSON array leaves the flag as it was.
     */
    @JvmStatic fun getPurchaseHistoryFromServer(context: Context, showLoader: Boolean) {
        if (showLoader) {
            showProgress(context)
        }
        val params = HashMap<String?, String?>()
        params["user_id"] = GetServerUserId(context)
        params["rt"] = md5("PURCHASE_HISTORY")
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                val length: Int
                try {
                    if (showLoader) {
                        // The loader is closed before parsing, so it closes even when the body is
                        // not valid JSON.
                        dismissProgress()
                    }
                    length = JSONArray(response).length()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                try {
                    if (length == 0) {
                        SharedPreferenceMethods.setBoolean(context, "is_first_purchase", true)
                    } else {
                        SharedPreferenceMethods.removeBoolean(context, "is_first_purchase")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                if (showLoader) {
                    dismissProgress()
                }
            }
        }).getData(context, "https://api.horoscope-app.example/horo/appcontroller.php", params)
    }

    /**
     * Loads the profile whose id setAsDefaultProfile saved as "userId", using 0 when none was
     * saved; any exception gives null, and an id with no row gives whatever
     * AppDatabase.getUserById returns for it.
     */
    @SuppressLint("Range")
    @JvmStatic fun getDefaultUser(mContext: Context): UserVarients? {
        var var_user: UserVarients? = null
        try {
            val sharedPreference = mContext.getSharedPreferences(
                "AppSettings",
                Context.MODE_PRIVATE
            )

            val defaultUserId = sharedPreference!!.getLong("userId", defaultUserById)
            var_user = AppDatabase.getInstance(mContext)
                .getUserById(defaultUserId)
        } catch (ignore: Exception) {
        }
        return var_user
    }

    /**
     * Fallback id read when no default profile has been saved.
     */
    private const val defaultUserById: Long = 0

    /**
     * Copies the default profile into a UserProfile; with no default profile the returned object
     * is empty rather than null.
     */
    @JvmStatic fun getDefaultProfile(mContext: Context): UserProfile {

        var varUserProfile =
            UserProfile()
        var varUser = StaticMethods.getDefaultUser(mContext)
        if (varUser != null) {

            varUserProfile.userName = varUser.userName
            varUserProfile.userDob = varUser.userDob
            varUserProfile.userTob = varUser.userTob
            varUserProfile.horoscopeStyle = varUser.horoscopeStyle
            varUserProfile.userHoroscope = varUser.userHoroscope
            varUserProfile.userDailyHoroscope = varUser.userDailyHoroscope
            varUserProfile.userGender = varUser.userGender
            varUserProfile.userPob = varUser.userPob
            varUserProfile.userId = varUser.userId
            varUserProfile.userLang = varUser.userLang
            varUserProfile.userPlaceJson = varUser.userPlaceJson
            varUserProfile.userGender = varUser.userGender
        }
        return varUserProfile
    }

    /**
     * Prefers the default profile's name, then the currently selected user's; returns an empty
     * string when neither has one or a lookup throws.
     */
    @JvmStatic fun getUserName(context: Context): String? {
        var userName: String? = ""
        try {
            val defaultUser = getDefaultUser(context)
            if (defaultUser != null && defaultUser.userName != null) {
                userName = defaultUser.userName
            } else {
                val selectedUser = CurrentSelectedStaticVariables.selectedUser
                if (selectedUser != null && selectedUser.userName != null) {
                    userName = CurrentSelectedStaticVariables.selectedUser.userName
                }
            }
        } catch (ignore: Exception) {
        }
        return userName
    }

    /**
     * A profile counts as complete only when time, date, place and name are all non-empty; gender
     * and place JSON are not checked.
     */
    @JvmStatic fun isProfileValid(varients: UserVarients?): Boolean {
        return varients != null && varients.userTob != null && varients.userTob != ""
                && varients.userDob != null && varients.userDob != "" && varients.userPob != null
                && varients.userPob != "" && varients.userName != null
                && varients.userName != ""
    }

    /**
     * Converts degrees and minutes to signed decimal degrees: "76", "15", "E" gives 76.25, and any
     * direction other than "E" gives a negative value. Float arithmetic limits the precision, and
     * a null argument throws at its !!.
     */
    @JvmStatic fun getLongitudeDecimal(longD: String?, longM: String?, longS: String?): String {
        var longitudeDecimal = ""
        var longitudeVal = 0f
        val longM_sep = (longM!!.toFloat() / 60)
        longitudeVal = longD!!.toFloat() + longM_sep

        if (longS!!.equals("E")) {
            longitudeDecimal = longitudeVal.toString()
        } else {
            longitudeDecimal = (-longitudeVal).toString()
        }
        return longitudeDecimal
    }

    /**
     * Same conversion for latitude, where only "N" is positive: "10", "30", "S" gives -10.5.
     */
    @JvmStatic fun getLatitudeDecimal(latD: String?, latM: String?, latS: String?): String {
        var latitudeDecimal = ""
        var latitudeVal = 0f
        val latM_sep = (latM!!.toFloat() / 60)
        latitudeVal = latD!!.toFloat() + latM_sep

        if (latS!!.equals("N")) {
            latitudeDecimal = latitudeVal.toString()
        } else {
            latitudeDecimal = (-latitudeVal).toString()
        }
        return latitudeDecimal
    }

    /**
     * Turns a profile JSON into partner fields for a matching request and merges them into
     * profileJson: gender "Male" fills the B-prefixed keys, anything else the G-prefixed keys.
     * Date, time and offset are split by splitDate, splitTime and splitTimezone. If any step
     * throws, the original profileJson text is returned.
     */
    @JvmStatic fun getPoruthamInput(
        newPorutham_input: String,
        profileJson: JSONObject
    ): String {
        var jsonObject: JSONObject

        var ret = profileJson.toString()
        var mergingJson: JSONObject? = null

        try {
            jsonObject = JSONObject()

            val json = JSONObject(newPorutham_input)
            // dob must be dash-separated with the day first, since index 0 is used as the day and
            // index 1 as the month; tob is split at ":" and keeps only the minute digits.
            val dob = splitDate(json.getString("dob"))
            val tob = splitTime(json.getString("tob"))
            val timezone = splitTimezone(json.getString("time_zone"))
            val timeCorrectionValue = json.getString("timeCorrectionValue")
            jsonObject = JSONObject()
            // get returns the stored value and equals compares exactly, so "male" in lower case
            // goes to the G branch.
            if (json.get("gender").equals("Male")) {

                jsonObject.put("BBirthday", dob[0])
                jsonObject.put("BBirthYear", dob[2])
                jsonObject.put("BBirthMonth", dob[1])
                jsonObject.put("BBirthHour", tob[0])
                jsonObject.put("BBirthMinute", tob[1])
                jsonObject.put("BTimeZoneHour", timezone[0])
                jsonObject.put("BTimeZoneMin", timezone[1])
                jsonObject.put("BTimeZoneDir", timezone[2])
                jsonObject.put("BTimeZoneCorrection", timeCorrectionValue)
                jsonObject.put("BLatDegree", json.getString("latitude_deg"))
                jsonObject.put("BLatMinute", json.getString("latitude_min"))
                jsonObject.put("BLatDirection", json.getString("lat_dir"))
                jsonObject.put("BLongDegree", json.getString("longitude_deg"))
                jsonObject.put("BLongMinute", json.getString("longitude_min"))
                jsonObject.put("BLongDirection", json.getString("long_dir"))
            } else {

                jsonObject.put("GBirthDay", dob[0])
                jsonObject.put("GBirthYear", dob[2])
                jsonObject.put("GBirthMonth", dob[1])
                jsonObject.put("GBirthHour", tob[0])
                jsonObject.put("GBirthMinute", tob[1])
                jsonObject.put("GTimeZoneHour", timezone[0])
                jsonObject.put("GTimeZoneMin", timezone[1])
                jsonObject.put("GTimeZoneDir", timezone[2])
                jsonObject.put("GTimeZoneCorrection", timeCorrectionValue)
                jsonObject.put("GLatDegree", json.getString("latitude_deg"))
                jsonObject.put("GLatMinute", json.getString("latitude_min"))
                jsonObject.put("GLatDirection", json.getString("lat_dir"))
                jsonObject.put("GLongDegree", json.getString("longitude_deg"))
                jsonObject.put("GLongMinute", json.getString("longitude_min"))
                jsonObject.put("GLongDirection", json.getString("long_dir"))
            }


            val object1 = JSONObject()
            object1.put("Object1", profileJson)
            object1.put("Object2", jsonObject)

            // mergeJson copies profileJson first and the new keys second, so a key present in both
            // ends up with the partner value.
            mergingJson = mergeJson(profileJson, jsonObject)
            ret = mergingJson.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret
    }

    //getting json _string from gson object
    @JvmStatic fun getGsonInput(arrayList: ArrayList<HashMap<String, String>>): String {
        // Serializes the list of maps and strips every square bracket, so a one-map list becomes a
        // single JSON object; several maps give comma-joined objects, and brackets inside values
        // are removed as well.
        return Gson().toJson(arrayList).replace("[", "").replace("]", "")
    }

    // Zero-pads a number to the given width
    private fun padZ(num: Int, size: Int): String {
        // Builds a format such as "%03d" at run time: padZ(76, 3) gives "076"; a negative number
        // keeps its sign inside the width ("-05"), and a longer number is not cut.
        return String.format(Locale.ENGLISH, "%0" + size + "d", num)
    }

    //merging two compatible json objects
    @JvmStatic fun mergeJson(first: JSONObject, second: JSONObject): JSONObject? {
        // Copies every key of first, then every key of second, into a new object, so on a clash
        // the second value wins; an exception stops the copying and returns what was merged so
        // far.
        var merged: JSONObject? = null
        try {
            merged = JSONObject()
            val it: Iterator<*> = first.keys()
            val it2: Iterator<*> = second.keys()
            while (it.hasNext()) {
                val key = it.next() as String
                merged.put(key, first[key])
            }
            while (it2.hasNext()) {
                val key = it2.next() as String
                merged.put(key, second[key])
            }
        } catch (ignore: Exception) {
        }
        return merged
    }

    /**
     * Rewrites the gender inside a stored place JSON and saves it to User_table for the given
     * userId. The other fields are read and put back as strings, so numbers such as latitude_deg
     * become text; a missing key throws JSONException, which is logged and leaves the row
     * unchanged. No row with that id means nothing is updated.
     */
    @JvmStatic fun updateGenderField(varUser: String, gender: String, appDatabase: AppDatabase, id: Long) {
        var jsonObject: JSONObject
        val headerJSON = varUser
        try {
            val json = JSONObject(headerJSON)
            jsonObject = json
            jsonObject.put("place_name", json.getString("place_name"))
            jsonObject.put("timeCorrectionValue", json.getString("timeCorrectionValue"))
            jsonObject.put("chartStyle", json.getString("chartStyle"))
            jsonObject.put("dob", json.getString("dob"))
            jsonObject.put("name", json.getString("name"))
            jsonObject.put("gender", gender)
            jsonObject.put("timeCorrection", json.getString("timeCorrection"))
            jsonObject.put("tob", json.getString("tob"))
            jsonObject.put("time_zone", json.getString("time_zone"))
            jsonObject.put("version", json.getString("version"))
            jsonObject.put("latitude_deg", json.getString("latitude_deg"))
            jsonObject.put("latitude_min", json.getString("latitude_min"))
            jsonObject.put("lat_dir", json.getString("lat_dir"))
            jsonObject.put("longitude_deg", json.getString("longitude_deg"))
            jsonObject.put("longitude_min", json.getString("longitude_min"))
            jsonObject.put("long_dir", json.getString("long_dir"))

            val userObj = UserVarients()
            userObj.userPlaceJson = jsonObject.toString()

            val bsb = appDatabase.writableDatabase
            val values = ContentValues()
            values.put("userPlaceJson", userObj.userPlaceJson)
            bsb.update("User_table", values, "userId = ?", arrayOf(id.toString()))
        } catch (ignore: JSONException) {
            ignore.printStackTrace()
        }
    }

    /**
     * Runs two 400 ms linear weight animations together after a 100 ms delay: collMinimize grows
     * from weight 1 to 2 while collExpand shrinks from 2 to 1. Both views must sit in a
     * LinearLayout, since their layout params are cast to LinearLayout.LayoutParams.
     */
    @JvmStatic fun viewWeightAnimationHelper(collExpand: View, collMinimize: View) {
        var startWeight = 1f
        var endWeight = 2f
        var animator: ValueAnimator = ValueAnimator.ofFloat(startWeight, endWeight)
        animator.duration = 400
        animator.startDelay = 100
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val params = collMinimize
                .layoutParams as LinearLayout.LayoutParams
            // Changing the weight alone does nothing on screen; requestLayout on each frame makes
            // the parent measure again with the new value.
            params.weight = (it.animatedValue as Float)
            collMinimize.requestLayout()
        }
        animator.start()

        startWeight = 2f
        endWeight = 1f
        animator = ValueAnimator.ofFloat(startWeight, endWeight)
        animator.duration = 400
        animator.startDelay = 100
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val params = collExpand
                .layoutParams as LinearLayout.LayoutParams
            params.weight = (it.animatedValue as Float)
            collExpand.requestLayout()
        }
        animator.start()
    }

    /**
     * The loop doubles inSampleSize while halving the sampled size once more would keep both sides
     * at least 70 pixels. Example: a 600x400 resource gives 300/200, then 150/100, then stops at
     * 75/50 because 50 is below 70, so it decodes at 4 as about 150x100. Any failure returns null.
     */
    @JvmStatic fun decodeSampledBitmapFromResource(
        res: Resources, resId: Int,
        reqWidth: Int, reqHeight: Int

    ): Bitmap? {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeResource(res, resId, options)

            // Calculate inSampleSize
            var inSampleSize = 1

            while (options.outWidth / inSampleSize / 2 >= 70 && options.outHeight / inSampleSize / 2 >= 70) {
                inSampleSize *= 2
            }

            // Decode bitmap with inSampleSize set
            val opts =  BitmapFactory.Options()
            opts.inSampleSize = inSampleSize
            return BitmapFactory.decodeResource(res, resId, opts)
        } catch (ignore: Exception) {
        }

        return null
    }

    /**
     * Stores the alarm time text as given; getNotificationAlarmTime returns null until this has
     * run once.
     */
    @JvmStatic fun saveNotificationAlarmTime(context: Context, time: String) {
        val editor = context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
            .edit()
        editor.putString("notificationTime", time)
        editor.apply()
    }

    /**
     * Unlike the other getters here the default is null, so callers can tell an unset time from an
     * empty one.
     */
    @JvmStatic fun getNotificationAlarmTime(context: Context): String? {
        val preferences = context.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedPreferences,
            Context.MODE_PRIVATE
        )
        return preferences.getString("notificationTime", null)
    }

    /**
     * Reads "<category>_notif"; an unset key reads as "false", which performDefaultSubscriptions
     * takes to mean the subscription is still pending.
     */
    @JvmStatic fun getNotificatioStatus(context: Context, category: String): String? {
        val notifFlag = "_notif"
        return context.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedPreferences,
            Context.MODE_PRIVATE
        )
            .getString("$category$notifFlag", "false")
    }


    /**
     * Appends "_notif" to the category to form the key, so callers normally pass the bare
     * category.
     */
    @JvmStatic fun setNotificationStatus(context: Context, category: String, notify: String) {
        val subscriptionFlag = "_notif"

        val editor = context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
            .edit()
        editor.putString("$category$subscriptionFlag", notify)
        editor.apply()
    }

    /**
     * Then performs the default topic subscriptions, which are attempted again on each call until
     * their success has been recorded.
     */
    @JvmStatic fun setDefaultSettings(context: Context) {
        val sookshmaKey = arrayOf("sookshma_predictions")[0] + "_notif"
        if (context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
                .getString(sookshmaKey, "notset").equals("notset")
        ) {
            setNotificationStatus(context, sookshmaKey, "true")
        }
        performDefaultSubscriptions(context)
    }

    /**
     * Subscribes to the daily and general topics only while their status keys still read "false";
     * the status is written only in the success callback, so a failed subscription is tried again
     * next time. The "default" status stores the topic name rather than "true".
     */
    private fun performDefaultSubscriptions(context: Context) {
        if (getNotificatioStatus(context, "default").equals("false")) {
            FirebaseMessaging.getInstance().subscribeToTopic(DAILY_NOTIF_7)
                .addOnCompleteListener(OnCompleteListener<Void> { task ->
                    if (task.isSuccessful) {
                        Log.i("Firebase", "Subscribed to dailyPredictionNotification7")
                        setNotificationStatus(
                            context,
                            "fcm_notif_status_dailyPredictionNotification7",
                            "true"
                        )
                        setNotificationStatus(context, "default", DAILY_NOTIF_7)
                    }
                })
        }
        if (getNotificatioStatus(context, "general").equals("false")) {
            FirebaseMessaging.getInstance().subscribeToTopic(GENERAL_NOTIF)
                .addOnCompleteListener(OnCompleteListener<Void> { task ->
                    if (task.isSuccessful) {
                        Log.i("Firebase", "Subscribed to generalNotifications")
                        setNotificationStatus(context, "general", GENERAL_NOTIF)
                    }
                })
        }
    }

    /**
     * Returns a saved token at once; otherwise it starts an asynchronous fetch and returns the
     * current field, which on a first run is still empty. The fetched token is saved and returned
     * by a later call.
     */
    @JvmStatic fun getCurrentToken(context: Context): String? {
        val savedToken = SharedPreferenceMethods.getFromSharedPreference(context, "fcm_token")
        if (!savedToken.equals("")) {
            token = savedToken
        } else {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener<String> { task ->
                if (task.isSuccessful) {
                    token = task.result
                    SharedPreferenceMethods.setToSharedPreference(context, "fcm_token", token)
                }
            })
        }
        return token
    }


    /**
     * Matches subItem as a whole word with \b boundaries: "love" is found in "my love life" but
     * not in "lovely". subItem is used as a regex, so characters such as "." or "(" keep their
     * regex meaning.
     */
    @JvmStatic fun isContain(source: String, subItem: String): Boolean {
        val pattern = "\\b$subItem\\b"
        val p = Pattern.compile(pattern)
        val m = p.matcher(source)
        return m.find()
    }

    /**
     * Builds the lookup list in the order name, date of birth, report id, report language, which
     * OrderDatabase.getPurchaseList receives as is.
     */
    private fun getPurchaseCheckList(reportId: String, reportLanguage: String, varients: UserVarients): List<String?> {
        val checkList = ArrayList<String?>()
        checkList.add(varients.userName)
        checkList.add(varients.userDob)
        checkList.add(reportId)
        checkList.add(reportLanguage)
        return checkList
    }

    /**
     * Looks up matching purchases in OrderDatabase: none means false, and purchaseType 1 accepts
     * any match. For other types a purchase counts only if its saved profile JSON has the same
     * dob, name, tob and place_name as the default profile. Any exception during the lookup,
     * including no default profile, returns false.
     */
    @JvmStatic fun isPredictionPurchased(context: Context, reportId: String, reportLanguage: String, purchaseType: Int): Boolean {
        val defaultUser: UserVarients?
        val purchaseList: List<*>
        try {
            defaultUser = getDefaultUser(context)
            purchaseList = OrderDatabase.getInstance(context)
                .getPurchaseList(getPurchaseCheckList(reportId, reportLanguage, defaultUser!!), purchaseType, context)
            if (purchaseList.isEmpty()) {
                return false
            }
            if (purchaseType == 1) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        var purchased = false
        for (purchase in purchaseList) {
            try {
                val purchaseModel = purchase as PurchaseModel
                // Rows without a saved profile, or whose JSON fails to parse, are skipped rather
                // than counted.
                if (purchaseModel.userProfile != null && !purchaseModel.userProfile.equals("")) {
                    val purchasedProfile = JSONObject(purchaseModel.userProfile)
                    val userProfile = JSONObject(defaultUser!!.userPlaceJson)
                    if (purchasedProfile.getString("dob").equals(userProfile.getString("dob"))
                        && purchasedProfile.getString("name").equals(userProfile.getString("name"))
                        && purchasedProfile.getString("tob").equals(userProfile.getString("tob"))
                        && purchasedProfile.getString("place_name").equals(userProfile.getString("place_name"))
                    ) {
                        purchased = true
                    }
                }
            } catch (ignore: Exception) {
            }
        }
        return purchased
    }

    /**
     * Creates the shared name map on first use; later calls overwrite the entry for the key.
     */
    @JvmStatic fun setProductName(key: String, productName: String) {
        if (CurrentSelectedStaticVariables.productNamePair == null) CurrentSelectedStaticVariables.productNamePair =
            HashMap()
        CurrentSelectedStaticVariables.productNamePair!![key] = productName
    }

    /**
     * Unlike the price getters this does not create the map, so it must not run before
     * setProductName has been called once; getSkuProducts checks for that.
     */
    @JvmStatic fun getProductName(key: String): String? {
        return CurrentSelectedStaticVariables.productNamePair!![key]
    }

    /**
     * Removes thousands separators before storing, so "1,299" is kept as "1299" and can later be
     * parsed as a number.
     */
    @JvmStatic fun setProductPrice(key: String, productPrice: String) {
        if (CurrentSelectedStaticVariables.productPricePair == null) CurrentSelectedStaticVariables.productPricePair =
            HashMap()
        CurrentSelectedStaticVariables.productPricePair!![key] = productPrice.replace(",", "")
    }

    /**
     * Creates the map when missing and returns null for an unknown key, which callGetHash then
     * sends as "0".
     */
    @JvmStatic fun getProductPrice(key: String): String? {
        if (CurrentSelectedStaticVariables.productPricePair == null) CurrentSelectedStaticVariables.productPricePair =
            HashMap()
        return CurrentSelectedStaticVariables.productPricePair!![key]
    }

    /**
     * Stores the base price exactly as given, without removing commas.
     */
    @JvmStatic fun setProductRealPrice(key: String, productRealPrice: String) {
        if (CurrentSelectedStaticVariables.productBasePricePair == null) CurrentSelectedStaticVariables.productBasePricePair =
            HashMap()
        CurrentSelectedStaticVariables.productBasePricePair!![key] = productRealPrice
    }

    /**
     * Creates the map when missing and returns null for a product whose base price was never set.
     */
    @JvmStatic fun getProductRealPrice(key: String): String? {
        if (CurrentSelectedStaticVariables.productBasePricePair == null) CurrentSelectedStaticVariables.productBasePricePair =
            HashMap()
        return CurrentSelectedStaticVariables.productBasePricePair!![key]
    }

    /**
     * ProgressDialog.show creates and displays the dialog with back-cancel enabled; the lines
     * after it keep back-cancel and stop outside taps from closing it.
     */
    @JvmStatic fun showProgressDialogGoogleLink(ctx: Context) {
        progressDialogGoogleLink = ProgressDialog(ctx)
        val pleaseWaitText = ctx.resources.getString(R.string.please_wait_google_sync)
        progressDialogGoogleLink = ProgressDialog.show(ctx, null, pleaseWaitText, false, true)
        progressDialogGoogleLink!!.setCancelable(true)
        progressDialogGoogleLink!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Shows the account-link dialog; only the positive button gets a handler here, which shows the
     * link progress dialog, starts the Google account flow with it and closes this dialog. A
     * BadTokenException, raised when the activity window is no longer valid, is caught.
     */
    @JvmStatic fun dialogAccountSelection(mCtx: Activity) {
        val mGoogleSignInHandler = HandleAnonymousLogin()
        try {
            val googleAlert = mCtx.getString(R.string.account_link_title)
            val alertFragment = AccountLinkDialog(mCtx, 0)
            alertFragment.message = googleAlert
            alertFragment.show()
            // The ?. calls skip any button that AccountLinkDialog has not created.
            val continueBtnText = mCtx.getString(R.string.btn_text_continue)
            alertFragment.positiveButton?.text = continueBtnText
            val notNowBtnText = mCtx.getString(R.string.link_account_title)
            alertFragment.negativeButton?.text = notNowBtnText
            alertFragment.setCanceledOnTouchOutside(true)
            val mSignInOnclickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    StaticMethods.showProgressDialogGoogleLink(mCtx)
                    mGoogleSignInHandler.getGoogleAccount(mCtx, StaticMethods.progressDialogGoogleLink)
                    if (alertFragment.isShowing) alertFragment.dismiss()
                }
            }
            alertFragment.positiveButton?.setOnClickListener(mSignInOnclickListener)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }

    }

    /**
     * Bottom sheet asking for a store review. An isTab of two or more characters swaps in the
     * store-rating texts. "Maybe later" stores false; OK stores true, saves the rating carried in
     * fromScreen, opens this app's store page and logs the result.
     */
    @JvmStatic fun rateUsPlayStore(d: Activity, isTab: String, fromScreen: String) {
        val dialog = BottomSheetDialog(d)
        dialog.setContentView(R.layout.rating_playstore)

        val caption = dialog
            .findViewById<View>(R.id.caption) as TextView?
        val caption1 = dialog
            .findViewById<View>(R.id.header) as TextView?
        val maybe_later_btn = dialog
            .findViewById<View>(R.id.may_be_later_btn) as AppCompatButton?
        val ok_btn = dialog
            .findViewById<View>(R.id.ok_btn) as AppCompatButton?

        if (isTab.length > 1) {
            caption1!!.visibility = View.GONE
            caption!!.text = d.getString(R.string.rate_us_on_google_play)
            ok_btn!!.text = d.getString(R.string.ok)
            maybe_later_btn!!.text = d.getString(R.string.later)
        }

        maybe_later_btn!!.setOnClickListener {
            setSavePlaystoreRating(
                d,
                false
            )
            dialog.dismiss()
        }
        ok_btn!!.setOnClickListener {
            setSavePlaystoreRating(
                d,
                true
            )
            // replace removes every ".0", so "5.0" becomes "5"; text that is still not an integer
            // after that throws NumberFormatException.
            setSaveRating(
                d,
                "true",
                fromScreen.replace(".0", "").toInt()
            )
            // The store page is opened through an https link, so any app that handles such links,
            // such as a browser, can open it.
            val appPackageName = d.packageName // package name of the app
            d.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
            dialog.dismiss()
            MoEngageEventTracker.setPlayStoreRatingActions(d, "success")
            MoEngageEventTracker.setRatingActions(
                d, fromScreen.toFloat(),
                "Inapp rating success"
            )
        }
        dialog.show()
    }

    /**
     * Bottom sheet with a star bar: zero stars shakes the bar and keeps the sheet open; five stars
     * saves the rating and opens rateUsPlayStore; one to four stars saves it, shows a thank-you
     * toast and closes. "Maybe later" saves "false" with 0.
     */
    @JvmStatic fun showRatingDialog(e: Activity) {
        val f = BottomSheetDialog(e)
        f.setContentView(R.layout.rating_dialog)
        val rate = f
            .findViewById<View>(R.id.may_be_later_btn) as AppCompatButton?
        val rate_play_btn = f
            .findViewById<View>(R.id.ok_btn) as AppCompatButton?
        val caption = f
            .findViewById<View>(R.id.caption) as TextView?

        if ((StaticMethods.getSaveRating(e).equals("false")) || (getRatingValue(e) < 4)
        ) {
            // The alternate caption appears when the last rating was postponed or was below 4
            // stars.
            caption!!.text = e.getString(R.string.how_accurate_predictions)
        }
        val ratingBar = f
            .findViewById<View>(R.id.ratingBar) as RatingBar?
        rate!!.visibility = View.INVISIBLE
        rate_play_btn!!.setOnClickListener {
            if (ratingBar!!.rating == 0f) {
                val pulses = AnimationUtils.loadAnimation(e, R.anim.shake)
                ratingBar.startAnimation(pulses)
            } else if (ratingBar.rating == 5f) {
                StaticMethods.setSaveRating(
                    e,
                    "true",
                    ratingBar.rating.toInt()
                )
                // rating.toString() gives "5.0", which rateUsPlayStore reduces to 5; the empty tab
                // name keeps that sheet's default texts.
                StaticMethods.rateUsPlayStore(
                    e, "",
                    ratingBar.rating.toString()
                )
                f.dismiss()
            } else {
                //close window
                StaticMethods.setSaveRating(
                    e,
                    "true",
                    ratingBar.rating.toInt()
                )
                Toast.makeText(
                    e,
                    e.getString(R.string.thankyou_feedback),
                    Toast.LENGTH_LONG
                ).show()
                f.dismiss()
            }
            // Reports ratingBar.numStars, the number of stars the bar shows, and runs on every
            // press, the zero-star case included.
            MoEngageEventTracker.setRatingActions(e, ratingBar!!.numStars.toFloat(), "Inapp rating success")
        }
        rate!!.visibility = View.VISIBLE
        rate.setOnClickListener {
            StaticMethods.setSaveRating(
                e,
                "false",
                0
            )
            MoEngageEventTracker.setRatingActions(
                e, ratingBar!!.numStars.toFloat(),
                "Inapp rating later"
            )
            f.dismiss()
        }
        try {
            f.show()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Indefinite snackbar saying no more products are allowed; its action opens CartActivity,
     * finishes the current activity when asked, and applies the open and close transitions. Four
     * text lines keep a long translation from being cut to the default two.
     */
    @JvmStatic fun showSnackBar(activity: AppCompatActivity, view: View, finishActivity: Boolean) {
        val snackbar = Snackbar.make(
            view,
            activity.resources.getString(R.string.no_more_product_allowed),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.darkred))
        snackbar.setAction("Ok", object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.startActivity(Intent(activity, CartActivity::class.java))
                if (finishActivity) {
                    activity.finish()
                }
                activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
            }
        })
        (snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).maxLines = 4
        snackbar.show()
    }

    /**
     * Places a custom toast over the centre of the view: with CENTER gravity, offsets are the view
     * centre minus the root centre, and the y offset is lowered further by the parent's height.
     * Example: root 1080x1920 (centre 540,960), view from 100 to 300 across and 200 to 400 down
     * (centre 200,300), parent height 50: xOffset -340, yOffset -(960-300)-50 = -710. A view not
     * visible on screen gets no offset.
     */
    @JvmStatic fun showCustomToast(activity: Activity, view: View, message: String) {
        val rect = Rect()
        val parentHeight = (view.parent as View).height
        val isVisible = view.getGlobalVisibleRect(rect)
        var xOffset = 0
        val yOffset: Int
        if (isVisible) {
            // Offsets place the toast over the centre of the given view
            val rootView = view.rootView
            val rootCenterX = rootView.right / 2
            val rootCenterY = rootView.bottom / 2
            val right = rect.right
            val left = rect.left
            val viewCenterX = (right - left) / 2 + left
            val bottom = rect.bottom
            val top = rect.top
            val viewCenterY = (bottom - top) / 2 + top
            yOffset = if (viewCenterY <= rootCenterY) -(rootCenterY - viewCenterY) - parentHeight else viewCenterY - rootCenterY - parentHeight
            if (viewCenterX < rootCenterX) {
                xOffset = -(rootCenterX - viewCenterX)
            }
            if (viewCenterX >= rootCenterX) {
                xOffset = viewCenterX - rootCenterX
            }
        } else {
            yOffset = 0
        }
        // The container looked up in the activity only serves as the inflate root; when absent,
        // the layout is inflated without a parent.
        val layout = activity.layoutInflater
            .inflate(R.layout.custom_toast, activity.findViewById<View>(R.id.custom_toast_container) as ViewGroup?)
        (layout.findViewById<View>(R.id.tv_content) as TextView).text = message
        // Any failure while building or showing the toast is ignored.
        try {
            val toast = Toast(activity)
            toast.setGravity(Gravity.CENTER, xOffset, yOffset)
            toast.duration = Toast.LENGTH_LONG
            toast.setView(layout)
            toast.show()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Explains a missing gallery permission and, on Settings, opens this app's details page; on
     * API 30 and newer, if opening the app's own page fails, it tries again with the bare details
     * action.
     */
    @JvmStatic fun showStoragePermissionDailog(context: Context, requestCode: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.enable_permission)
        builder.setMessage(R.string.permission_explanation_gallery)
        builder.setPositiveButton(R.string.settings) { dialog, _ ->
            dialog.cancel()
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Same flow as showStoragePermissionDailog with the general permission explanation text.
     */
    @JvmStatic fun showStoragePermissionRationale(context: Context, requestCode: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.enable_permission)
        builder.setMessage(R.string.permission_explanation)
        builder.setPositiveButton(R.string.settings) { dialog, _ ->
            dialog.cancel()
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Stores the selected place's offset, zone id, zone name and padded coordinates in
     * CurrentSelectedStaticVariables, then, when a Geocoder is present, the place text and region;
     * setJsonInput reads all of these. optDouble gives NaN for a missing dstOffset, so the
     * correction becomes "NaN", which setJsonInput's toInt turns into 0.
     */
    @JvmStatic fun timezoneCalculation(jsonResponse: String?, place: LatLng, context: Context) {
        try {
            val json = JSONObject(jsonResponse!!)
            val rawOffset = json.optDouble("dstOffset")
            // The zone id and zone name come from different keys; a missing key gives an empty
            // string, which setJsonInput treats as an incomplete place.
            val timezone = json.optString("timeZoneId")
            val timezone2 = json.optString("timezone")
            val lngD = Math.abs(place.longitude.toInt())
            val lthD = Math.abs(place.latitude.toInt())
            val lngM = (60 * (Math.abs(place.longitude) - lngD)).toInt()
            val lthM = (60 * (Math.abs(place.latitude) - lthD)).toInt()
            val latSign = if (place.latitude < 0) "S" else "N"
            val longSign = if (place.longitude <= 0) "W" else "E"
            val timecorrection = (rawOffset / 3600).toString()
            val longitude = padZ(lngD, 3) + "." + padZ(lngM, 2) + longSign
            val latitude = padZ(lthD, 2) + "." + padZ(lthM, 2) + latSign

            CurrentSelectedStaticVariables.SelectedTimeCorrection = timecorrection
            CurrentSelectedStaticVariables.SelectedTimeZone = timezone2
            CurrentSelectedStaticVariables.SelectedTimeZoneId = timezone
            CurrentSelectedStaticVariables.SelectedLatitude = latitude
            CurrentSelectedStaticVariables.SelectedLongitude = longitude
            // getFromLocation can block while it looks up the address, and only the first result
            // is used.
            val gCoder = Geocoder(context, Locale.getDefault())
            if (Geocoder.isPresent()) {
                try {
                    val gCoderAddresses = gCoder.getFromLocation(
                        place.latitude,
                        place.longitude,
                        1
                    )
                    // A null address list throws at the !!, and the outer catch logs it after the
                    // coordinates have already been stored.
                    if (gCoderAddresses!!.size > 0) {
                        val gCoderAddress = gCoderAddresses[0]
                        var Place = ""

                        // Missing parts print as the text "null", so the place can read "null,
                        // <state>, <country>".
                        Place = (gCoderAddress.locality.toString()
                                + ", "
                                + gCoderAddress.adminArea
                                + ", " + gCoderAddress.countryName)

                        val region = gCoderAddress.adminArea
                        CurrentSelectedStaticVariables.SelectedPlace = Place
                        CurrentSelectedStaticVariables.SelectedRegion = region

                    }
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }

            }
        } catch (exception: Exception) {

            exception.printStackTrace()
        }

    }

    /**
     * Reads the advertising id on a background thread and saves it under "aaid"; when the id
     * cannot be read, null is stored.
     */
    @JvmStatic fun getAdsId(context: Context) {

        @SuppressLint("StaticFieldLeak")
        val task = object : AsyncTask<Any, Any, String>() {
            override fun doInBackground(vararg p0: Any): String? {
                var adInfo: AdvertisingIdClient.Info? = null
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: Exception) {

                }
                var id: String? = null
                try {
                    id = adInfo!!.getId()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return id
            }

            override fun onPostExecute(result: String?) {
                SharedPreferenceMethods.setToSharedPreference(context, "aaid", result)
            }
        }
        task.execute()
    }

    /**
     * Hex-encodes the MD5 digest of the string's UTF-8 bytes, two lower-case digits per byte; the
     * while loop pads values below 16, so byte 0x0a gives "a" and becomes "0a". The result is 32
     * characters, or empty if MD5 is unavailable.
     */
    @JvmStatic fun md5(s: String): String {
        val MD5 = "MD5"
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance(MD5)
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuffer()
            for (i in messageDigest.indices) {
                var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Returns the product set saved by setProducts under "appProducts" in
     * "sharedPreferenceHoroscope".
     */
    @JvmStatic fun getProducts(ctx: Context): Set<String?>? {
        return SharedPreferenceMethods.getStringSetSharedPreference(
            ctx,
            "sharedPreferenceHoroscope", "appProducts"
        )
    }

    /**
     * Reads the "appProducts" Remote Config JSON, whose "product" and "combo" fields hold JSON
     * array text, and saves each as a string set. Parsing errors are logged and whatever was
     * collected is still saved, so a config that fails to parse stores empty sets.
     */
    @JvmStatic fun setProducts(context: Context) {
        try {
            JSONObject()
            val products = HashSet<String>()
            val comboProducts = HashSet<String>()
            try {
                val appProductsJson = FirebaseRemoteConfig.getInstance().getString("appProducts")
                val appProducts = JSONObject(appProductsJson)
                val productArray = JSONArray(appProducts.getString("product"))
                for (i in 0 until productArray.length()) {
                    products.add(productArray.getString(i))
                }
                val comboArray = JSONArray(appProducts.getString("combo"))
                for (i in 0 until comboArray.length()) {
                    comboProducts.add(comboArray.getString(i))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SharedPreferenceMethods.setHashsetSharedPreference(context, "sharedPreferenceHoroscope", products, "appProducts")
            SharedPreferenceMethods.setHashsetSharedPreference(
                context, "sharedPreferenceHoroscope", comboProducts,
                "appComboProducts"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * USD for foreign users and INR otherwise; isForeignUser may start a country lookup as a side
     * effect.
     */
    @JvmStatic fun getCurrency(ctx: Context): String {
        return if (isForeignUser(ctx)) {
            "USD"
        } else "INR"

    }

    /**
     * Symbol for the same choice as getCurrency, "$" or "Rs.".
     */
    @JvmStatic fun getCurrencySymbol(ctx: Context): String {
        return if (isForeignUser(ctx)) {
            "$"
        } else "Rs."

    }

    /**
     * Until "currency_config" is set, starts a country lookup: the SIM path when no non-loopback
     * IPv6 address exists, otherwise the IP service. The service path is asynchronous, so this
     * call can report foreign before its answer arrives. Anything but "IN", ignoring case, counts
     * as foreign, including "unKnown" and the empty string.
     */
    @JvmStatic fun isForeignUser(context: Context): Boolean {
        var foreignUser = true
        if (SharedPreferenceMethods.getFromSharedPreference(context, "currency_config").equals("")) {
            if (getLocalIpAddress() == null) {
                getCountryCodeFromSim(context)
            } else {
                getCountry(context)
            }
        }

        foreignUser = !SharedPreferenceMethods.getFromSharedPreference(context, "currency_config").equals(
            "IN",
            ignoreCase = true
        )
        return foreignUser
    }

    /**
     * Posts the local IPv6 address to the country service; a usable "geoplugin_countryCode" is
     * saved as "currency_config", otherwise the SIM country is used. A code other than "IN",
     * compared with exact case here, resets the AppDatabase data.
     */
    @JvmStatic fun getCountry(context: Context) {

        val myApiCall1 = WebServiceListener(object : WebServiceListener.ResponseCallback {

            override fun onSuccess(response: String) {
                var jsonObjectData: JSONObject?
                try {
                    jsonObjectData = JSONObject(response)
                    if (jsonObjectData.getString("geoplugin_countryCode").equals("") || jsonObjectData.getString(
                            "geoplugin_countryCode"
                        ).equals(null) || jsonObjectData.getString(
                            "geoplugin_countryCode"
                        ).equals("null")
                    ) {
                        getCountryCodeFromSim(context)
                    } else {
                        SharedPreferenceMethods.setToSharedPreference(context,
                            "currency_config", jsonObjectData.getString("geoplugin_countryCode")
                        )
                        if (!jsonObjectData.getString("geoplugin_countryCode").equals("IN")) {
                            val appDatabase = AppDatabase.getInstance(context)
                            appDatabase.resetData()
                        }
                        val foreignUser = StaticMethods.isForeignUser(context)
                    }

                } catch (e: JSONException) {
                    getCountryCodeFromSim(context)
                    e.printStackTrace()
                }

            }

            override fun onFailure(ex: Exception) {
                getCountryCodeFromSim(context)
            }
        }, context)

        val postParam = HashMap<String, String?>()
        postParam["ip"] = getLocalIpAddress()
        myApiCall1.getCountryCodeRequest(context, postParam)
    }

    /**
     * Returns the first non-loopback IPv6 address found across all interfaces, or null when there
     * is none or enumeration fails; IPv4 addresses are ignored, and a scoped address can carry a
     * "%" suffix.
     */
    @JvmStatic fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIPAddr = intf
                    .getInetAddresses()
                while (enumIPAddr.hasMoreElements()) {
                    val inetAddress = enumIPAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress() && inetAddress is Inet6Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        return null
    }

    /**
     * Returns a two-item array of status and language. With no profile it gives "1" and the app
     * language code. With a profile it scans horoscopePurchaseTable rows for this report id: a row
     * matching name, dob, tob, gender and place gives "0" and the app language code, otherwise "1"
     * and reportLanguage.
     */
    @JvmStatic fun getReportType(
        context: Context,
        productCode: String,
        reportLanguage: String,
        purchaseDuration: Int,
        isTempUser: Boolean
    ): Array<String?> {

        val forms = arrayOf<String?>("1", StaticMethods.getLanguageCode(context))

        val mVariUserObj = if (isTempUser) {
            getTempUser(context)
        } else {
            getDefaultUser(context)
        }

        if (mVariUserObj != null) {
            val deletedStatus = arrayOf<String?>("1", "")

            val horoPurchaseData = HoroscopePurchaseData()
            horoPurchaseData.userName = mVariUserObj!!.userName
            horoPurchaseData.userDob = mVariUserObj.userDob
            horoPurchaseData.userPob = mVariUserObj.userPob
            horoPurchaseData.userGender = mVariUserObj.userGender
            horoPurchaseData.userTob = mVariUserObj.userTob
            horoPurchaseData.isUpdated = "N"
            horoPurchaseData.isDeleted = "N"
            horoPurchaseData.reportType = "0"
            horoPurchaseData.userLang = StaticMethods.getLanguageCode(context)
            horoPurchaseData.reportLanguage = reportLanguage
            horoPurchaseData.reportId = productCode


            val database = AppDatabase.getInstance(context).writableDatabase

            deletedStatus[1] = horoPurchaseData.reportLanguage.toString()

            try {
                val cursor: Cursor? =
                    database.rawQuery(
                        "SELECT * FROM horoscopePurchaseTable WHERE reportId IN ('" + horoPurchaseData.reportId + "')",
                        null
                    )

                if (cursor != null && cursor.count > 0) {
                    if (cursor!!.moveToFirst()) {
                        do {
                            // Rows with an empty first column are skipped; break leaves the loop
                            // at the first full match, and the cursor is still closed below.
                            if (cursor!!.getString(0) != null && cursor!!.getString(0) != "") {
                                val name = horoPurchaseData.userName
                                val userNameFromTable =
                                    cursor!!.getString(cursor!!.getColumnIndex("userName"))
                                val dob = horoPurchaseData.userDob
                                val userDobFromTable =
                                    cursor!!.getString(cursor!!.getColumnIndex("userDob"))
                                val tob = horoPurchaseData.userTob
                                val userTobFromTable =
                                    cursor!!.getString(cursor!!.getColumnIndex("userTob"))
                                val gender = horoPurchaseData.userGender
                                val userGenderFromTable =
                                    cursor!!.getString(cursor!!.getColumnIndex("userGender"))
                                val pob = horoPurchaseData.userPob
                                val userPlaceFromTable =
                                    cursor!!.getString(cursor!!.getColumnIndex("userPlace"))


                                if (name.equals(userNameFromTable) && dob.equals(
                                        userDobFromTable
                                    ) && tob.equals(
                                        userTobFromTable
                                    ) && gender.equals(userGenderFromTable) && pob.equals(
                                        userPlaceFromTable
                                    )
                                ) {
                                    deletedStatus[0] = "0"
                                    deletedStatus[1] = horoPurchaseData.userLang
                                    break
                                }
                            }
                        } while (cursor!!.moveToNext())
                    }
                }


                if (cursor != null) {
                    cursor!!.close()
                }
            } catch (e: Exception) {
                // Database errors are reported to the event tracker and the method then returns
                // the status built so far.
                MoEngageEventTracker.setDBExceptionTracking(
                    context,
                    "horoscopePurchaseTable",
                    "" + e.toString()
                )
            }

            return deletedStatus
        } else {
            return forms
        }

    }

    /**
     * Reads the first row of User_Temp_table into a UserVarients; with no rows or a read error the
     * returned object is empty rather than null.
     */
    @JvmStatic fun getTempUser(context: Context): UserVarients {
        var value = UserVarients()

        val migratedDB = AppDatabase.getInstance(context).readableDatabase
        val cursor: Cursor? = migratedDB.query(
            "User_Temp_table", arrayOf(
                "userTempId",
                "userTempName", "userTempDob", "userTempTob",
                "userTempGender",
                "userTempLang",
                "userTempPlace",
                "userTempPlaceJson", "userTempDailyHoro",
                "userTempHoroscope", "userTempHoroscopeStyle"
            ), null, null, null, null, null
        )

        if (cursor != null) {
            try {
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    // Column indexes follow the projection order above; userTempId is read as text
                    // and converted to Long, so a null id throws into the catch and leaves the
                    // later fields unset.
                    value.userId = cursor.getString(0).toLong()
                    value.userName = cursor.getString(1)
                    value.userDob = cursor.getString(2)
                    value.userTob = cursor.getString(3)
                    value.userGender = cursor.getString(4)
                    value.userLang = cursor.getString(5)
                    value.userPob = cursor.getString(6)
                    value.userPlaceJson = cursor.getString(7)
                    value.userDailyHoroscope = cursor.getString(8)
                    value.userHoroscope = cursor.getString(9)
                    value.horoscopeStyle = cursor.getString(10)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor?.close()

        return value
    }

    /**
     * Rounds the amount to two decimals, adds the Remote Config GST percentage of the unrounded
     * amount, and rounds again: 99.5 at 18% gives 99.5 + 17.91 = 117.41. With no positive GST the
     * rounded amount is returned.
     */
    @JvmStatic fun getGstAddedAmount(amount: Double): Double {
        var priceActualTaxAdded: Double
        val pattern = "#.##"
        val format = DecimalFormat(pattern, AppConstants.decimalFormatSymbols)
        val amountFormatted = format.format(amount)
        priceActualTaxAdded = amountFormatted.toDouble()

        val gst_percentage = getGstPercentage()
        if (gst_percentage > 0.0) {
            priceActualTaxAdded =
                format.format((amount * gst_percentage / 100.0) + amountFormatted.toDouble()).toDouble()
        }

        return priceActualTaxAdded
    }

    /**
     * Returns only the tax part: the price rounded to two decimals times the GST percentage over
     * 100, rounded again, so 99.5 at 18% gives 17.91; with no positive GST the result is 0.0.
     */
    @JvmStatic fun getGstAmountOfPrice(price: Double): Double {
        var priceActualTaxAdded = 0.0
        val gstTax = price.toString().replace(",", "").toDouble()
        val pattern = "#.##"
        val format = DecimalFormat(pattern, AppConstants.decimalFormatSymbols)
        val priceActualTaxtFormatted = format.format(gstTax)
        val gst_percentage = getGstPercentage()
        if (gst_percentage > 0.0) {
            priceActualTaxAdded =
                format.format(((gst_percentage * priceActualTaxtFormatted.toDouble() / 100.0))).toDouble()
        }

        return priceActualTaxAdded
    }

    /**
     * Foreign users with a non-blank "usd_conversion_rate_original" get that rate; the value
     * passes through Float, so "83.33" comes back as about 83.330002, and text that is not a
     * number throws to the caller. Everyone else gets 1.0.
     */
    @JvmStatic fun getConversionRate(context: Context): Double {
        if (isForeignUser(context) && !getUsdConversionRate().isNullOrBlank()) {
            return getUsdConversionRate()!!.toFloat()
                .toDouble()
        }
        return 1.0.toFloat().toDouble()
    }

    /**
     * True only when "gst_value_vernacular" parses to a positive number; empty or non-numeric text
     * gives false.
     */
    @JvmStatic fun isGstRequired(): Boolean {
        var gstRequired = false
        try {
            if (FirebaseRemoteConfig.getInstance().getString("gst_value_vernacular").toDouble() > 0.0) {
                gstRequired = true
            }
        } catch (e: Exception) {
        }

        return gstRequired
    }

    /**
     * Same key read as a percentage, 0.0 when empty or not a number; both GST helpers above add no
     * tax unless it is positive.
     */
    @JvmStatic fun getGstPercentage(): Double {
        var value: Double = 0.0
        try {
            value = FirebaseRemoteConfig.getInstance().getString("gst_value_vernacular").toDouble()
        } catch (e: Exception) {
        }
        return value
    }

    /**
     * True only when "tm_subscription_status" is "true" in any letter case, ignoring surrounding
     * spaces.
     */
    @JvmStatic fun getRemoteConfigABTestTamil(): Boolean {
        var value = ""
        try {
            value = FirebaseRemoteConfig.getInstance().getString("tm_subscription_status").trim { it <= ' ' }
        } catch (ignore: java.lang.Exception) {
        }
        return value.lowercase() == "true"
    }

    /** Launches that open on the in-depth tab before the saved tab order is used (Remote Config). */
    @JvmStatic fun getTabCount(): Int {
        // A blank or non-numeric value gives 0.
        var value = 0
        try {
            value = FirebaseRemoteConfig.getInstance().getString("default_tab_count").trim { it <= ' ' }.toInt()
        } catch (ignore: java.lang.Exception) {
        }
        return value
    }

    /** Tab order JSON {"yourToday":0,"indepth":1,...} from Remote Config "default_tab_order". */
    @JvmStatic fun getDefaultTabOrder(context: Context): String {
        // Returns the trimmed raw text, empty when unset; callers parse the JSON themselves.
        var value = ""
        try {
            value = FirebaseRemoteConfig.getInstance().getString("default_tab_order").trim { it <= ' ' }
        } catch (ignore: java.lang.Exception) {
        }
        return value
    }

    /**
     * Same rule as the Tamil flag, read from "bn_subscription_status".
     */
    @JvmStatic fun getRemoteConfigABTestVal(): Boolean {
        var value = ""
        try {
            value = FirebaseRemoteConfig.getInstance().getString("bn_subscription_status").trim { it <= ' ' }
        } catch (ignore: java.lang.Exception) {
        }
        return value.lowercase() == "true"
    }

    /**
     * Remote Config getBoolean returns false for an unset key, so the true default only survives
     * if the call throws.
     */
    @JvmStatic fun getHoroscopeCalculationVisibility(): Boolean {
        var visible = true
        try {
            visible = FirebaseRemoteConfig.getInstance().getBoolean("MAR_horoscope_calculation_visibility")
        } catch (ignore: Exception) {
        }
        return visible
    }

    /**
     * Returns the configured base URL, or an empty string when unset; the three base-URL getters
     * differ only in their key.
     */
    @JvmStatic fun getCareerBaseurl(): String? {
        var baseUrl: String? = ""
        try {
            baseUrl = FirebaseRemoteConfig.getInstance().getString("MAR_career_baseurl")
        } catch (ignore: Exception) {
        }
        return baseUrl
    }

    @JvmStatic fun getIndepthBaseurl(): String? {
        var baseUrl: String? = ""
        try {
            baseUrl = FirebaseRemoteConfig.getInstance().getString("MAR_indepth_baseurl")
        } catch (ignore: Exception) {
        }
        return baseUrl
    }

    @JvmStatic fun getWealthBaseurl(): String? {
        var baseUrl: String? = ""
        try {
            baseUrl = FirebaseRemoteConfig.getInstance().getString("MAR_wealth_baseurl")
        } catch (ignore: Exception) {
        }
        return baseUrl
    }

    /**
     * Rate used by getPaymentAmount, separate from the "original" rate getConversionRate reads;
     * empty when unset.
     */
    @JvmStatic fun getInternalUsdConversionRate(): String? {
        var usd_conversion_rate_new: String? = ""
        try {
            usd_conversion_rate_new =
                FirebaseRemoteConfig.getInstance().getString("usd_conversion_rate")
        } catch (ignore: Exception) {
        }
        return usd_conversion_rate_new
    }

    /**
     * The "original" conversion rate text, empty when unset.
     */
    @JvmStatic fun getUsdConversionRate(): String? {
        var usd_conversion_rate_original: String? = ""
        try {
            usd_conversion_rate_original =
                FirebaseRemoteConfig.getInstance().getString("usd_conversion_rate_original")
        } catch (ignore: java.lang.Exception) {
        }
        return usd_conversion_rate_original
    }

    /**
     * Initialises the Places SDK once, with English results, using "placesKey" from the
     * "ca_hi_config" JSON; a missing key or bad JSON leaves Places uninitialised without any
     * error.
     */
    @JvmStatic fun initializePlacesClient(context: Context) {
        JSONObject()
        try {
            val configJson = FirebaseRemoteConfig.getInstance().getString("ca_hi_config")
            val config = JSONObject(configJson)
            if (config.has("placesKey")) {
                val placesKey = config.getString("placesKey")
                if (!Places.isInitialized()) {
                    Places.initialize(context, placesKey, Locale.ENGLISH)
                    Places.createClient(context)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Stores the settings as Gson JSON under "settingsItemPositions", apart from the values saved
     * by saveSettingsToPreferences.
     */
    @JvmStatic fun saveSettingsItemPositions(context: Context, items: MuhurthaSettingsItem) {
        SharedPreferenceMethods.setToSharedPreference(
            context,
            "settingsItemPositions",
            Gson().toJson(items)
        )
    }

    @JvmStatic fun saveSettingsToPreferences(context: Context, items: MuhurthaSettingsItem) {
        SharedPreferenceMethods.setToSharedPreference(context, "settingsItem", Gson().toJson(items))
    }

    /**
     * Gson returns null for empty JSON text, so an unsaved setting reads as null; malformed text
     * throws to the caller.
     */
    @JvmStatic fun getSettingsFromPreferences(context: Context): MuhurthaSettingsItem? {
        val settingsJson = SharedPreferenceMethods.getFromSharedPreference(context, "settingsItem")
        return Gson().fromJson(settingsJson, MuhurthaSettingsItem::class.java)
    }

    /**
     * Reads the positions saved by saveSettingsItemPositions, with the same null result when
     * nothing was saved.
     */
    @JvmStatic fun getSettingsItemPositions(context: Context): MuhurthaSettingsItem? {
        val settingsJson = SharedPreferenceMethods.getFromSharedPreference(context, "settingsItemPositions")
        return Gson().fromJson(settingsJson, MuhurthaSettingsItem::class.java)
    }

    /**
     * Removes one saved match entry from "AppSettings", such as the "poruthamProfiles" or
     * "COUPLESDATA" keys that callGetHash reads.
     */
    @JvmStatic fun clearMarriageMatchProfiles(context: Context, matchKey: String) {

        val appSettings = context.getSharedPreferences(
            "AppSettings",
            Context.MODE_PRIVATE
        )
        val editor = appSettings.edit()
        editor.remove(matchKey)
        editor.apply()
    }

    /**
     * Collects the localised keywords to highlight into AppConstants.highlightTextList in this
     * order, then saves each keyword's product code; both come from string resources, so the words
     * follow the current app language.
     */
    @JvmStatic fun setHighlightText(mContext: Context) {
        val listHeader = ArrayList<String>()
        listHeader.add(mContext.getString(R.string.horoscope_hgt))
        listHeader.add(mContext.getString(R.string.kundli))
        listHeader.add(mContext.getString(R.string.future))
        listHeader.add(mContext.getString(R.string.life))
        listHeader.add(mContext.getString(R.string.favourable))
        listHeader.add(mContext.getString(R.string.dasa))
        listHeader.add(mContext.getString(R.string.prediction_hgt))
        listHeader.add(mContext.getString(R.string.dosha))
        listHeader.add(mContext.getString(R.string.parihara))
        listHeader.add(mContext.getString(R.string.house))
        listHeader.add(mContext.getString(R.string.construction))
        listHeader.add(mContext.getString(R.string.direction))
        listHeader.add(mContext.getString(R.string.match))
        listHeader.add(mContext.getString(R.string.compatible))
        listHeader.add(mContext.getString(R.string.love))
        listHeader.add(mContext.getString(R.string.loved))
        listHeader.add(mContext.getString(R.string.relation))
        listHeader.add(mContext.getString(R.string.relationship))
        listHeader.add(mContext.getString(R.string.career_hgt))
        listHeader.add(mContext.getString(R.string.business_hgt))
        listHeader.add(mContext.getString(R.string.job))
        listHeader.add(mContext.getString(R.string.salary))
        listHeader.add(mContext.getString(R.string.employment))
        listHeader.add(mContext.getString(R.string.work))
        listHeader.add(mContext.getString(R.string.income))
        listHeader.add(mContext.getString(R.string.professionals))
        listHeader.add(mContext.getString(R.string.professional))
        listHeader.add(mContext.getString(R.string.profession))
        listHeader.add(mContext.getString(R.string.wealth))
        listHeader.add(mContext.getString(R.string.money))
        listHeader.add(mContext.getString(R.string.fortune))
        listHeader.add(mContext.getString(R.string.growth))
        listHeader.add(mContext.getString(R.string.rich))
        listHeader.add(mContext.getString(R.string.profit))
        listHeader.add(mContext.getString(R.string.invest))
        listHeader.add(mContext.getString(R.string.investors))
        listHeader.add(mContext.getString(R.string.enterprise))
        listHeader.add(mContext.getString(R.string.enterprising))
        listHeader.add(mContext.getString(R.string.finance))
        listHeader.add(mContext.getString(R.string.finances))
        listHeader.add(mContext.getString(R.string.financial))
        listHeader.add(mContext.getString(R.string.saturn))
        listHeader.add(mContext.getString(R.string.shani))
        listHeader.add(mContext.getString(R.string.jupiter))
        listHeader.add(mContext.getString(R.string.guru))
        listHeader.add(mContext.getString(R.string.rahu))
        listHeader.add(mContext.getString(R.string.ketu))
        listHeader.add(mContext.getString(R.string.numerology_hgt))
        listHeader.add(mContext.getString(R.string.luck))
        listHeader.add(mContext.getString(R.string.lucky))
        listHeader.add(mContext.getString(R.string.muhurta))
        listHeader.add(mContext.getString(R.string.month_hgt))
        listHeader.add(mContext.getString(R.string.monthly))
        listHeader.add(mContext.getString(R.string.spouse))
        listHeader.add(mContext.getString(R.string.husband))
        listHeader.add(mContext.getString(R.string.wife))
        listHeader.add(mContext.getString(R.string.marriage_hgt))
        listHeader.add(mContext.getString(R.string.raahu))
        listHeader.add(mContext.getString(R.string.muhurtha_hgt))
        listHeader.add(mContext.getString(R.string.numerology_link))
        listHeader.add(mContext.getString(R.string.prediction_link))
        listHeader.add(mContext.getString(R.string.raahu_link))
        listHeader.add(mContext.getString(R.string.rahu_link))
        listHeader.add(mContext.getString(R.string.married))
        listHeader.add(mContext.getString(R.string.marry))
        AppConstants.highlightTextList = listHeader
        setHighlightTags(mContext)
    }

    /**
     * Maps each keyword to a product code from setSkuProducts's table, e.g. career words to "CP"
     * and wealth words to "WL", and stores the map in the highlight preference file; if two
     * resources resolve to the same word, the later entry wins.
     */
    @JvmStatic fun setHighlightTags(mContext: Context) {
        val editor =
            mContext.getSharedPreferences(CurrentSelectedStaticVariables.taghighlightPreferences, Context.MODE_PRIVATE).edit()
        val map = HashMap<String, String>()
        map[mContext.getString(R.string.horoscope_hgt)] = "LI"
        map[mContext.getString(R.string.kundli)] = "LI"
        map[mContext.getString(R.string.future)] = "LI"
        map[mContext.getString(R.string.life)] = "LI"
        map[mContext.getString(R.string.favourable)] = "LI"
        map[mContext.getString(R.string.dasa)] = "LI"
        map[mContext.getString(R.string.prediction_hgt)] = "LI"
        map[mContext.getString(R.string.prediction_link)] = "LI"
        map[mContext.getString(R.string.dosha)] = "LI"
        map[mContext.getString(R.string.parihara)] = "LI"
        map[mContext.getString(R.string.house)] = "LI"
        map[mContext.getString(R.string.construction)] = "LI"
        map[mContext.getString(R.string.direction)] = "LI"
        map[mContext.getString(R.string.match)] = "SM"
        map[mContext.getString(R.string.compatible)] = "SM"
        map[mContext.getString(R.string.love)] = "SM"
        map[mContext.getString(R.string.loved)] = "SM"
        map[mContext.getString(R.string.relation)] = "SM"
        map[mContext.getString(R.string.relationship)] = "SM"
        map[mContext.getString(R.string.career_hgt)] = "CP"
        map[mContext.getString(R.string.business_hgt)] = "CP"
        map[mContext.getString(R.string.job)] = "CP"
        map[mContext.getString(R.string.salary)] = "CP"
        map[mContext.getString(R.string.employment)] = "CP"
        map[mContext.getString(R.string.work)] = "CP"
        map[mContext.getString(R.string.income)] = "CP"
        map[mContext.getString(R.string.professionals)] = "CP"
        map[mContext.getString(R.string.professional)] = "CP"
        map[mContext.getString(R.string.profession)] = "CP"
        map[mContext.getString(R.string.profession)] = "CP"
        map[mContext.getString(R.string.wealth)] = "WL"
        map[mContext.getString(R.string.money)] = "WL"
        map[mContext.getString(R.string.fortune)] = "WL"
        map[mContext.getString(R.string.growth)] = "WL"
        map[mContext.getString(R.string.rich)] = "WL"
        map[mContext.getString(R.string.profit)] = "WL"
        map[mContext.getString(R.string.invest)] = "WL"
        map[mContext.getString(R.string.investors)] = "WL"
        map[mContext.getString(R.string.enterprise)] = "WL"
        map[mContext.getString(R.string.enterprising)] = "WL"
        map[mContext.getString(R.string.finance)] = "WL"
        map[mContext.getString(R.string.finances)] = "WL"
        map[mContext.getString(R.string.financial)] = "WL"
        map[mContext.getString(R.string.saturn)] = "ST"
        map[mContext.getString(R.string.shani)] = "ST"
        map[mContext.getString(R.string.jupiter)] = "JT"
        map[mContext.getString(R.string.guru)] = "JT"
        map[mContext.getString(R.string.rahu)] = "RK"
        map[mContext.getString(R.string.raahu)] = "RK"
        map[mContext.getString(R.string.rahu_link)] = "RK"
        map[mContext.getString(R.string.raahu_link)] = "RK"
        map[mContext.getString(R.string.ketu)] = "RK"
        map[mContext.getString(R.string.numerology_hgt)] = "DT"
        map[mContext.getString(R.string.numerology_link)] = "DT"
        map[mContext.getString(R.string.luck)] = "DT"
        map[mContext.getString(R.string.lucky)] = "DT"
        map[mContext.getString(R.string.muhurta)] = "MP"
        map[mContext.getString(R.string.muhurtha_hgt)] = "MP"
        map[mContext.getString(R.string.month_hgt)] = "MP"
        map[mContext.getString(R.string.monthly)] = "MP"
        map[mContext.getString(R.string.spouse)] = "MR"
        map[mContext.getString(R.string.husband)] = "MR"
        map[mContext.getString(R.string.wife)] = "MR"
        map[mContext.getString(R.string.marriage_hgt)] = "MR"
        map[mContext.getString(R.string.married)] = "MR"
        map[mContext.getString(R.string.marry)] = "MR"
        for (key in map.keys) {
            editor.putString(key, map[key])
        }
        editor.apply()
    }

    /**
     * Returns the code saved for a keyword, or an empty string for a word that is not mapped.
     */
    @JvmStatic fun getHighlightTags(mContext: Context, key: String?): String? {
        val highlightTagsPrefs =
            mContext.getSharedPreferences(
                CurrentSelectedStaticVariables.taghighlightPreferences,
                Context.MODE_PRIVATE
            )
        return highlightTagsPrefs.getString(key, "")
    }

    /**
     * Accepts 7 to 19 ASCII digits only: "1234567" passes, while "+1234567", "123 4567" and
     * "12345" fail.
     */
    @JvmStatic fun isValidPhone(phone: String?): Boolean {
        return phone != null && phone.matches("[0-9]{7,19}".toRegex())
    }

    /**
     * Returns the combo set saved by setProducts under "appComboProducts".
     */
    @JvmStatic fun getComboProducts(context: Context): Set<String?>? {
        return SharedPreferenceMethods.getStringSetSharedPreference(
            context,
            "sharedPreferenceHoroscope", "appComboProducts"
        )
    }

    /**
     * Builds {"sku":"CMLT"}, the same sku isSingleProductInCart checks.
     */
    @JvmStatic fun getComboBannerDetails(): String {

        val productObject = JSONObject()
        try {
            productObject.put("sku", "CMLT")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return productObject.toString()
    }

    /**
     * True when at least one cartDataTable row has productSku "CMLT"; other products in the cart
     * are not counted.
     */
    @JvmStatic fun isSingleProductInCart(context: Context): Boolean {
        val cursor: Cursor? = AppDatabase.getInstance(context).readableDatabase
            .query(
                "cartDataTable", arrayOf("id", "productSku", "amount"), "productSku=?",
                arrayOf("CMLT"), null, null, null
            )
        val inCart = cursor != null && cursor.count != 0
        cursor?.close()
        return inCart
    }

    @JvmStatic fun sendPaymentDetails(key: String?, url: String?) {

    }

    /**
     * Stores the user agent in the deviceUADetails file.
     */
    @JvmStatic fun saveUserAgent(mContext: Context, userAgent: String?) {
        val mSharedPrefs = mContext.getSharedPreferences(deviceUADetails, Context.MODE_PRIVATE)
        val prefsEditor = mSharedPrefs.edit()
        prefsEditor.putString("userAgent", userAgent)
        prefsEditor.apply()
    }

    /**
     * Returns one line of the form "Version:<name>++Package:<package>++Version code:<code>" for
     * the current WebView provider; when no provider is found, the fields are empty.
     */
    @JvmStatic fun getWebviewVersion(): String? {
        var version: String? = ""
        var name: String? = ""
        var code: String? = ""
        var pinfo: PackageInfo? = null

        try {
            pinfo = WebView.getCurrentWebViewPackage()
            name = pinfo!!.packageName
        } catch (e: Exception) {
            name = ""
            return "Version:" + version + "++Package:" + name + "++Version code:" + code
        }
        try {
            version = pinfo!!.versionName
            code = Integer.toString(pinfo.versionCode)
        } catch (ignore: Exception) {
        }


        return "Version:" + version + "++Package:" + name + "++Version code:" + code
    }

    @JvmStatic @JvmOverloads fun getPaymentOption(context: Context = MyApplication.instance!!): JSONObject {
        var json = JSONObject()
        try {
            var json_data_str =
                SharedPreferenceMethods.getFromSharedPreference(context, "paymentOptionJson")
            if (json_data_str.equals(""))
                json_data_str = FirebaseRemoteConfig.getInstance().getString("ca_payment_option")
            json = JSONObject(json_data_str)
        } catch (e: Exception) {
        }

        return json
    }

    /**
     * Returns the coupon ids saved by setCouponProducts, or null before that has run.
     */
    @JvmStatic fun getCouponProducts(ctx: Context): Set<String?>? {
        return ctx.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
            .getStringSet("CouponProducts",null)
    }

    /**
     * Overwrites the coupon set with the four fixed ids.
     */
    @JvmStatic fun setCouponProducts(context: Context) {
        val sharedPreferences =context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
        val couponsContents = HashSet<String?>()
        couponsContents.add("zopper_10days")
        couponsContents.add("zopper_20days")
        couponsContents.add("zopper_30days")
        couponsContents.add("zopper_15days")
        sharedPreferences.edit().putStringSet("CouponProducts",couponsContents).apply();
    }

    /**
     * Null until setSubscriptionProducts has stored the three subscription ids.
     */
    @JvmStatic fun getSubscriptionProducts(ctx: Context): Set<String?>? {
        return ctx.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
            .getStringSet("SubscriptionProducts",null)
    }

    /**
     * The ids match the three subscription names that setSkuProducts writes as English text.
     */
    @JvmStatic fun setSubscriptionProducts(context: Context) {
        val sharedPreferences =context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
        val subscriptionItems = HashSet<String?>()
        subscriptionItems.add("dailypredictions_1month")
        subscriptionItems.add("dailypredictions_6month")
        subscriptionItems.add("dailypredictions_1year")
        sharedPreferences.edit().putStringSet("SubscriptionProducts",subscriptionItems).apply();
    }

    /**
     * Coupon names live in their own preference file keyed by product; an empty string means none.
     */
    @JvmStatic fun getProductCoupon(ctx: Context, key: String): String? {
        return ctx.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedcoupon, Context.MODE_PRIVATE)
            .getString(key, "")
    }

    /**
     * Saves the coupon name for one product, replacing any earlier one.
     */
    @JvmStatic fun setProductCoupon(ctx: Context, key: String, productName: String) {
        val globalPreferenceCreator = ctx.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedcoupon, Context.MODE_PRIVATE
        )
        val globalPref = globalPreferenceCreator.edit()
        globalPref.putString(key, productName)
        globalPref.apply()
    }

    /**
     * Clears every coupon in that file at once.
     */
    @JvmStatic fun setclearProductCoupon(ctx: Context) {
        val globalPreferenceCreator = ctx.getSharedPreferences(
            CurrentSelectedStaticVariables.tagSharedcoupon, Context.MODE_PRIVATE
        )
        val globalPref = globalPreferenceCreator.edit()
        globalPref.clear()
        globalPref.apply()
    }

    /**
     * Null until setInappProducts has run.
     */
    @JvmStatic fun getInappProducts(ctx: Context): Set<String?>? {
        return ctx.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
            .getStringSet("InappProducts",null)
    }

    /**
     * Stores the seven in-app category ids, the category constants at the top of this object
     * except TODAYOFFER.
     */
    @JvmStatic fun setInappProducts(context: Context) {
        val sharedPreferences =context.getSharedPreferences(CurrentSelectedStaticVariables.tagSharedPreferences, Context.MODE_PRIVATE)
        val inAppItems = HashSet<String?>()
        inAppItems.add("sookshma_predictions")
        inAppItems.add("sun_sign_prediction")
        inAppItems.add("moon_sign_prediction")
        inAppItems.add("numerology")
        inAppItems.add("mantra")
        inAppItems.add("muhurtha")
        inAppItems.add("panchanga")
        sharedPreferences.edit().putStringSet("InappProducts",inAppItems).apply();
    }

    /**
     * Reads the flag for a language key saved by setupDefaultLanguage, false when unset.
     */
    @JvmStatic fun isHindiLanguageExist(context: Context, key: String): Boolean {
        return context.getSharedPreferences(CurrentSelectedStaticVariables.tagDefaultLanguage, Context.MODE_PRIVATE)
            .getBoolean(key, false)
    }

    /**
     * Writes every given language flag with commit, which writes synchronously, unlike the apply
     * used elsewhere, so the flags are on disk when this returns; a null value in the map throws
     * at the !!.
     */
    @JvmStatic fun setupDefaultLanguage(context: Context, languages: HashMap<String, Boolean>) {
        val editor = context.getSharedPreferences(CurrentSelectedStaticVariables.tagDefaultLanguage, Context.MODE_PRIVATE)
            .edit()
        val preferences = context.getSharedPreferences(CurrentSelectedStaticVariables.tagDefaultLanguage, Context.MODE_PRIVATE)
        for (key in languages.keys) {
            if (preferences.contains(key)) {
                editor.remove(key)
            }
            editor.putBoolean(key, languages[key]!!)
        }
        editor.commit()
    }

    /**
     * Stores the display name for every product code in the sku preference file. The YG and CMYD
     * names are format strings filled with the "year_info" Remote Config value, or a fixed default
     * year when it is blank. IF shares LI's name and GF shares GM's, and the subscription names
     * are English literals rather than resources.
     */
    @JvmStatic fun setSkuProducts(context: Context) {
        var cmydYear = "2024"
        val editor =
            context.getSharedPreferences(CurrentSelectedStaticVariables.tagskuPreferences, Context.MODE_PRIVATE).edit()
        val map = HashMap<String, String>()
        map["LI"] = context.resources.getString(R.string.LI)
        map["IF"] = context.resources.getString(R.string.LI)
        map["CP"] = context.resources.getString(R.string.CP)
        map["WL"] = context.resources.getString(R.string.WL)
        map["AT"] = context.resources.getString(R.string.AT)
        map["ED"] = context.resources.getString(R.string.ED)
        map["DT"] = context.resources.getString(R.string.DT)
        val YG_VALUE = context.resources.getString(R.string.YG)
        var year: String
        try {
            val keyValue = FirebaseRemoteConfig.getInstance().getString("year_info")
            if (keyValue.isBlank()) {
                year = "2024"
            } else {
                year = keyValue
            }
        } catch (ignore: Exception) {
            year = "2024"
        }
        // String.format fills the resource's placeholder with the year; a resource without a
        // placeholder ignores the extra argument.
        map["YG"] = String.format(YG_VALUE, year)
        map["ST"] = context.resources.getString(R.string.ST)
        map["JT"] = context.resources.getString(R.string.JT)
        map["RK"] = context.resources.getString(R.string.RK)
        map["MR"] = context.resources.getString(R.string.MR)
        map["MP"] = context.resources.getString(R.string.MP)
        map["GM"] = context.resources.getString(R.string.GM)
        map["GF"] = context.resources.getString(R.string.GM)
        map["PCOL"] = context.resources.getString(R.string.PCOL)
        map["PPOL"] = context.resources.getString(R.string.PPOL)
        map["SM"] = context.resources.getString(R.string.SM)
        map["CU"] = context.resources.getString(R.string.CU)
        map["BP"] = context.resources.getString(R.string.BP)

        map["CCMB"] = context.resources.getString(R.string.CCMB)
        map["CWCN"] = context.resources.getString(R.string.CWCN)
        map["CWBC"] = context.resources.getString(R.string.CWBC)
        map["CMSD"] = context.resources.getString(R.string.CMSD)
        map["CMDW"] = context.resources.getString(R.string.CMDW)
        map["CWMD"] = context.resources.getString(R.string.CWMD)
        map["CMWD"] = context.resources.getString(R.string.CMWD)
        map["CYCG"] = context.resources.getString(R.string.CYCG)
        map["CMIJ"] = context.resources.getString(R.string.CMIJ)
        map["CMBW"] = context.resources.getString(R.string.CMBW)
        map["CMCB"] = context.resources.getString(R.string.CMCB)
        map["CMPP"] = context.resources.getString(R.string.CMPP)
        map["CYCM"] = context.resources.getString(R.string.CYCM)
        map["CCYM"] = context.resources.getString(R.string.CCYM)
        map["CMGC"] = context.resources.getString(R.string.CMGC)
        val CMYD_VALUE = context.resources.getString(R.string.CMYD)
        try {
            val mYd = FirebaseRemoteConfig.getInstance().getString("year_info")
            if (!mYd.isBlank()) {
                cmydYear = mYd
            }
        } catch (ignore: Exception) {
        }
        map["CMYD"] = String.format(CMYD_VALUE, cmydYear)
        map["CCYG"] = context.resources.getString(R.string.CCYG)
        map["CCYS"] = context.resources.getString(R.string.CCYS)
        map["CJSR"] = context.resources.getString(R.string.CJSR)
        map["CCRJ"] = context.resources.getString(R.string.CCRJ)
        map["CIJC"] = context.resources.getString(R.string.CIJC)
        map["CMLT"] = context.resources.getString(R.string.CMLT)
        map["CCSJ"] = context.resources.getString(R.string.CCSJ)
        map["sookshma_predictions"] =
            context.resources.getString(R.string.sookshma_predictions)
        map["sun_sign_prediction"] =
            context.resources.getString(R.string.sun_sign_prediction)
        map["moon_sign_prediction"] =
            context.resources.getString(R.string.moon_sign_prediction)
        map["numerology"] =
            context.resources.getString(R.string.numerology_prediction)
        map["mantra"] =
            context.resources.getString(R.string.mantra)
        map["panchanga"] = context.resources.getString(R.string.panchanga_prdiction)

        map["dailypredictions_1month"] = "Daily predictions - 1 Month"
        map["dailypredictions_6month"] = "Daily predictions - 6 Month"
        map["dailypredictions_1year"] = "Daily predictions - 1 Year"

        for (key in map.keys) {
            editor.putString(key, map[key])
        }
        editor.apply()

    }

    /**
     * Resolves a display name in three steps: the sku preference file, then the in-memory product
     * name map, then the service lists stored with astrologers in tbl_astrologer. When nothing
     * matches, the sku itself is returned.
     */
    @JvmStatic fun getSkuProducts(context: Context, sku: String): String? {
        val skuPreferences =
            context.getSharedPreferences(CurrentSelectedStaticVariables.tagskuPreferences, Context.MODE_PRIVATE)
        if (skuPreferences.contains(sku)) {
            return skuPreferences.getString(sku, "")
        }
        val productNamePair = CurrentSelectedStaticVariables.productNamePair
        // The null check comes first because getProductName does not create the map itself.
        if (productNamePair != null && productNamePair[sku] != null) {
            return getProductName(sku)
        }
        // Fall back to the service names stored with the astrologers
        val cursor: Cursor? = AppDatabase.getInstance(context).readableDatabase
            .rawQuery("SELECT service FROM tbl_astrologer", null)
        var serviceName = ""
        // Each row's service column holds a JSON array whose items are parsed as objects; every
        // row is scanned, so the last match wins, and a row with bad JSON is skipped.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                try {
                    val services = JSONArray(cursor.getString(0))
                    for (i in 0 until services.length()) {
                        val service = JSONObject(services.getString(i))
                        if (service.getString("sku").equals(sku)) {
                            serviceName = service.getString("service_name")
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        if (serviceName.equals("")) {
            return sku
        }
        return serviceName
    }

    /**
     * One year from now as yyyyMMdd; Calendar.add keeps the day and pins it to the month's end
     * when needed.
     */
    @JvmStatic fun getSubscriptionExpiryDate(): String? {
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time
        calendar.add(Calendar.YEAR, 1)
        val nextAfterOneYear = calendar.time
        val df: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return df.format(nextAfterOneYear)
    }

    /**
     * Looks up a coupon's subscription terms in the cached "subscriptionData", falling back to the
     * "ca_coupon_subscription" Remote Config text. The text is cached only when it contains the
     * coupon; an unknown coupon or bad JSON returns an empty object.
     */
    @JvmStatic fun getSubscriptionDetails(context: Context, couponName: String): JSONObject {
        var subscription_details = JSONObject()
        try {
            var data_str = SharedPreferenceMethods.getFromSharedPreference(context,"subscriptionData")
            if(data_str.equals(""))
            {
                data_str = FirebaseRemoteConfig.getInstance().getString("ca_coupon_subscription")
            }
            var subdata = JSONObject(data_str)
            if (subdata.has(couponName)) {
                subscription_details = subdata.getJSONObject(couponName)
                SharedPreferenceMethods.setToSharedPreference(context,"subscriptionData",data_str)
            }

        }catch (e:Exception)
        {
            e.printStackTrace()
        }
        return subscription_details
    }

    /**
     * Parses "ca_en_config"; empty or invalid text gives an empty object.
     */
    @JvmStatic fun getAppRemoteConfig(): JSONObject {
        var obj = JSONObject()
        try {
            val configJSON = FirebaseRemoteConfig.getInstance().getString("ca_en_config")
            obj = JSONObject(configJSON)

        } catch (ignored: java.lang.Exception) {
        }
        return obj
    }

    /**
     * Cashback percentage as a whole number, 1 when the value is empty or not an integer, so "2.5"
     * also falls back to 1.
     */
    @JvmStatic fun getOfferPercentageNormalUser(): Int {
        var normal_percentage = 1
        try {
            normal_percentage = FirebaseRemoteConfig.getInstance().getString("cashback_percentage_normal").toInt()
        } catch (e: Exception) {
        }

        return normal_percentage
    }

    /**
     * Parsed as a Double, so fractional values such as "2.5" are kept; 1.0 when unset or invalid.
     */
    @JvmStatic fun getOfferPercentageSubscribedUser(): Double {
        var subscribed_percentage: Double = 1.0
        try {
            subscribed_percentage = FirebaseRemoteConfig.getInstance().getString("cashback_percentage_subscribed").toDouble()
        } catch (e: Exception) {
        }

        return subscribed_percentage
    }

    /**
     * Builds {"error":"true","message":"Profile not set"}, with the error flag as a string rather
     * than a boolean.
     */
    @Throws(JSONException::class)
    @JvmStatic fun getNoProfileError(): String {
        val error = JSONObject()
        error.put("error", "true")
        error.put("message", "Profile not set")
        return error.toString()
    }

    /**
     * Returns the Gson JSON saved by savePaymentData, or an empty string.
     */
    @JvmStatic fun getPaymentData(context: Context): String {
        var paymentData = context.getSharedPreferences("paymentData", Context.MODE_PRIVATE).getString("paymentData","")
        return paymentData!!
    }

    /**
     * Replaces any earlier payment data with this map serialized by Gson.
     */
    @JvmStatic fun savePaymentData(context: Context, data_input: HashMap<String, String>) {
        val value = Gson().toJson(data_input)
        context.getSharedPreferences("paymentData", Context.MODE_PRIVATE).edit().putString("paymentData",value).apply()
    }

    /**
     * Posts payment data, turning every value into text with nulls as empty strings. Saved payment
     * data is cleared on success and on error alike, while campaign data is cleared only on
     * success.
     */
    @JvmStatic fun sendPaymentData(context: Context,data_input:HashMap<String,*>) {
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                clearCampaginData(context)
                clearPaymentData(context)
            }

            override fun OnErrorReturned(error: VolleyError?) {
                clearPaymentData(context)
            }
        }).getData(context, "https://api.horoscope-app.example/horo/appcontroller.php",HashMap(data_input.mapValues { it.value?.toString() ?: "" }))
    }

    /**
     * For foreign users, divides a non-zero amount by the internal conversion rate: "825" at rate
     * "82.5" gives "10.0". An empty or non-numeric rate, or a non-numeric amount, leaves the
     * amount as it was.
     */
    @JvmStatic fun getPaymentAmount(context: Context,amount:String): String {
        var value = amount
        try {
            if(isForeignUser(context) && !amount.equals("0")) {
                value = (amount.toDouble() / getInternalUsdConversionRate()!!.toDouble()).toString()
            }
        } catch (ignore: Exception) {
        }
        return value
    }

    /**
     * Clears the whole paymentData file, not just one key.
     */
    @JvmStatic fun clearPaymentData(context: Context)
    {
        context.getSharedPreferences("paymentData", Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * Removes the campaign name and its received time.
     */
    @JvmStatic fun clearCampaginData(context: Context)
    {
        SharedPreferenceMethods.removeSharedPreference(context,"campaign_name")
        SharedPreferenceMethods.removeSharedPreference(context,"campaign_received_time")
    }

    /**
     * getBoolean gives false for an unset key, so the true default only survives an exception.
     */
    @JvmStatic fun isRatingShown(): Boolean {
        var rating_shown = true
        try {
            rating_shown = FirebaseRemoteConfig.getInstance().getBoolean("is_rating_shown")
        } catch (e: Exception) {
        }

        return rating_shown
    }

    /**
     * True only for a signed-in, non-anonymous Firebase user; both no user and an anonymous user
     * give false.
     */
    @JvmStatic fun isSignedUser(): Boolean {
        return FirebaseAuth.getInstance().currentUser != null && !FirebaseAuth.getInstance().currentUser!!.isAnonymous
    }

    /**
     * On success, records the purchase for the profile in AppDatabase; then, whatever the status,
     * notifies the screen for the product: LI goes to the free or the full in-depth fragment
     * depending on "MAR_rewarded_ads_info", CP to the career fragment and WL to the web fragment.
     * Each is reached through its static instance and the work is posted to its handler or web
     * view to run later.
     */
    @JvmStatic fun sendHoroscopePurchaseDetails(
        status: String,
        productCode: String,
        reportLanguage: String,
        context: Context,
        profileJson: String
    ) {
        try {
            if (status.equals("success")) {
                val json = JSONObject(profileJson)
                val horoPurchaseData = HoroscopePurchaseData()
                horoPurchaseData.userName = json.getString("name")
                horoPurchaseData.userDob = json.getString("dob")
                horoPurchaseData.userPob = json.getString("place_name")
                horoPurchaseData.userGender = json.getString("gender")
                horoPurchaseData.userTob = json.getString("tob")
                horoPurchaseData.isUpdated = "N"
                horoPurchaseData.isDeleted = "N"
                horoPurchaseData.reportType = "0"
                horoPurchaseData.userLang = getLanguageCode(context)
                horoPurchaseData.reportLanguage = reportLanguage
                horoPurchaseData.reportId = productCode
                AppDatabase.getInstance(context).addHoroscopePurchaseData(horoPurchaseData)
            }
            if (productCode.equals("LI")) {
                val defaultAdsInfo = "1"
                var rewardedAdsInfo = "1"
                try {
                    rewardedAdsInfo = FirebaseRemoteConfig.getInstance().getString("MAR_rewarded_ads_info")
                } catch (ignore: Exception) {
                }
                // An empty config value falls back to "1"; a non-numeric one throws and is caught
                // below, so no screen is notified.
                if ((if (rewardedAdsInfo != "") rewardedAdsInfo else defaultAdsInfo).toInt() == 1) {
                    val fragment = InDepthFreeReportFragment.getInstance("")
                    fragment.handler.post(ReportLoadRunnable(status, fragment, reportLanguage))
                } else {
                    val fragment = IndepthHoroscopeFragment.getInstance("")
                    val binding = fragment.binding
                    // binding must already exist, meaning the fragment's view has been created; a
                    // null binding throws and the outer catch logs it.
                    binding!!.webView.post(MultiTaskRunnable(0, fragment, status, reportLanguage))
                }
            } else if (productCode.equals("CP")) {
                val fragment = CareerFragment.getInstance()
                val binding = fragment.binding
                binding!!.webView.post(TaskRunnable(fragment, status, reportLanguage, 0))
            } else if (productCode.equals("WL")) {
                val fragment = HoroscopeWebFragment.instance
                val binding = fragment.binding
                binding!!.webView.post(ProfileUpdateRunnable(fragment, status, reportLanguage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins values with "','" between them and no outer quotes: ["LI","CP"] gives LI','CP, which
     * becomes a quoted SQL list once the caller wraps it in single quotes. An empty array gives an
     * empty string.
     */
    @JvmStatic fun toArrayRep(values: Array<String>): String {
        val builder = StringBuilder()
        var first = true
        for (value in values) {
            if (!first) {
                builder.append("','")
            } else {
                first = false
            }
            builder.append(value)
        }
        return builder.toString()
    }

    /**
     * Picks a drawable from the month and a cut-off day: days before the cut-off get one image and
     * the rest the next, e.g. month "03" uses zodiac12 before day 21 and zodiac1 from day 21.
     * month must be two-digit text; "3" or any other value matches no branch and leaves the image
     * unchanged.
     */
    @JvmStatic fun zodiac_sign(day: Int, month: String, imageView: ImageView, context: Context) {
        if (month.equals("12")) {
            if (day < 22) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac9))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac10))
            }
        } else if (month.equals("01")) {
            if (day < 20) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac10))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac11))
            }
        } else if (month.equals("02")) {
            if (day < 19) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac11))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac12))
            }
        } else if (month.equals("03")) {
            if (day < 21) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac12))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac1))
            }
        } else if (month.equals("04")) {
            if (day < 20) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac1))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac2))
            }
        } else if (month.equals("05")) {
            if (day < 21) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac2))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac3))
            }
        } else if (month.equals("06")) {
            if (day < 21) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac3))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac4))
            }
        } else if (month.equals("07")) {
            if (day < 23) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac4))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac5))
            }
        } else if (month.equals("08")) {
            if (day < 23) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac5))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac6))
            }
        } else if (month.equals("09")) {
            if (day < 23) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac6))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac7))
            }
        } else if (month.equals("10")) {
            if (day < 23) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac7))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac8))
            }
        } else if (month.equals("11")) {
            if (day < 22) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac8))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zodiac9))
            }
        }
    }
}
