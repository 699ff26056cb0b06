/*
 * Builds a bare progress screen in code, then posts the order fields to the checksum server and
 * feeds the answer to PaytmResultObserver through a LiveData. The server callbacks post a
 * Resource: SUCCESS carrying the CHECKSUMHASH string, or ERROR carrying a message. The email comes
 * from PaytmViewModel, the order id from shared preferences, and customer id and amount from the
 * launching intent.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.databinding.CoordinatorProgressBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel
import com.alvorio.horoscope.marathi.R
import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject

/**
 * Paytm checkout: asks the checksum server for the order's CHECKSUMHASH, then PaytmResultObserver
 * starts the Paytm payment screen with it. Extras "customerId" and "amount"; the order id is the
 * stored "payTm_taxid".
 */
class PaytmActivity : PaytmHiltActivityBase() {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Server endpoint whose JSON reply must hold a CHECKSUMHASH field, because the success
         * callback reads that field.
         */
        const val CHECKSUM_URL = "https://apps.skyreader.example/horoscope-consultancy/Paytm_checksum/generateChecksum.php"
    }

    lateinit var binding: CoordinatorProgressBinding
    @JvmField var customerId = ""
    @JvmField var amount = ""
    /**
     * The view model is created on first access to value, which happens when requestChecksum reads
     * the email.
     */
    @JvmField val viewModelLazy: Lazy<PaytmViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings and are sent unchanged as CUST_ID and TXN_AMOUNT.
        customerId = intent.getStringExtra("customerId") ?: ""
        amount = intent.getStringExtra("amount") ?: ""
        val root = CoordinatorLayout(this)
        val progressBar = ProgressBar(this)
        root.addView(progressBar, CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.CENTER
        })
        // Wraps the views built above so onPaymentParamsMissing can hide the bar and anchor its
        // snackbar on the root.
        binding = CoordinatorProgressBinding(root, root, progressBar)
        setContentView(root)
        // The request starts only after setContentView, so the spinner shows while it runs. With
        // this activity as owner, the result is delivered only while the activity is started.
        requestChecksum().observe(this, PaytmResultObserver(this, 0))
    }

    private fun requestChecksum(): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val orderId = SharedPreferenceMethods.getFromSharedPreference(this, "payTm_taxid")
        val params = HashMap<String, String>()
        params["ORDER_ID"] = orderId
        params["CUST_ID"] = customerId
        params["TXN_AMOUNT"] = amount
        params["EMAIL"] = viewModelLazy.value.email
        params["CHANNEL_ID"] = "WAP"
        params["INDUSTRY_TYPE_ID"] = "Retail"
        // Built from the same orderId as ORDER_ID, so the callback address and the order id always
        // match.
        params["CALLBACK_URL"] = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$orderId"
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    // postValue can be called from any thread. A null response becomes an empty
                    // string, which JSONObject rejects, and a reply without CHECKSUMHASH makes
                    // getString throw; both cases end in the catch as ERROR with the exception
                    // text.
                    result.postValue(Resource(Status.SUCCESS, JSONObject(response ?: "").getString("CHECKSUMHASH"), null))
                } catch (e: Exception) {
                    result.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                result.postValue(Resource(Status.ERROR, null, error?.toString()))
            }
        }).getData(this, CHECKSUM_URL, params)
        return result
    }

    /** The order had no parameters to send: nothing can be paid. */
    fun onPaymentParamsMissing() {
        // Hides the spinner before the snackbar appears; the activity is not finished here.
        binding.progressBar.visibility = android.view.View.GONE
        Snackbar.make(binding.root, getString(R.string.payment_failed), Snackbar.LENGTH_LONG).show()
    }
}
