/*
 * Coupon view model. loadCoupons runs on the calling thread: Gson parses the remote
 * configuration's JSON text straight into a CouponResponse. The result is posted as SUCCESS or
 * ERROR into the shared couponsLiveData, which is also returned, so repeated calls refresh one
 * stream.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.gson.Gson

/**
 * The coupon list: the suggested coupons kept in the app's remote configuration.
 */
class CouponViewModel(
    val context: Context,
    val checkoutRepository: CheckoutRepository
) : ViewModel(), LifecycleObserver {
    val couponsLiveData = MutableLiveData<Resource<CouponResponse>>()

    fun loadCoupons(): MutableLiveData<Resource<CouponResponse>> {
        try {
            // Gson fills only the CouponResponse fields whose names appear in that JSON; the
            // others stay unset. Text that does not parse throws and posts ERROR.
            val coupons = Gson().fromJson(StaticMethods.getAppRemoteConfig().toString(), CouponResponse::class.java)
            couponsLiveData.postValue(Resource(Status.SUCCESS, coupons, null))
        } catch (e: Exception) {
            couponsLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
        }
        return couponsLiveData
    }
}
