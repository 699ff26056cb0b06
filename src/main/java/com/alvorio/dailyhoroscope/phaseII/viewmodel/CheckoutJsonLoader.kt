/*
 * Asks the checkout repository to build the order JSON array for a date and a list of cart items,
 * then posts SUCCESS with the array or ERROR with the exception message.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

import org.json.JSONArray

internal fun CheckoutJsonLoader(
    viewModel: CheckoutViewModel,
    date: String,
    cartItemTot: List<CartDataModel?>,
    result: MutableLiveData<Resource<JSONArray>>,
) {
    try {
        val jsonLoader: JSONArray = viewModel.cartRepository.getOrderJson(date,cartItemTot)
        result.postValue(Resource(Status.SUCCESS,jsonLoader,null))
    }catch (e: Exception){
        // Uses a fixed text when the exception carries no message.
        result.postValue(Resource(Status.ERROR,null,e.message ?: "Unknown error"))
    }
}
