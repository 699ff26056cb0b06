/*
 * Runs splash-time startup. Building the view model starts SplashInitJob on an IO coroutine, and
 * onCleared cancels that job. The screen then calls the remaining methods for remote config,
 * product sets, the FCM token, reward points, a subscription recheck and the wallet total. Most
 * results go to shared preferences or remote config rather than LiveData. The exception is the
 * cart size, which goes to cartItemSize.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.database.CartDatabase
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption
import com.alvorio.horoscope.marathi.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import com.google.android.gms.tasks.OnCompleteListener

class SplashViewModel(@JvmField val context: Context) : ViewModel(), LifecycleObserver {
    var initJob: Job? = null
    /**
     * Read once at construction; later sign-ins are not reflected here.
     */
    val isSignedUser: Boolean = StaticMethods.isSignedUser()

    init {
        // The job runs in its own IO scope, not viewModelScope, so only the explicit cancel in
        // onCleared stops it.
        initJob = CoroutineScope(Dispatchers.IO).launch {
            SplashInitJob(this@SplashViewModel)
        }
    }

    /** Number of rows in the cart, refreshed after the reward points are synced. */
    val cartItemSize = MutableLiveData<Int>()

    /** A running subscription is checked with the server again on every start. */
    fun checkStatus() {
        if (SharedPreferenceMethods.getBoolean(context, Constants.SUBSCRIPTION_ACTIVE)) {
            CouponCodeRedemption(TaskResultForwarder(this), context).checkSubscriptionStatus()
        }
    }

    /** Remote config: the app's defaults, then the fetched values, activated once fetched. */
    fun fetchParameters() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Defaults and fetch are started together without waiting on each other. With fetch(100),
        // values fetched less than 100 seconds ago are reused. A failed fetch skips activate, so
        // the previously active values stay in use.
        remoteConfig.fetch(100).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate()
            }
        }
    }

    /** Product sets, the FCM token and the daily reward point. */
    fun fetchAddtionalParameters() {
        StaticMethods.setProducts(context)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this) as OnCompleteListener<String>)
        RewardPointsUpdater.update(this)
    }

    /** First launch: the wallet total of the signed-in account is read into "wallet_balance". */
    suspend fun redeemApiIntegration() {
        val params = HashMap<String, String>()
        params["action"] = "get_total"
        params["rt"] = StaticMethods.md5("CASHBACK_API")
        // A missing email is sent as an empty string.
        params["email"] = StaticMethods.getEmailId(context) ?: ""
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    SharedPreferenceMethods.setToSharedPreference(
                        context, "wallet_balance", JSONObject(response!!).optString("total", "0")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
            }
        }).getData(context, "https://apps.vendor.example/api/cashback/index.php", params)
    }

    fun getCartItemSize() {
        // The cart is read on the calling thread; postValue lets that thread be a background one.
        cartItemSize.postValue(CartDatabase.getInstance(context).getAllCartItems().size)
    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
    }
}
