/*
 * Checkout view model. The two loaders launch on the IO dispatcher inside viewModelScope and post
 * into a new LiveData that is returned at once. Each call therefore starts its own load, and the
 * result arrives later on the object the caller observes. The two save methods write straight to
 * shared preferences from whatever thread calls them, and both write "customerId".
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Checkout side of the cart: the cart items and the order JSON for the payment request, and the
 * cashback and amount kept for the order being paid.
 */
class CheckoutViewModel(
    val context: Context,
    val cartRepository: CheckoutRepository,
    val authRepository: AuthRepository
) : ViewModel(), LifecycleObserver {

    fun getCartItems(): MutableLiveData<Resource<List<CartDataModel>>> {
        val resultData = MutableLiveData<Resource<List<CartDataModel>>>()
        // The loader receives the LiveData to fill. A later call starts another load into a
        // different LiveData, so each caller must observe the object its own call returned.
        viewModelScope.launch(Dispatchers.IO) { CheckoutListLoader(this@CheckoutViewModel, resultData) }
        return resultData
    }

    fun getOrderJson(date: String, cartItems: List<CartDataModel?>): MutableLiveData<Resource<JSONArray>> {
        val result = MutableLiveData<Resource<JSONArray>>()
        // The date and the items, null entries included, go to CheckoutJsonLoader unchanged.
        viewModelScope.launch(Dispatchers.IO) { CheckoutJsonLoader(this@CheckoutViewModel, date, cartItems, result) }
        return result
    }

    /** Keeps the wallet cashback total against the order that is being paid. */
    fun saveCashback(orderId: String, customerId: String, cashBack: Double) {
        // customerId is also written by saveAmount, so whichever method runs last wins. Doubles
        // are stored as toString text, so 50.0 becomes "50.0".
        SharedPreferenceMethods.setToSharedPreference(context, "orderId", orderId)
        SharedPreferenceMethods.setToSharedPreference(context, "customerId", customerId)
        SharedPreferenceMethods.setToSharedPreference(context, "wallet_balance", cashBack.toString())
    }

    /** Keeps the amount to pay and the cashback it was computed with. */
    fun saveAmount(amount: String, cashBack: Double, customerId: String) {
        SharedPreferenceMethods.setToSharedPreference(context, "customerId", customerId)
        SharedPreferenceMethods.setToSharedPreference(context, "amount", amount)
        SharedPreferenceMethods.setToSharedPreference(context, "cashbackAmount", cashBack.toString())
    }
}
