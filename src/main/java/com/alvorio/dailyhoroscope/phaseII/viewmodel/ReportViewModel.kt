/*
 * Reports view model. fetchReports posts LOADING, then either waits for the stored country or
 * sends the PREMIUM_REPORTS request. On success the response's three sections are written to
 * preferences before SUCCESS is posted with the whole JSON. The wait uses a one-shot preference
 * listener that removes itself and calls fetchReports again, so the request goes out only after
 * the country is known. reportData is the same LiveData object as comboCount, not a copy.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls
import org.json.JSONObject

/**
 * The reports hub: fetches the premium, transit and combo product lists into the caches the tabs
 * read ("reportsJsonData", "transitJsonData", "comboJsonData"), and holds the three tab counts.
 */
class ReportViewModel(
    @JvmField val context: Context,
    val checkoutRepository: CheckoutRepository
) : ViewModel(), LifecycleObserver {
    /**
     * Typed Resource<*> because SUCCESS carries the parsed JSONObject while LOADING and ERROR
     * carry null.
     */
    val reportsResult = MutableLiveData<Resource<*>>()

    @JvmField
    val reportCount = MutableLiveData<Int>()

    @JvmField
    val transitCount = MutableLiveData<Int>()

    @JvmField
    val comboCount = MutableLiveData<Int>()

    /** The third tab's count, read after the other two. */
    @JvmField
    val reportData: LiveData<Int> = comboCount

    /** Waits for the country a first start's lookup stores ("currency_config"), which answers later. */
    private var countryListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun fetchReports() {
        reportsResult.postValue(Resource(Status.LOADING, null, null))
        checkoutRepository.isInternationalUser() // starts the country lookup when none has stored the country
        if (SharedPreferenceMethods.getFromSharedPreference(context, "currency_config") == "") {
            // until the lookup answers, the user counts as foreign: ask in the user's currency once it has
            if (countryListener == null) {
                countryListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
                    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
                        if (key == "currency_config") {
                            // The listener removes itself and clears the field before retrying, so
                            // a retry that still finds no country can register a new listener.
                            prefs.unregisterOnSharedPreferenceChangeListener(this)
                            countryListener = null
                            fetchReports()
                        }
                    }
                }
                // The listener is kept in a field because SharedPreferences holds its listeners
                // only weakly. A local object could be collected before the country arrives.
                SharedPreferenceMethods.getPreferences(context).registerOnSharedPreferenceChangeListener(countryListener)
            }
            // reportsResult stays at LOADING until the listener's retry completes.
            return
        }
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("PREMIUM_REPORTS")
        // Asked again now that currency_config is stored, so USD or INR follows the stored
        // country.
        params["currency"] = if (checkoutRepository.isInternationalUser()) "USD" else "INR"
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    // A null response or a missing section throws inside the try and posts ERROR.
                    // The caches are written in order, so a missing "transit" leaves a new reports
                    // cache next to the old transit and combo caches.
                    val json = JSONObject(response!!)
                    SharedPreferenceMethods.setToSharedPreference(context, "reportsJsonData", json.getJSONObject("reports").toString())
                    SharedPreferenceMethods.setToSharedPreference(context, "transitJsonData", json.getJSONObject("transit").toString())
                    SharedPreferenceMethods.setToSharedPreference(context, "comboJsonData", json.getJSONObject("combo").toString())
                    reportsResult.postValue(Resource(Status.SUCCESS, json, null))
                } catch (e: Exception) {
                    reportsResult.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                // A failed request leaves every cached section as it was. Only the result changes
                // to ERROR.
                reportsResult.postValue(Resource(Status.ERROR, null, error?.toString()))
            }
        }).getData(context, ServerCalls.baseUrl, params)
    }
}
