/*
 * Syncs the user's order history from the server into the local order database. Building the view
 * model reads the user id, email and currency code, clears the stored purchase-report status keys
 * and loads four SKU sets. fetchPurchaseHistory sends the identity and the last sync date. For
 * each returned order it updates a row listed for update, skips one already stored, or inserts a
 * new row. It then posts the full stored history and saves a new sync date. The two file-check
 * methods tell whether an order's downloaded report files are on external storage.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.database.OrderDatabase
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.marathi.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONArray

class YourOrdersViewModel(
    val context: Context,
    val authRepository: AuthRepository,
    val checkoutRepository: CheckoutRepository
) : ViewModel(), LifecycleObserver {
    var userEmail: String = ""
    var userId: String = ""
    var currencyCode: String = ""
    /**
     * Both databases open on first access, not at construction.
     */
    val orderDatabaseLazy = lazy { OrderDatabase.getInstance(context) }
    val reportDatabaseLazy = lazy { AppDatabase.getInstance(context) }
    val isSignedIn: Boolean
    val products: Set<String>
    val inappProducts: Set<String>
    val comboProducts: Set<String>
    val subscriptionProducts: Set<String>
    val ordersLiveData = MutableLiveData<Resource<List<PurchaseModel>>>()

    init {
        userEmail = authRepository.getUserEmail()
        userId = StaticMethods.GetServerUserId(context) ?: ""
        isSignedIn = StaticMethods.isSignedUser()
        // This code is written into every updated or inserted row.
        currencyCode = if (checkoutRepository.isInternationalUser()) "USD" else "INR"
        // These status keys are cleared each time the view model is created.
        SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status")
        SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status_sku")
        SharedPreferenceMethods.removeIntegerSharedPreference(context, "purchase_report_status_count")
        // Each getter must return a list, or the !! throws and construction fails; null entries
        // are dropped. The sets decide each order's status text below.
        products = StaticMethods.getProducts(context)!!.filterNotNull().toSet()
        inappProducts = StaticMethods.getInappProducts(context)!!.filterNotNull().toSet()
        comboProducts = StaticMethods.getComboProducts(context)!!.filterNotNull().toSet()
        subscriptionProducts = StaticMethods.getSubscriptionProducts(context)!!.filterNotNull().toSet()
    }

    /**
     * Delegates to orderDatabaseLazy, so the first use, inside the server callback, opens the
     * database.
     */
    private val orderDatabase: OrderDatabase by orderDatabaseLazy

    /**
     * Turns a "day-name day full-month year h:mm AM/PM" string into "yyyy-MM-dd HH:mm", so a time
     * of 3:07 PM becomes 15:07. Text that cannot be parsed is returned unchanged.
     */
    private fun String.toDbDateFormat(): String {
        return try {
            val inputFormat1 = SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH)
            val outputFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            val date: Date = inputFormat1.parse(this)
            outputFormat1.format(date)
        } catch (e: Exception) {
            this
        }
    }

    /**
     * Same input pattern as toDbDateFormat, output "dd MMM yyyy, hh:mm a": the month is shortened
     * and 3:07 PM becomes 03:07 PM. Text that cannot be parsed is returned unchanged.
     */
    private fun String.toDisplayDateFormat(): String {
        return try {
            val inputFormat1 = SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH)
            val outputFormat1 = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
            val date: Date = inputFormat1.parse(this)
            outputFormat1.format(date)
        } catch (e: Exception) {
            this
        }
    }

    /**
     * Only the last path segment of the URL is used as the file name. It is looked up in a Reports
     * folder under the app's external files directory. "", "null" and "NULL" give false. If
     * external storage is unavailable, getExternalFilesDir returns null and the !! throws.
     */
    fun reportFileExists(reportUrls: String?): Boolean {
        if (reportUrls != "" && reportUrls != "null" && reportUrls != "NULL") {
            val url = reportUrls?.split("/")?.last()
            val file =
                File(context.getExternalFilesDir("/Android/data")!!.absolutePath + "/" + context.packageName + "/Reports" + "/" + url)
            return file.exists()
        }

        return false
    }

    /**
     * reportPath may hold several comma-separated URLs. A single URL checks its own file, as
     * reportFileExists does. With several, for example "a/x.pdf,b/y.pdf", both x.pdf and y.pdf
     * must exist in the Reports folder.
     */
    fun allReportsExist(purchaseModel: PurchaseModel): Boolean {
        val reportUrls = purchaseModel.reportPath
        if (reportUrls != null && reportUrls != "" && reportUrls != "null" && reportUrls != "NULL") {
            val split = reportUrls?.split(",")
            val reportsSize = split?.size ?: 0
            if (reportsSize == 1) {
                val url = split?.get(0)?.split("/")?.last()
                val file =
                    File(context.getExternalFilesDir("/Android/data")!!.absolutePath + "/" + context.packageName + "/Reports" + "/" + url)
                return file.exists()
            }

            // Set when any file is missing; the result is its negation, so it is true only when
            // every file exists.
            var isReportsAvailable = false
            split?.forEach {
                val url = it.split("/").last()
                val file =
                    File(context.getExternalFilesDir("/Android/data")!!.absolutePath + "/" + context.packageName + "/Reports" + "/" + url)
                if (!file.exists()) {
                    isReportsAvailable = true
                    return@forEach
                }
            }

            return !isReportsAvailable
        }

        return false
    }

    /**
     * Returns a new LiveData on every call rather than ordersLiveData, so the caller must observe
     * the returned object. It gets a value only after the server answers.
     */
    fun fetchPurchaseHistory(): MutableLiveData<Resource<List<PurchaseModel>>> {
        val mutableLiveData: MutableLiveData<Resource<List<PurchaseModel>>> = MutableLiveData()
        try {
            // Only launching the coroutine and sending the request happen here. The reply arrives
            // later in the listener, so the outer catch never sees failures in the callback.
            viewModelScope.launch {
                val params: MutableMap<String, String> = HashMap()
                params["rt"] = StaticMethods.md5("PURCHASE_HISTORY_TEST")
                params["user_id"] = userId
                params["email"] = userEmail
                // This is the date stored after the previous successful sync, written further
                // below.
                params["last_updated_date"] =
                    SharedPreferenceMethods.getFromSharedPreference(context, "purchase_updated_date")
                VolleyClientHelper(object : VolleyDataListener {
                    override fun OnErrorReturned(error: VolleyError?) {
                        // Network errors post ERROR with an empty message.
                        mutableLiveData.postValue(Resource(Status.ERROR, null, ""))
                    }

                    override fun OnServerDataCompleted(response: String?) {
                        try {
                            // Only the exact text "[]" counts as empty. It posts ERROR, so the
                            // stored history is not posted and the sync date stays as it was.
                            if (response == "[]") {
                                mutableLiveData.postValue(Resource(Status.ERROR, null, ""))
                                return
                            }
                            val jsonArray = JSONArray(response)
                            // Both lists are read once before the loop; rows inserted during the
                            // loop are not added to savedPurchases.
                            val purchasesForUpdate = orderDatabase.getPurchasesForUpdate()
                            val savedPurchases = orderDatabase.getAllPurchases()
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                // Positional list: report path, order id and product type, then
                                // status, profile, currency code and name are appended below, and
                                // updatePurchase receives them in that order. A missing key makes
                                // getString throw, which ends the whole loop in the outer catch
                                // with nothing posted.
                                val updateFields = ArrayList<String>()
                                updateFields.add(jsonObject.getString("report_path"))
                                updateFields.add(jsonObject.getString("order_id"))
                                updateFields.add(jsonObject.getString("product_type"))

                                // Orders listed for update are refreshed in place
                                var isUpdate = false
                                if (purchasesForUpdate.isNotEmpty()) {
                                    val orderId = jsonObject.getString("order_id")
                                    val productType = jsonObject.getString("product_type")
                                    for (purchase in purchasesForUpdate) {
                                        // An order matches only when both the order id and the
                                        // product type are equal.
                                        if (purchase.orderId == orderId && purchase.productType == productType) {
                                            // In-app and subscription SKUs get delivered_inapp.
                                            // Other SKUs in products get delivered, and all others
                                            // get submitted. For example, a SKU found only in
                                            // comboProducts is marked submitted.
                                            if (!inappProducts.contains(jsonObject.getString("product_type"))
                                                && !subscriptionProducts.contains(jsonObject.getString("product_type"))
                                            ) {
                                                if (products.contains(jsonObject.getString("product_type"))) {
                                                    updateFields.add(context.resources.getString(R.string.delivered))
                                                } else {
                                                    updateFields.add(context.resources.getString(R.string.submitted))
                                                }
                                            } else {
                                                updateFields.add(context.resources.getString(R.string.delivered_inapp))
                                            }
                                            // A missing profile or the text "null" is stored as
                                            // "".
                                            if (jsonObject.has("profile") && jsonObject.getString("profile") != "null") {
                                                updateFields.add(jsonObject.getString("profile"))
                                            } else {
                                                updateFields.add("")
                                            }
                                            updateFields.add(currencyCode)
                                            if (jsonObject.has("product_name")
                                                && jsonObject.getString("product_name") != ""
                                                && jsonObject.getString("product_name") != "null"
                                            ) {
                                                updateFields.add(jsonObject.getString("product_name"))
                                            } else {
                                                // When the server sends no usable name, the name is
                                                // looked up by SKU, or "" if the lookup returns
                                                // null.
                                                updateFields.add(
                                                    StaticMethods.getSkuProducts(context, jsonObject.getString("product_type")) ?: ""
                                                )
                                            }
                                            isUpdate = true
                                            // Stops at the first matching row.
                                            break
                                        }
                                    }
                                }
                                if (isUpdate) {
                                    try {
                                        // A failed update is ignored, and continue skips the
                                        // insert path either way.
                                        orderDatabase.updatePurchase(
                                            updateFields,
                                            jsonObject.getString("order_id"),
                                            jsonObject.getString("product_type")
                                        )
                                    } catch (e: Exception) {
                                    }
                                    continue
                                }

                                // Orders already stored are skipped, new ones are inserted
                                val orderId = jsonObject.getString("order_id")
                                val productType = jsonObject.getString("product_type")
                                // Orders already stored are matched by order id and product type,
                                // so one order id with two product types makes two rows.
                                if (savedPurchases.any { it.orderId == orderId && it.productType == productType }) {
                                    continue
                                }
                                // Insert order: user id, profile name, dob, report path, order id,
                                // product type, currencyValue, status, display date, name,
                                // database date, profile and currency code.
                                val purchaseFields = ArrayList<String>()
                                purchaseFields.add(jsonObject.getString("user_id"))
                                purchaseFields.add(jsonObject.getString("profile_name"))
                                if (jsonObject.has("dob") && jsonObject.getString("dob") != ""
                                    && jsonObject.getString("dob") != "null"
                                ) {
                                    purchaseFields.add(jsonObject.getString("dob"))
                                } else {
                                    purchaseFields.add("")
                                }
                                purchaseFields.add(jsonObject.getString("report_path"))
                                purchaseFields.add(jsonObject.getString("order_id"))
                                purchaseFields.add(jsonObject.getString("product_type"))
                                if (jsonObject.has("currencyValue") && jsonObject.getString("currencyValue") != "null") {
                                    purchaseFields.add(jsonObject.getString("currencyValue"))
                                } else {
                                    purchaseFields.add("")
                                }
                                if (!inappProducts.contains(jsonObject.getString("product_type"))
                                    && !subscriptionProducts.contains(jsonObject.getString("product_type"))
                                ) {
                                    if (products.contains(jsonObject.getString("product_type"))) {
                                        purchaseFields.add(context.resources.getString(R.string.delivered))
                                    } else {
                                        purchaseFields.add(context.resources.getString(R.string.submitted))
                                    }
                                } else {
                                    purchaseFields.add(context.resources.getString(R.string.delivered_inapp))
                                }
                                val purchasedDate = jsonObject.getString("purchased_date")
                                // Drops ordinal suffixes such as "1st" or "22nd" before parsing
                                val cleanedDate = Regex("(?<=\\d)(st|nd|rd|th)").replace(purchasedDate, "")
                                // If parsing fails, both date fields hold the cleaned text as
                                // received.
                                purchaseFields.add(cleanedDate.toDisplayDateFormat())
                                if (jsonObject.has("product_name") && jsonObject.getString("product_name") != ""
                                    && jsonObject.getString("product_name") != "null"
                                ) {
                                    purchaseFields.add(jsonObject.getString("product_name"))
                                } else {
                                    purchaseFields.add(
                                        StaticMethods.getSkuProducts(context, jsonObject.getString("product_type")) ?: ""
                                    )
                                }
                                // The same date is stored again as "yyyy-MM-dd HH:mm", a form
                                // whose text order matches time order.
                                purchaseFields.add(cleanedDate.toDbDateFormat())
                                if (jsonObject.has("profile") && jsonObject.getString("profile") != "null") {
                                    purchaseFields.add(jsonObject.getString("profile"))
                                } else {
                                    purchaseFields.add("")
                                }
                                purchaseFields.add(currencyCode)
                                try {
                                    // A failed insert is ignored and that order is skipped.
                                    orderDatabase.insertPurchase(purchaseFields)
                                } catch (e: Exception) {
                                }
                            }
                            // Posts every stored purchase, not only the ones in this reply.
                            val purchaseHistory = orderDatabase.getPurchaseHistory()
                            mutableLiveData.postValue(Resource(Status.SUCCESS, purchaseHistory, null))
                            SharedPreferenceMethods.setBoolean(context, "purchasehistorypref", true)
                            SharedPreferenceMethods.setBoolean(context, "isUniqueConstraintRemoved", true)
                            // Sent back as last_updated_date on the next call.
                            SharedPreferenceMethods.setToSharedPreference(
                                context,
                                "purchase_updated_date",
                                StaticMethods.getCurrentPurchaseDate()
                            )
                            // Reads the first order of the reply. This runs after the post and the
                            // preference writes, so an exception here only skips the tracker call.
                            MoEngageEventTracker.setUserAttributeLastPurchasedProduct(
                                context,
                                jsonArray.getJSONObject(0).getString("currencyValue"),
                                jsonArray.getJSONObject(0).getString("purchased_date")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }).getData(context, "https://apps.service-host.example/app-api/appcontroller.php", params)
            }
        } catch (e: Exception) {
            // Reached only by exceptions thrown while launching, since the request runs in the
            // coroutine and its callback.
            mutableLiveData.postValue(
                Resource(
                    Status.ERROR,
                    null,
                    e?.toString()
                )
            )
        }
        // Returned before the request finishes, so it starts with no value.
        return mutableLiveData
    }
}
