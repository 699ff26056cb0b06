/*
 * Loads all cart items from the view model's repository and posts them to the LiveData as a
 * Resource; postValue lets this run off the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

internal fun CartListLoader(
    viewModel: ProductCartViewModel,
    resultData: MutableLiveData<Resource<List<CartDataModel>>>,
) {
    val localPaymentModelList: List<CartDataModel> = viewModel.getCartRepository().getAllCartItems()
    if (localPaymentModelList.isNotEmpty()) {
        resultData.postValue(Resource(Status.SUCCESS, localPaymentModelList, null))
    } else {
        // An empty cart is reported as ERROR with an empty message, not as SUCCESS with an empty
        // list.
        resultData.postValue(Resource(Status.ERROR, null, ""))
    }
}
