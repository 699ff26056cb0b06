/*
 * Adds a product to the local SQLite cart table or updates an existing cart row, after first
 * checking whether the product was already bought or clashes with entries already in the cart. A
 * caller starts with enterCartDetails or updateCartDetails, which copy their arguments into the
 * instance fields that every later step reads, so one of them must run before anything else. For
 * ordinary report products, a web-service purchase check comes first; a yes answer shows a
 * reminder dialog. Next, a WorkManager job checks for clashes, and its output (read from a shared
 * preference) runs through a chain of process methods, each of which may show a dialog or pass to
 * the next. The chain ends in ProductCartTask, which deletes, updates or inserts rows on a
 * background thread and reports a string result through ResponseCallback.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteStatement
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ProfileDataWorker
import com.alvorio.horoscope.marathi.R
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Adds products to the cart or updates cart entries after checking for purchased, duplicate
 * or conflicting products, and reports the outcome to the given callback
 */

class CartEntryListener(val responseListener: ResponseCallback?) {

    /**
     * Action tags carried through IsProductPurchased and PurchaseCheckListener; they are only
     * compared for equality, to choose between continueToEnter and continueToUpdate.
     */
    private val ENTER_PRODUCT = "enter_product_to_cart"
    private val UPDATE_PRODUCT = "update_product_to_cart"

    /**
     * The lateinit fields are assigned in enterCartDetails or updateCartDetails; reading one
     * before it is assigned throws UninitializedPropertyAccessException, so every other method
     * depends on one of those two having run on this instance.
     */
    private lateinit var productSku: String
    /**
     * Supplied by the caller and hidden before any dialog is shown; the dialog click listeners
     * replace it with their own short-lived progress dialog.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var productName: String
    private lateinit var amount: String
    /**
     * Profile JSON text; may be null, in which case the insert binds an empty string for it.
     */
    private var userProfile: String? = null
    /**
     * Second JSON payload, compared field by field in continueToUpdate when the SKU is SM or CU.
     */
    private var poruthamData: String? = null
    private lateinit var reportLanguage: String
    /**
     * Chooses what ProductCartTask writes: "1" updates the row whose id is productId, "200" skips
     * the insert and only stores the deleted SKU list, and any other value (including this
     * default) inserts a new row.
     */
    private var mType = "0"
    /**
     * Row id used in the "id = ?" selection when mType is "1".
     */
    private lateinit var productId: String
    private lateinit var basePrice: String
    private lateinit var defaultDiscount: String
    private lateinit var appDiscount: String
    private lateinit var subscriptionDiscount: String
    private lateinit var couponDiscount: String
    private lateinit var couponCode: String
    private var progressBar: ProgressBar? = null
    private lateinit var timestamp: String
    private lateinit var profileIndex: String
    private lateinit var productStatus: String
    private lateinit var partnerIndex: String
    /**
     * An empty string means no consultation data; a non-empty value skips the purchase check, the
     * image lookup and the clash-check worker.
     */
    private var consultancyDetails: String = ""

    /**
     * Used for the database, preferences, string resources and AlertDialog.Builder, so it must be
     * a context that can host dialogs.
     */
    private lateinit var mContext: Context

    /**
     * The string constants are the possible values handed to ResponseCallback.onSuccess, besides
     * profile lists; the integer constants name the kind of clash, which decides what
     * showProductExistDialog's buttons do.
     */
    companion object {
        /**
         * Preference key holding the current cart entry JSON that continueToUpdate compares
         * against.
         */
        const val CARTENTRYDETAILS = "cart_enty_details"
        const val SMCHANGEUSER = "compatabilityChangeUser"
        const val USERADD = "userAdd"

        const val DELETE = "DELETE"

        const val SUCCESS = "success"

        /**
         * The five clash checks run in this order: processSingleDuplicate,
         * processSingleProductCombo, processComboWithSingle, processSingleParent,
         * processParentSingle.
         */
        const val SINGLE_DUPLICATE = 1
        const val SINGLE_PRODUCT_COMBO = 2
        const val COMBO_WITH_SINGLE = 3
        const val SINGLE_PARENT = 4
        const val PARENT_SINGLE = 5

        const val DISMISS = "dismiss"

        /**
         * Parses the text, drops the version, reportrequestby and poruthamType keys if present and
         * serializes the rest, e.g. {"name":"A","version":2} becomes {"name":"A"}; keys that are
         * absent are simply skipped.
         */
        @JvmStatic
        fun removeJsonFromProfileData(json: String): String {
            var jsonObj: JSONObject? = null
            try {
                jsonObj = JSONObject(json)
                //Removing the version from the user profile data
                if (jsonObj.has("version")) {
                    jsonObj.remove("version")
                }
                //removing the request by from the user profile data
                if (jsonObj.has("reportrequestby")) {
                    jsonObj.remove("reportrequestby")
                }
                //removing the porutham type from the user profile data
                if (jsonObj.has("poruthamType")) {
                    jsonObj.remove("poruthamType")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return jsonObj!!.toString()
        }
    }

    /**
     * Background writer for the cart table. With action DELETE and a non-empty productIds it first
     * removes matching entries, then mType picks update, insert or nothing; it returns SUCCESS,
     * which onPostExecute passes to the callback. Callers that only need the write pass an empty
     * action and null ids.
     */
    inner class ProductCartTask(val action: String, val productIds: Array<String>?) : AsyncTask<Any?, Void?, Any>() {

        override fun doInBackground(vararg variable: Any?): Any? {
            val database = AppDatabase.getInstance(mContext)

            // The delete phase is reached from the positive button of the SINGLE_PARENT and
            // COMBO_WITH_SINGLE dialogs, where productIds are SKUs split from the server's comma
            // list.
            if (action != "" && action == DELETE) {
                if (productIds != null && productIds.isNotEmpty()) {
                    // Collects the deleted SKUs with a trailing comma, e.g. ["A","B"] gives
                    // "A,B,".
                    val deleteDmProducts = StringBuilder()
                    for (k in productIds.indices) {
                        // Removes only rows of that SKU whose stored profile matches this user, so
                        // entries for other people stay.
                        deleteCurrentProduct(productIds[k], userProfile, database)
                        deleteDmProducts.append(productIds[k]).append(",")
                    }

                    // The SKU list goes to the replaceProductList preference only in the "200"
                    // mode, where no row is inserted afterwards.
                    if (mType == "200") {
                        SharedPreferenceMethods.setToSharedPreference(mContext, "replaceProductList", deleteDmProducts.toString())
                    }
                }
            }

            //If the product is CU then make the report language as English
            if (productSku == "CU") {
                reportLanguage = "ENG"
            }

            when {
                //If the request is for updating the cart details
                mType == "1" -> {
                    // Shadows the productId field with a one-element array, as the selection
                    // arguments for update need.
                    val productId = arrayOf(productId)
                    val db = database.writableDatabase
                    //Starting a database transaction
                    db.beginTransaction()
                    //Updating the data of the specified product id
                    val values = ContentValues()
                    values.put("userProfile", userProfile)
                    values.put("poruthamData", poruthamData)
                    values.put("timeStamp", timestamp)
                    values.put("reportLanguage", reportLanguage)
                    values.put("profileIndex", profileIndex)
                    values.put("partnerProfileIndex", partnerIndex)
                    db.update("cartDataTable", values, "id = ?", productId)
                    // Marking the transaction successful before endTransaction is what commits the
                    // update; without it, endTransaction rolls it back.
                    db.setTransactionSuccessful()
                    db.endTransaction()
                }
                // In the "200" mode nothing is inserted, so a DELETE task in that mode only
                // deletes.
                mType != "200" -> {
                    // Stays empty for CU, SM, consultation entries, or a SKU not found in any
                    // catalog; the empty string is then stored as the image.
                    var reportImage = ""

                    if (productSku != "CU" && productSku != "SM") {
                        //Checks if the product contains any consultancy details
                        if (consultancyDetails == "") {
                            //If it does not contain any consultancy details

                            //Fetching data from the shared preference
                            val reportData = SharedPreferenceMethods.getFromSharedPreference(mContext, "reportsJsonData")
                            val transitData = SharedPreferenceMethods.getFromSharedPreference(mContext, "transitJsonData")
                            val comboData = SharedPreferenceMethods.getFromSharedPreference(mContext, "comboJsonData")

                            // The catalogs are searched in the order reports, transit, combo, and
                            // the first match wins; found stops the later searches, so the combo
                            // search does not need to set it.
                            var found = false

                            /*
                         Checks if the product sku is present in the reports
                         json data
                         */
                            if (reportData != "") {
                                val reportJsonObject = JSONObject(reportData)

                                if (reportJsonObject.has("products")) {
                                    // Expects a "products" object keyed by SKU, e.g.
                                    // {"products":{"AB":{"imagePath":{"square":"x.png"}}}} with
                                    // productSku "AB" sets reportImage to "x.png".
                                    val reportsJsonObject = reportJsonObject["products"] as JSONObject

                                    // Scans the keys for an exact match with productSku; the
                                    // result is the same as a direct key lookup.
                                    for (index in reportsJsonObject.keys()) {
                                        if (index == productSku) {
                                            val productPrice = reportsJsonObject[index] as JSONObject

                                            val imagePathJsonObj: JSONObject = productPrice.getJSONObject("imagePath")
                                            reportImage = imagePathJsonObj.getString("square")
                                            found = true
                                            break
                                        }
                                    }
                                }
                            }

                            //Checks if the product sku is present in the transit report json data
                            if (!found && transitData != "") {
                                val transitJsonObject = JSONObject(transitData)

                                if (transitJsonObject.has("products")) {
                                    val transitSubJsonObject = transitJsonObject["products"] as JSONObject

                                    for (index in transitSubJsonObject.keys()) {
                                        if (index == productSku) {
                                            val productPrice = transitSubJsonObject[index] as JSONObject

                                            val imagePathJsonObj: JSONObject = productPrice.getJSONObject("imagePath")
                                            reportImage = imagePathJsonObj.getString("square")
                                            found = true
                                            break
                                        }
                                    }
                                }
                            }

                            //Checks if the product sku is present in the combo report json data
                            if (!found && comboData != "") {
                                val comboJsonObject = JSONObject(comboData)

                                if (comboJsonObject.has("products")) {
                                    val comboSubJsonObject = comboJsonObject["products"] as JSONObject

                                    for (index in comboSubJsonObject.keys()) {
                                        if (index == productSku) {
                                            val productPrice = comboSubJsonObject[index] as JSONObject

                                            val imagePathJsonObj: JSONObject = productPrice.getJSONObject("imagePath")
                                            reportImage = imagePathJsonObj.getString("square")
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //The data which will be added to the database
                    val cartDataModel = CartDataModel(
                            productName,
                            productSku,
                            amount,
                            userProfile,
                            poruthamData,
                            reportLanguage,
                            basePrice,
                            defaultDiscount,
                            appDiscount,
                            subscriptionDiscount,
                            couponDiscount,
                            couponCode,
                            timestamp,
                            profileIndex,
                            partnerIndex,
                            consultancyDetails,
                            StaticMethods.getCurrency(mContext),
                            reportImage,
                            productStatus)

                    val writableDatabase = database.writableDatabase

                    // With no tables, onCreate is run on this handle; otherwise the existing table
                    // is checked for the three columns the insert below names, and any that is
                    // missing is added.
                    if (!AppDatabase.hasTables(writableDatabase)) {
                        database.onCreate(writableDatabase)
                    } else {
                        // The SELECT * cursor is used only for its column names; getColumnIndex
                        // gives -1 for an absent column, and the cursor is closed in finally in
                        // every case.
                        var cursorInfo: Cursor? = null
                        try {
                            //Fetching the current details of the table
                            cursorInfo = database.writableDatabase
                                    .rawQuery("SELECT * FROM cartDataTable", null)

                            //If the table does not contain currency column, then create the column
                            if (cursorInfo.getColumnIndex("cart_currency") == -1) {
                                // Adds the column so that the insert's column list does not name
                                // an unknown column.
                                database.writableDatabase
                                        .execSQL("ALTER TABLE cartDataTable" +
                                                " ADD COLUMN cart_currency string;")
                            }

                            //If the table does not contain cart_product_image column, then create the column
                            if (cursorInfo.getColumnIndex("cart_product_image") < 0) {
                                database.writableDatabase
                                        .execSQL("ALTER TABLE cartDataTable" +
                                                " ADD COLUMN cart_product_image string;")
                            }

                            //If the table does not contain cart_product_status column, then create the column
                            if (cursorInfo.getColumnIndex("cart_product_status") < 0) {
                                database.writableDatabase
                                        .execSQL("ALTER TABLE cartDataTable" +
                                                " ADD COLUMN cart_product_status string;")
                            }

                        } catch (e: SQLiteException) {
                            e.printStackTrace()
                        } finally {
                            cursorInfo?.close()
                        }

                    }

                    //Starting a database transaction
                    writableDatabase.beginTransaction()
                    //Inserting or Replacing the data into the database
                    val builder = StringBuilder()
                    // INSERT OR REPLACE overwrites an existing row only when a unique or primary
                    // key of the table clashes; the 19 placeholders pair with the 19 columns in
                    // the order listed.
                    builder.append("INSERT OR REPLACE INTO ")
                            .append("cartDataTable")
                            .append(" (")
                            .append("productName")
                            .append(",")
                            .append("productSku")
                            .append(",")
                            .append("amount")
                            .append(",")
                            .append("userProfile")
                            .append(",")
                            .append("poruthamData")
                            .append(",")
                            .append("reportLanguage")
                            .append(",")
                            .append("basePrice")
                            .append(",")
                            .append("defaultDiscount")
                            .append(",")
                            .append("appDiscount")
                            .append(",")
                            .append("subscriptionDiscount")
                            .append(",")
                            .append("couponDiscount")
                            .append(",")
                            .append("couponCode")
                            .append(",")
                            .append("profileIndex")
                            .append(",")
                            .append("partnerProfileIndex")
                            .append(",")
                            .append("consultationData")
                            .append(",")
                            .append("timeStamp")
                            .append(",")
                            .append("cart_currency")
                            .append(",")
                            .append("cart_product_image")
                            .append(",")
                            .append("cart_product_status")
                            .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                    // The compiled statement takes its values by 1-based index, so bind positions
                    // must follow the column order above.
                    val statement: SQLiteStatement = writableDatabase.compileStatement(builder.toString())

                    // Indexes 1 to 19 follow the column list one for one; reordering a column
                    // means renumbering the binds.
                    statement.bindString(1, cartDataModel.productName)
                    statement.bindString(2, cartDataModel.productSku)
                    statement.bindString(3, cartDataModel.amount)
                    // bindString does not accept null, so the two nullable JSON fields are bound
                    // as empty strings.
                    statement.bindString(4, cartDataModel.userProfile ?: "")
                    statement.bindString(5, cartDataModel.poruthamData ?: "")
                    statement.bindString(6, cartDataModel.reportLanguage)
                    statement.bindString(7, cartDataModel.basePrice)
                    statement.bindString(8, cartDataModel.defaultDiscount)
                    statement.bindString(9, cartDataModel.appDiscount)
                    statement.bindString(10, cartDataModel.subscriptionDiscount)
                    statement.bindString(11, cartDataModel.couponDiscount)
                    statement.bindString(12, cartDataModel.couponCode)
                    statement.bindString(13, cartDataModel.profileIndex)
                    statement.bindString(14, cartDataModel.partnerProfileIndex)
                    statement.bindString(15, cartDataModel.consultationData)
                    statement.bindString(16, cartDataModel.timestamp)
                    statement.bindString(17, cartDataModel.currency)
                    statement.bindString(18, cartDataModel.productImage)
                    statement.bindString(19, cartDataModel.productStatus)

                    // Runs the single insert and then clears the bindings; the statement is not
                    // reused after this.
                    statement.execute()
                    statement.clearBindings()

                    // Commits the insert; the transaction covers only this one statement.
                    writableDatabase.setTransactionSuccessful()
                    writableDatabase.endTransaction()

                    //Pushing the Event Tracker to the MoEngage SDK
                    MoEngageEventTracker.addToCartActions(mContext,
                            productName,
                            productSku,
                            amount,
                            userProfile,
                            reportLanguage)
                }
            }

            // Returned whenever the work above finishes without throwing, whichever of the update,
            // insert or delete paths ran.
            return SUCCESS
        }

        /**
         * Runs on the main thread, so the callback may touch UI; the result is always the String
         * returned above.
         */
        override fun onPostExecute(result: Any) {
            super.onPostExecute(result as String)
            //Calling the Listener method
            responseListener?.onSuccess(result)
        }
    }

    /**
     * Posts to the main looper because LiveData.observeForever must be called on the main thread,
     * and this method can be reached from web-service callbacks.
     */
    private fun IsProductExistCart() {
        val taskExt = Handler(Looper.getMainLooper())
        taskExt.post(ProfileDataWorkerRunnable())
    }

    /**
     * Starts the clash-check worker and watches its state; the worker's answer is read from a
     * preference, not from WorkInfo output data.
     */
    private inner class ProfileDataWorkerRunnable : Runnable {

        override fun run() {
            //Getting the work manager
            val workManager = WorkManager.getInstance(mContext)

            //Creating a map to set as input for the profile data worker
            val currentData = HashMap<String, Any?>()
            // The three inputs the worker receives: the SKU and the two profile JSON texts, either
            // of which may be null.
            currentData["SKU"] = productSku
            currentData["USERPROFILE"] = userProfile
            currentData["PORUTHAMDATA"] = poruthamData

            val inputData = Data.Builder().putAll(currentData).build()

            //Creating a work request for the profile data work manager
            val profileDataRequest = OneTimeWorkRequest.Builder(
                    ProfileDataWorker::class.java)
                    .setInputData(inputData)
                    .build()

            // The request is queued before observing, and the LiveData is looked up by this
            // request's id.
            workManager.enqueue(profileDataRequest)

            //Observing the live data till the time server returns a response
            workManager.getWorkInfoByIdLiveData(profileDataRequest.id)
                    .observeForever(ProfileDataWorkerObserver(this))
        }
    }

    /**
     * Reacts to each state change but acts only once the work reaches a finished state; any
     * exception in the chain is swallowed.
     */
    private inner class ProfileDataWorkerObserver(private val owner: ProfileDataWorkerRunnable) : Observer<WorkInfo?> {
        override fun onChanged(workInfo: WorkInfo?) {
            try {
                //Checking if the worker has finished
                if (workInfo != null && workInfo.state.isFinished) {
                    //Processing the output stored by the worker
                    parseOutputData(SharedPreferenceMethods.getFromSharedPreference(mContext, "task_output"), SINGLE_DUPLICATE)
                }
            } catch (ignored: Exception) {
            }

        }
    }

    private fun IsProductPurchased(context: Context, profileJson: String?, productSku: String, consultancyDetails: String, action: String) {

        // The server check runs only for products other than CU and SM that have no consultation
        // data; all other entries go straight to the enter or update step.
        if (productSku != "CU" && productSku != "SM" && consultancyDetails == "") {
            val webServiceListener = WebServiceListener(PurchaseCheckListener(context, profileJson, action, productSku), context)

            // The profile is sent with its numeric location and time-correction fields turned into
            // strings by getProfileJson.
            webServiceListener.isReportPurchased(context, productSku, getProfileJson(profileJson))
        } else {
            if (action == ENTER_PRODUCT)
                continueToEnter()
            else {
                if (consultancyDetails != "")
                    continueToUpdate(context, profileJson, poruthamData, profileIndex, productSku, consultancyDetails)
                else
                    continueToUpdate(context, profileJson, poruthamData, profileIndex, productSku, "")
            }
        }
    }

    /**
     * Handles the purchase-check reply: only a status of 1 shows the reminder dialog, while any
     * other status, a missing status, unparseable text or a network failure proceeds as if the
     * product had not been bought.
     */
    private inner class PurchaseCheckListener(private val context: Context,
                                              private val profileJson: String?,
                                              private val action: String,
                                              private val sku: String) : WebServiceListener.ResponseCallback {
        override fun onSuccess(response: String) {
            try {
                val purchaseCheckObject = JSONObject(response)

                if (purchaseCheckObject.has("status")) {
                    if (purchaseCheckObject.getInt("status") == 1) {
                        val title = mContext.resources.getString(R.string.purchased_popup_reminder)
                        val positive = mContext.resources.getString(R.string.change_profile)
                        try {
                            // The caller's progress indicators are hidden before the dialog
                            // appears; errors from views that are already gone are ignored.
                            progressDialog?.dismiss()
                            progressBar?.visibility = View.GONE
                        } catch (ignored: Exception) {
                        }

                        try {
                            val negative = mContext.resources.getString(R.string.btn_text_continue)

                            //Building the purchased reminder dialog
                            val builder = AlertDialog.Builder(mContext)
                            builder.setTitle(title)
                            // The positive button offers another profile; the negative one
                            // continues with this profile despite the earlier purchase.
                            builder.setPositiveButton(positive, ChangeProfileClickListener())
                            builder.setNegativeButton(negative, ContinueClickListener())

                            //Triggering dialog box to show
                            val dialog = builder.create()
                            // Only outside touches are ignored; the back key can still cancel the
                            // dialog, and then neither button's path runs.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        } catch (ignored: Exception) {
                        }

                    } else {
                        if (action == ENTER_PRODUCT)
                            continueToEnter()
                        else
                            continueToUpdate(context, profileJson, poruthamData, profileIndex, sku, "")
                    }
                } else {
                    if (action == ENTER_PRODUCT)
                        continueToEnter()
                    else
                        continueToUpdate(context, profileJson, poruthamData, profileIndex, sku, "")
                }
            } catch (e: Exception) {
                if (action == ENTER_PRODUCT)
                    continueToEnter()
                else
                    continueToUpdate(context, profileJson, poruthamData, profileIndex, sku, "")
            }

        }

        override fun onFailure(exception: Exception) {
            if (action == ENTER_PRODUCT)
                continueToEnter()
            else
                continueToUpdate(context, profileJson, poruthamData, profileIndex, sku, "")
        }

        /**
         * Offers the user's other saved profiles: profiles matching this entry's dob, tob, gender
         * and place are removed, and the rest go to the callback as a Gson JSON array, or USERADD
         * when none are left.
         */
        private inner class ChangeProfileClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()

                progressDialog = ProgressDialog(context)
                progressDialog = ProgressDialog.show(context, null, context.resources.getString(R.string.please_wait), false, true)
                progressDialog!!.setCancelable(true)
                progressDialog!!.setCanceledOnTouchOutside(false)

                val db = AppDatabase.getInstance(mContext)
                try {
                    val varients = db.getAllProfiles()
                    val consultationDataObject = JSONObject(profileJson)
                    var i = 0
                    while (i < varients.size) {
                        // dob is read with getString, while the other fields use raw get and
                        // equals, so a non-string JSON value never equals the stored string.
                        if (varients[i].userDob == consultationDataObject.getString("dob")
                                && varients[i].userTob == consultationDataObject["tob"]
                                && varients[i].userGender == consultationDataObject["gender"]
                                && varients[i].userPob == consultationDataObject["place_name"]) {
                            varients.removeAt(i)
                        }
                        i++
                    }

                    // For example, three saved profiles with one matching leave a two-item array
                    // passed to onSuccess.
                    if (varients.size > 0) {
                        val gson = Gson()
                        val json = gson.toJson(varients)
                        responseListener?.onSuccess(json)
                    } else {
                        responseListener?.onSuccess(USERADD)
                    }
                } catch (ignored: Exception) {
                }

                // Dismissed on every path, including after a swallowed exception.
                progressDialog!!.dismiss()
            }
        }

        /**
         * Continues with the same profile, running the normal enter or update step without the
         * purchase warning.
         */
        private inner class ContinueClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()

                progressDialog = ProgressDialog(context)
                progressDialog = ProgressDialog.show(context, null, context.resources.getString(R.string.please_wait), false, true)
                progressDialog!!.setCancelable(true)
                progressDialog!!.setCanceledOnTouchOutside(false)

                if (action == ENTER_PRODUCT)
                    continueToEnter()
                else
                    continueToUpdate(context, profileJson, poruthamData, profileIndex, sku, "")

                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Rewrites six numeric fields as strings, e.g. latitude_deg 18 becomes "18"; if the text does
     * not parse or a key is missing, get throws and an empty string is returned.
     */
    private fun getProfileJson(json: String?): String {
        var response = ""

        try {
            val profileJsonObj = JSONObject(json)

            profileJsonObj.put("timeCorrectionValue", profileJsonObj["timeCorrectionValue"].toString())
            profileJsonObj.put("timeCorrection", profileJsonObj["timeCorrection"].toString())
            profileJsonObj.put("latitude_deg", profileJsonObj["latitude_deg"].toString())
            profileJsonObj.put("latitude_min", profileJsonObj["latitude_min"].toString())
            profileJsonObj.put("longitude_deg", profileJsonObj["longitude_deg"].toString())
            profileJsonObj.put("longitude_min", profileJsonObj["longitude_min"].toString())

            response = profileJsonObj.toString()
        } catch (ignored: Exception) {
        }

        return response
    }

    /**
     * CMLT products and consultation entries skip the clash check and are written at once;
     * everything else goes through the worker-based check.
     */
    fun continueToEnter() {
        if (productSku == "CMLT" || consultancyDetails != "") {
            ProductCartTask("", null).execute()
        } else
            IsProductExistCart()
    }

    /**
     * Compares the new data with the current cart entry stored under CARTENTRYDETAILS. A match on
     * product and person, or on product and profile index, or any consultation entry, writes at
     * once; otherwise the clash check runs. Any exception (missing preference, bad JSON, null
     * payload) is only printed, and the callback is never called.
     */
    private fun continueToUpdate(context: Context, profileJson: String?, poruthamJson: String?,
                                 profileIndex: String, sku: String, consultationDetails: String) {
        try {
            val pref = SharedPreferenceMethods.getFromSharedPreference(context, CARTENTRYDETAILS)


            var cartEntryDetails = pref

            // Turns nested JSON stored as escaped text into nested objects, e.g.
            // {"userProfile":"{\"name\":\"A\"}"} becomes {"userProfile":{"name":"A"}} once
            // backslashes are removed and the quoted braces are unwrapped.
            cartEntryDetails = cartEntryDetails
                    .replace("\\\\".toRegex(), "")
                    .replace("(\"\\{\")".toRegex(), "\\{\"")
                    .replace("(\"\\}\")".toRegex(), "\"\\}")

            val jsonObject = JSONObject(cartEntryDetails)

            // getString returns the nested object as JSON text, which is parsed again here.
            val dataUserProfile = JSONObject(jsonObject.getString("userProfile"))

            when {
                sku == "CMLT" -> ProductCartTask("", null).execute()
                sku != "SM" && sku != "CU" -> {
                    val prefJson = JSONObject(dataUserProfile.toString())

                    val newJson = JSONObject(profileJson)

                    when {
                        // Same SKU and the same name, place, gender, dob and tob means the same
                        // person, so the entry is written without a clash check; a missing key
                        // throws and ends the method in the catch.
                        jsonObject.getString("productSku") == sku && prefJson["place_name"] == newJson["place_name"] && prefJson["name"] == newJson["name"] && prefJson["gender"] == newJson["gender"]
                                && prefJson["dob"] == newJson["dob"] && prefJson["tob"] == newJson["tob"] -> ProductCartTask("", null).execute()
                        // Falls back to matching the stored profile index when the profile fields
                        // differ.
                        jsonObject.getString("productSku") == sku && jsonObject.getString("profileIndex") == profileIndex -> ProductCartTask("", null).execute()
                        consultationDetails != "" -> ProductCartTask("", null).execute()
                        else -> IsProductExistCart()
                    }
                }
                else -> {
                    // For SM and CU, the two payloads are compared on fourteen B- and G-prefixed
                    // name, place and birth fields after both are unescaped with
                    // replaceCharacters; a null poruthamJson throws at the !! and ends in the
                    // catch.
                    val prefJson = JSONObject(replaceCharacters(jsonObject.getString("poruthamData")))
                    val newJson = JSONObject(replaceCharacters(poruthamJson!!))

                    when {
                        jsonObject.getString("productSku") == sku && prefJson["BBirthHour"] == newJson["BBirthHour"] && prefJson["BBirthMinute"] == newJson["BBirthMinute"]
                                && prefJson["GBirthHour"] == newJson["GBirthHour"] && prefJson["GBirthMinute"] == newJson["GBirthMinute"] && prefJson["BName"] == newJson["BName"]
                                && prefJson["GName"] == newJson["GName"] && prefJson["GBirthPlace"] == newJson["GBirthPlace"] && prefJson["BBirthPlace"] == newJson["BBirthPlace"]
                                && prefJson["BBirthday"] == newJson["BBirthday"] && prefJson["BBirthMonth"] == newJson["BBirthMonth"] && prefJson["BBirthYear"] == newJson["BBirthYear"]
                                && prefJson["GBirthday"] == newJson["GBirthday"] && prefJson["GBirthMonth"] == newJson["GBirthMonth"] && prefJson["GBirthYear"] == newJson["GBirthYear"] -> ProductCartTask("", null).execute()
                        else -> IsProductExistCart()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * First check in the chain: with status false it passes on to the combo check. With status
     * true it shows the same dialog whether Profile is 0 or above; the difference shows only in
     * the positive button, which sends USERADD or the ProfileList. A negative Profile matches no
     * branch, and nothing happens.
     */
    fun processSingleDuplicate(json: String, dataDuplicate: JSONObject, dataSingleProductWithCombo: JSONObject) {
        try {
            when {
                !dataDuplicate.getBoolean("status") -> {
                    processSingleProductCombo(json, dataSingleProductWithCombo)
                }
                dataDuplicate.getBoolean("status") && dataDuplicate.getInt("Profile") == 0 -> {

                    val title: String
                    val positive: String

                    //Displaying dialog when product already exists
                    if (productSku == "SM" || productSku == "CU") {
                        title = mContext.resources.getString(R.string.product_exist_couple)
                        positive = mContext.resources.getString(R.string.ok)
                    } else {
                        title = mContext.resources.getString(R.string.product_exist)
                        positive = mContext.resources.getString(R.string.change_profile)
                    }

                    val negative = mContext.resources.getString(R.string.btn_text_continue)

                    showProductExistDialog(json, title, positive, negative, SINGLE_DUPLICATE, null)
                }
                dataDuplicate.getBoolean("status") && dataDuplicate.getInt("Profile") > 0 -> {

                    val title: String
                    val positive: String

                    //If the product is SM or CU display other message
                    if (productSku == "SM" || productSku == "CU") {
                        title = mContext.resources.getString(R.string.product_exist_couple)
                        positive = mContext.resources.getString(R.string.ok)
                    } else {
                        title = mContext.resources.getString(R.string.product_exist)
                        positive = mContext.resources.getString(R.string.change_profile)
                    }

                    val negative = mContext.resources.getString(R.string.btn_text_continue)

                    showProductExistDialog(json, title, positive, negative, SINGLE_DUPLICATE, null)

                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Second check: with status false it moves to processComboWithSingle with the full output
     * parsed again; with status true it asks whether to change profile.
     */
    fun processSingleProductCombo(json: String, dataSingleProductWithCombo: JSONObject) {
        try {
            when {
                !dataSingleProductWithCombo.getBoolean("status") -> processComboWithSingle(json, JSONObject(json))
                dataSingleProductWithCombo.getBoolean("status") && dataSingleProductWithCombo.getInt("Profile") == 0 -> {
                    val positive = mContext.resources.getString(R.string.change_profile)
                    val negative = mContext.resources.getString(R.string.no)
                    val title = mContext.resources.getString(R.string.combo_duplicate)

                    showProductExistDialog(json, title, positive, negative, SINGLE_PRODUCT_COMBO, null)
                }
                dataSingleProductWithCombo.getBoolean("status") && dataSingleProductWithCombo.getInt("Profile") > 0 -> {
                    val negative = mContext.resources.getString(R.string.no)
                    val title = mContext.resources.getString(R.string.combo_duplicate)
                    val positive = mContext.resources.getString(R.string.change_profile)

                    //Displaying dialog when combo product already exists for single duplicate
                    showProductExistDialog(json, title, positive, negative, SINGLE_PRODUCT_COMBO, null)
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * The key only has to be present, whatever its value, for the dialog to appear. Its comma list
     * becomes the SKUs deleted on yes, e.g. "A,B," gives ["A","B"], and an empty value gives an
     * empty array, so yes then inserts without deleting.
     */
    fun processComboWithSingle(json: String, dataComboWithSingleProduct: JSONObject) {
        try {
            if (dataComboWithSingleProduct.has("combo_with_single_product")) {
                val values = dataComboWithSingleProduct.getString("combo_with_single_product").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val title = mContext.resources.getString(R.string.combo_exist)
                val positive = mContext.resources.getString(R.string.yes)
                val negative = mContext.resources.getString(R.string.no)

                //Displaying dialog when combo already has single product
                showProductExistDialog(json, title, positive, negative, COMBO_WITH_SINGLE, values)
            } else {
                processSingleParent(json, dataComboWithSingleProduct)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Fourth check: the dialog title names one or two of the listed products, while yes deletes
     * every listed SKU for this profile. An empty list makes the title lookup throw, which is
     * swallowed, and no dialog appears.
     */
    fun processSingleParent(json: String, dataSingleProductWithParent: JSONObject) {
        try {
            if (dataSingleProductWithParent.has("single_product_with_parent_product")) {
                val values = dataSingleProductWithParent.getString("single_product_with_parent_product").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val title: String

                val positive = mContext.resources.getString(R.string.yes)
                val negative = mContext.resources.getString(R.string.no)

                if (values.size == 1) {
                    // The title is the resource string formatted with whatever
                    // StaticMethods.getSkuProducts returns for the first SKU.
                    title = String.format(mContext.resources.getString(R.string.single_replace_one),
                            StaticMethods.getSkuProducts(mContext, values[0]))
                } else {
                    title = String.format(mContext.resources.getString(R.string.single_replace_two),
                            StaticMethods.getSkuProducts(mContext, values[0]),
                            StaticMethods.getSkuProducts(mContext, values[1]))
                }

                //Displaying dialog when product already has parent
                showProductExistDialog(json, title, positive, negative, SINGLE_PARENT, values)
            } else {
                processParentSingle(json, dataSingleProductWithParent)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Last check: only an integer value of 200 under the key shows the dialog; an absent key or
     * any other number inserts directly, and a non-numeric value throws and is swallowed.
     */
    fun processParentSingle(json: String, dataParentWithSingleProduct: JSONObject) {
        try {
            //When Parent already has single product
            if (dataParentWithSingleProduct.has("parent_product_with_single_product")
                    && dataParentWithSingleProduct.getInt("parent_product_with_single_product") == 200) {
                val title = mContext.resources.getString(R.string.parent_exist)
                val positive = mContext.resources.getString(R.string.yes)
                val negative = mContext.resources.getString(R.string.no)

                showProductExistDialog(json, title, positive, negative, PARENT_SINGLE, null)
            } else {

                ProductCartTask("", null).execute()
            }

        } catch (ignored: Exception) {
        }

    }

    /**
     * Hides the caller's progress indicators, then shows a two-button dialog whose actions depend
     * on type: PARENT_SINGLE inserts on yes; SINGLE_PARENT and COMBO_WITH_SINGLE delete the listed
     * SKUs and insert on yes; SINGLE_PRODUCT_COMBO and SINGLE_DUPLICATE ask the caller to change
     * profile on the positive button.
     */
    fun showProductExistDialog(json: String, title: String, positive: String, negative: String, type: Int, values: Array<String>?) {
        try {
            progressDialog?.dismiss()
            progressBar?.visibility = View.GONE
        } catch (ignored: Exception) {
        }

        try {
            //Building the product exists dialog
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle(title)

            //Listener called when user clicks the positive button
            builder.setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()

                when {
                    type == PARENT_SINGLE -> ProductCartTask("", null).execute()
                    // values is non-null here because processComboWithSingle and
                    // processSingleParent always pass their parsed lists for these two types.
                    type == SINGLE_PARENT || type == COMBO_WITH_SINGLE -> ProductCartTask(DELETE, values).execute()
                    type == SINGLE_PRODUCT_COMBO -> {
                        val dataFirst: JSONObject
                        try {
                            dataFirst = JSONObject(json)

                            // The combo part is parsed again from the full output, so the profile
                            // list sent is the one from the combo check.
                            val dataSecond = JSONObject(dataFirst["single_product_with_combo"].toString())

                            if (dataSecond.getBoolean("status") && dataSecond.getInt("Profile") == 0) {
                                responseListener?.onSuccess(USERADD)
                            } else if (dataSecond.getBoolean("status") && dataSecond.getInt("Profile") > 0) {
                                responseListener?.onSuccess(dataSecond.getString("ProfileList"))
                            }
                        } catch (ignored: Exception) {
                        }

                    }
                    type == SINGLE_DUPLICATE -> {
                        val dataFirst: JSONObject
                        try {
                            dataFirst = JSONObject(json)

                            val dataSingleDuplicate = JSONObject(dataFirst["single_duplicate_product"].toString())

                            // SM and CU always send SMCHANGEUSER, whatever Profile holds.
                            if (productSku == "SM" || productSku == "CU") {
                                responseListener?.onSuccess(SMCHANGEUSER)
                            } else {
                                if (dataSingleDuplicate.getBoolean("status") && dataSingleDuplicate.getInt("Profile") == 0) {
                                    responseListener?.onSuccess(USERADD)

                                } else if (dataSingleDuplicate.getBoolean("status")
                                        && dataSingleDuplicate.getInt("Profile") > 0) {
                                    responseListener?.onSuccess(dataSingleDuplicate.getString("ProfileList"))
                                }
                            }
                        } catch (ignored: Exception) {
                        }

                    }
                }
            }

            //Listener called when user clicks the negative button
            builder.setNegativeButton(negative) { dialog, _ ->
                dialog.dismiss()

                // Negative actions: PARENT_SINGLE sends DISMISS and stops; SINGLE_PARENT and
                // COMBO_WITH_SINGLE insert without deleting; the other two types resume the chain
                // at the next check.
                when {
                    type == PARENT_SINGLE -> responseListener?.onSuccess(DISMISS)
                    type == SINGLE_PARENT || type == COMBO_WITH_SINGLE -> ProductCartTask("", null).execute()
                    type == SINGLE_PRODUCT_COMBO -> try {
                        // Declining the combo warning still runs the later checks, starting from
                        // processComboWithSingle on the full output.
                        processComboWithSingle(json, JSONObject(json))
                    } catch (ignored: Exception) {
                    }
                    type == SINGLE_DUPLICATE -> try {

                        val dataFirst = JSONObject(json)

                        // Declining the duplicate warning resumes at the combo check, using that
                        // part of the output.
                        processSingleProductCombo(json, JSONObject(dataFirst["single_product_with_combo"].toString()))

                    } catch (ignored: Exception) {
                    }
                }
            }

            //Triggering dialog box to show
            val dialog = builder.create()
            // Outside touches are ignored so a stray tap does not drop the flow; the back key
            // still cancels.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Clears task_output first so a later run cannot read stale output. Null, empty, "NULL" or
     * "null" mean no clash, so the entry is inserted; otherwise both the single_duplicate_product
     * and single_product_with_combo keys must exist, or get throws, the error is printed and
     * nothing else happens.
     */
    fun parseOutputData(json: String?, type: Int) {
        try {
            SharedPreferenceMethods.removeSharedPreference(mContext, "task_output")

            if (json != null && json != "NULL" && json != "" && json != "null") {

                val dataFirst = JSONObject(json)

                // Both parts are extracted before the switch, even for types that only use the
                // full object.
                val dataSingleDuplicate = JSONObject(dataFirst["single_duplicate_product"].toString())

                val dataSingleProductWithCombo = JSONObject(dataFirst["single_product_with_combo"].toString())

                when (type) {
                    //Trigger signal for single duplicate
                    SINGLE_DUPLICATE -> processSingleDuplicate(json, dataSingleDuplicate, dataSingleProductWithCombo)

                    //Trigger signal for single product combo
                    SINGLE_PRODUCT_COMBO -> processSingleProductCombo(json, dataSingleProductWithCombo)

                    //Trigger signal for combo with single product
                    COMBO_WITH_SINGLE -> processComboWithSingle(json, dataFirst)

                    //Trigger signal for single parent product
                    SINGLE_PARENT -> processSingleParent(json, dataFirst)

                    //Trigger signal for parent with single product
                    PARENT_SINGLE -> processParentSingle(json, dataFirst)
                }
            } else {
                ProductCartTask("", null).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts an add: it stores every value, passes amounts and discounts through
     * StaticMethods.getPaymentAmount, then runs the purchase check with ENTER_PRODUCT. mType is
     * left unchanged, so on a new instance it stays "0" and the task inserts.
     */
    fun enterCartDetails(context: Context,
                         productName: String,
                         productSku: String,
                         amount: String,
                         userProfile: String?,
                         poruthamData: String?,
                         reportLanguage: String,
                         basePrice: String,
                         defaultDiscount: String,
                         appDiscount: String,
                         subscriptionDiscount: String,
                         couponDiscount: String,
                         couponCode: String,
                         timestamp: String,
                         profileIndex: String,
                         partnerIndex: String,
                         consultancyDetails: String,
                         progressDialog: ProgressDialog?,
                         progressBar: ProgressBar?,
                         productStatus: String) {

        val finalProductName = StaticMethods.getSkuProducts(context, productSku)

        this.productSku = productSku
        this.reportLanguage = reportLanguage
        this.amount = StaticMethods.getPaymentAmount(context, amount)

        when {
            // A catalog name is used only when getSkuProducts returns something other than null or
            // the SKU itself; e.g. a result equal to "CU" for SKU "CU" keeps the caller's name.
            finalProductName != null && finalProductName != productSku -> this.productName = finalProductName
            else -> this.productName = productName
        }

        this.userProfile = userProfile
        this.poruthamData = poruthamData
        this.basePrice = StaticMethods.getPaymentAmount(context, basePrice)

        this.defaultDiscount = StaticMethods.getPaymentAmount(context, defaultDiscount)
        this.appDiscount = StaticMethods.getPaymentAmount(context, appDiscount)
        this.subscriptionDiscount = StaticMethods.getPaymentAmount(context, subscriptionDiscount)
        this.couponDiscount = StaticMethods.getPaymentAmount(context, couponDiscount)
        this.couponCode = couponCode
        this.mContext = context
        this.timestamp = timestamp
        this.profileIndex = profileIndex
        this.consultancyDetails = consultancyDetails

        //partner profile index for compatibility
        this.partnerIndex = partnerIndex
        this.progressDialog = progressDialog
        this.progressBar = progressBar
        this.productStatus = productStatus

        IsProductPurchased(context, userProfile, productSku, consultancyDetails, ENTER_PRODUCT)
    }

    /**
     * Starts an update of row id in the mode given by mType. It does not assign productName,
     * amount, prices, discounts, couponCode or productStatus, so any path that ends in an insert
     * needs enterCartDetails to have run on this instance first.
     */
    fun updateCartDetails(context: Context,
                          userProfile: String,
                          poruthamData: String,
                          reportLanguage: String,
                          timestamp: String,
                          id: String,
                          mType: String,
                          profileIndex: String,
                          partnerIndex: String,
                          productSku: String,
                          progressDialog: ProgressDialog?,
                          progressBar: ProgressBar?,
                          consultancyDetails: String) {
        this.reportLanguage = reportLanguage
        this.userProfile = userProfile
        this.poruthamData = poruthamData
        this.mContext = context
        this.timestamp = timestamp
        this.productId = id
        this.mType = mType
        this.profileIndex = profileIndex
        this.partnerIndex = partnerIndex
        this.productSku = productSku
        this.progressDialog = progressDialog
        this.progressBar = progressBar

        // consultancyDetails is assigned only when non-empty; with an empty argument the field
        // keeps its earlier value, which is "" on a new instance.
        if (consultancyDetails == "") {
            IsProductPurchased(context, userProfile, productSku, "", UPDATE_PRODUCT)
        } else {
            this.consultancyDetails = consultancyDetails
            IsProductPurchased(context, userProfile, productSku, consultancyDetails, UPDATE_PRODUCT)
        }
    }

    /**
     * productId here is a SKU, matched against productSku. Rows with that SKU are deleted when the
     * stored profile has the same name, dob, tob, place_name and gender. A row whose JSON fails to
     * parse stops the loop before setTransactionSuccessful, so endTransaction rolls back every
     * delete of this call.
     */
    private fun deleteCurrentProduct(productId: String, userProfile: String?, database: AppDatabase) {
        val deleteProductIds = arrayOf(productId)

        val writableDb = database.writableDatabase

        try {
            val json = JSONObject(userProfile)

            val cursor = writableDb.query("cartDataTable", arrayOf("id", "productSku", "userProfile"),
                    "productSku=?", deleteProductIds, null, null, null)

            // The cursor is checked for null and its count before a transaction is opened, so an
            // empty result writes nothing.
            if (cursor != null) {
                //Deleting the matching entries from the database
                val count = cursor.count
                if (count > 0) {
                    writableDb.beginTransaction()
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val userData = JSONObject(cursor.getString(cursor.getColumnIndex("userProfile")))

                                if (
                                        userData["name"] == json["name"]
                                        && userData["dob"] == json["dob"]
                                        && userData["tob"] == json["tob"]
                                        && userData["place_name"] == json["place_name"]
                                        && userData["gender"] == json["gender"]
                                ) {
                                    val deleteMessId = arrayOf(cursor.getString(cursor.getColumnIndex("id")))
                                    writableDb.delete("cartDataTable", "id = ?", deleteMessId)
                                }
                            } while (cursor.moveToNext())
                        }
                        // Reached only if every row was handled without throwing; this is what
                        // lets endTransaction commit.
                        writableDb.setTransactionSuccessful()
                    } catch (ignored: Exception) {
                    } finally {
                        writableDb.endTransaction()
                    }
                }
                cursor.close()
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * onSuccess receives SUCCESS, USERADD, SMCHANGEUSER, DISMISS, a Gson array of profiles or the
     * server's ProfileList text, so implementations must tell them apart by value.
     */
    interface ResponseCallback {
        fun onSuccess(result: String)
    }

    /**
     * Like the unescaping in continueToUpdate, but it also unwraps quoted arrays, e.g.
     * {"x":"[1,2]"} becomes {"x":[1,2]}, so both payloads parse into the same structure before
     * their fields are compared.
     */
    private fun replaceCharacters(json: String): String {
        var profileDataJson = json

        profileDataJson = profileDataJson
                .replace("\\\\".toRegex(), "")
                .replace("(\"\\{\")".toRegex(), "\\{\"")
                .replace("(\"\\}\")".toRegex(), "\"\\}")
                .replace("\"\\[".toRegex(), "[")
                .replace("\\]\"".toRegex(), "]")

        return profileDataJson
    }
}
