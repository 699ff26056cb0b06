/*
 * Backs a screen of reports, transit reports and combos. Each load method reads a list from the
 * reports repository under a fixed key and posts it to its own LiveData, so it can run off the
 * main thread. The currency symbol and the sold-count limit are fixed when the view model is
 * built. fetchSoldCounts asks the price listener for the CMLT prices and posts the result map.
 * getSoldCount pulls one item's count out of a JSON string keyed by SKU.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.horoscope.marathi.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener

class ReportChildViewModel(
    val context: Context,
    val reportsRepository: ReportsRepository,
    val checkoutRepository: CheckoutRepository
) : ViewModel(), LifecycleObserver {
    /**
     * Set once at construction: "$" for international users, otherwise the rupee string resource.
     */
    val currencySymbol: String = if (checkoutRepository.isInternationalUser())
        "$"
    else
        context.getString(R.string.rupee_symbol)

    // Falls back to 5000 when the remote value is blank or not a number
    val soldCountLimit: Int = try {
        // Read once when the view model is built, so remote values activated later do not change
        // this instance.
        val count = FirebaseRemoteConfig.getInstance().getString("ca_soldreport_count")
        if (count.isBlank()) 5000 else count.toInt()
    } catch (e: Exception) {
        5000
    }

    val soldCountsLiveData: MutableLiveData<Resource<HashMap<String, String>>> = MutableLiveData()
    val reportResultLiveData = MutableLiveData<ReportResult>()
    val comboResultLiveData = MutableLiveData<ReportResult>()
    val subscriptionResultLiveData = MutableLiveData<ReportResult>()

    /** The premium reports from the cached product list. */
    fun loadReports() {
        reportResultLiveData.postValue(reportsRepository.getReports("reportsJsonData"))
    }

    /** The transit reports from the cached product list. */
    fun loadTransitReports() {
        // Transit reports are posted to the subscription LiveData; there is no separate transit
        // LiveData.
        subscriptionResultLiveData.postValue(reportsRepository.getReports("transitJsonData"))
    }

    /** The combos ("money saver") from the cached combo list. */
    fun loadComboReports() {
        comboResultLiveData.postValue(reportsRepository.getCombos("comboJsonData"))
    }

    /** The CMLT banner's final and base price (keys FINAL_PRICE, BASE_PRICE). */
    fun fetchSoldCounts(activity: FragmentActivity) {
        // Only onPriceReceived posts, wrapping the map as SUCCESS with no message; onSuccess does
        // nothing. The activity must be an AppCompatActivity or the cast throws.
        PriceApiResponseListener(object : PriceApiResponseListener.PriceResponseCallback {
            override fun onPriceReceived(hashMap: HashMap<String, String>) {
                soldCountsLiveData.postValue(Resource(Status.SUCCESS, hashMap, null))
            }

            override fun onSuccess(response: String?) {
            }
        }).getPaymentResponse(activity as AppCompatActivity, "CMLT")
    }

    companion object {
        @JvmStatic
        fun getSoldCount(response: Any?, soldCountJsonString: String): String {
            // Looks up the item's SKU as a key in the JSON, then reads its "soldcount". For
            // example, {"S1":{"soldcount":"120"}} with a ReportResponse whose sku is "S1" gives
            // "120". Other response types look up an empty key. A missing entry or count gives "",
            // but an unparsable JSON string throws.
            return JSONObject(soldCountJsonString).optJSONObject(when (response) {
                is ReportResponse -> response.sku
                is ComboResponse -> response.sku
                else -> ""
            })?.optString("soldcount", "") ?: ""
        }
    }
}
