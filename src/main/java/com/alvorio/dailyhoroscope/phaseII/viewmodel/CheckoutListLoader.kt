/*
 * Fetches the checkout cart items and posts them as SUCCESS, even when the list is empty; any
 * exception from the repository becomes ERROR with its message or a fixed fallback text.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

internal fun CheckoutListLoader(
    viewModel: CheckoutViewModel,
    resultData: MutableLiveData<Resource<List<CartDataModel>>>,
) {
    try {
        val localPaymentModelList: List<CartDataModel> = viewModel.cartRepository.getCartItems()
        resultData.postValue(Resource(Status.SUCCESS, localPaymentModelList, null))
    }catch (e: Exception){
        resultData.postValue(Resource(Status.ERROR, null,e.message ?: "Unknown error"))
    }
}
