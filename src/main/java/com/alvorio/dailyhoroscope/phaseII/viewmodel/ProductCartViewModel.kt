/*
 * Cart view model. Each query and coupon method launches a helper on the IO dispatcher in
 * viewModelScope and returns a new LiveData that the helper fills, so callers observe the object
 * their own call returned. currencySymbol and isGstApplicable are fixed when the view model is
 * built. The cart database is fetched through cartDatabase() each time. Payment tracking stays on
 * viewModelScope's main dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.database.CartDatabase
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.horoscope.marathi.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The cart: its rows, coupons, credit and GST applied to them, and the currency they are shown in.
 */
class ProductCartViewModel(
    @JvmField val context: Context?,
    val authRepository: AuthRepository,
    val checkoutRepository: CheckoutRepository
) : ViewModel(), LifecycleObserver {
    /** "$" for international users, else the rupee symbol. */
    @JvmField
    val currencySymbol: String = if (checkoutRepository.isInternationalUser())
        "$"
    else
        context!!.getString(R.string.rupee_symbol)

    /**
     * Read once at construction, so a later change to the GST rule only affects view models
     * created after it.
     */
    val isGstApplicable: Boolean = StaticMethods.isGstRequired()

    val firebaseTracker = FirebaseTracker()

    /** The running removal of a cart row, set by the cart screen. */
    @JvmField
    var removeJob: Job? = null

    /**
     * Requires a non-null context: the !! throws NullPointerException otherwise, as it also does
     * for currencySymbol when the user is domestic.
     */
    fun cartDatabase(): CartDatabase = CartDatabase.getInstance(context!!)

    fun getCartRepository(): CheckoutRepository = checkoutRepository

    fun getCartItems(): LiveData<Resource<List<CartDataModel>>> {
        val resultData = MutableLiveData<Resource<List<CartDataModel>>>()
        // CartListLoader receives the LiveData to fill. A second call starts another load into
        // another LiveData.
        viewModelScope.launch(Dispatchers.IO) { CartListLoader(this@ProductCartViewModel, resultData) }
        return resultData
    }

    fun getProductsBySku(sku: String): LiveData<Resource<List<CartDataModel>>> {
        val resultData = MutableLiveData<Resource<List<CartDataModel>>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // filterNotNull drops null rows, so an sku with no usable rows posts SUCCESS with
                // an empty list.
                resultData.postValue(Resource(Status.SUCCESS, checkoutRepository.getCartItemsBySku(sku).filterNotNull(), null))
            } catch (e: Exception) {
                resultData.postValue(Resource(Status.ERROR, null, e.toString()))
            }
        }
        return resultData
    }

    fun applyCoupon(
        skuSet: Set<String>, cartItems: List<CartDataModel>, price: Double, couponValue: String,
        creditAmount: Double, taxAmount: Double
    ): LiveData<Resource<Int>> {
        val resultData = MutableLiveData<Resource<Int>>()
        viewModelScope.launch(Dispatchers.IO) {
            // The helper takes the result LiveData and this view model between cartItems and
            // price. The totals pass through unchanged, and the Int result arrives later on the
            // returned LiveData.
            ApplyCouponToCartLambda(skuSet, cartItems, resultData, this@ProductCartViewModel, price, couponValue, creditAmount, taxAmount)()
        }
        return resultData
    }

    fun checkCouponAmount(
        cartItems: List<CartDataModel>, eligibleProducts: String, inappProducts: MutableSet<String>,
        minProductAmount: String
    ): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as applyCoupon. The eligibility check fills the returned LiveData with
            // a Boolean once it finishes.
            CouponAmountCheck(cartItems, eligibleProducts, inappProducts, this@ProductCartViewModel, minProductAmount, result)
        }
        return result
    }

    fun getCouponMessage(eligibleProducts: String, minProductAmount: String): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        viewModelScope.launch(Dispatchers.IO) {
            CouponMessageBuilder(eligibleProducts, this@ProductCartViewModel, minProductAmount, result)
        }
        return result
    }

    fun trackPayment(affiliation: String, value: Double, coupon: String) {
        // No dispatcher is given, so the tracking runs on viewModelScope's main dispatcher, not on
        // IO.
        viewModelScope.launch { CartPaymentTrackingLambda(affiliation, this@ProductCartViewModel, value, coupon)() }
    }

    companion object {
        /** An amount with at most two decimals, e.g. "499.0" gives "499". */
        @JvmStatic
        fun formatAmount(amount: String): String {
            // English symbols keep '.' as the decimal point whatever the device locale, and "#.##"
            // drops trailing zeros, so "5.999" gives "6". A non-numeric string throws
            // NumberFormatException.
            return DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(amount.toDouble())
        }
    }
}
