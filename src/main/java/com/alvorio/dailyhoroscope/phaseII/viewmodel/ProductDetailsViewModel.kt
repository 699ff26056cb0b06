/*
 * Product page view model. Both methods build a parameter map, pass it to
 * VolleyClientHelper.getData against ServerCalls.baseUrl and return a new LiveData filled from the
 * listener callbacks. The request type is sent in "rt" as the md5 hash of a fixed name. The sku is
 * read once from the SavedStateHandle at construction. getProductData posts LOADING before its
 * request so the screen can show progress.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls
import com.google.gson.Gson

/**
 * Product page data. The product's sku comes from the screen's intent extras ("sku"), which the
 * SavedStateHandle carries; a combo sku asks for the combo features.
 */
class ProductDetailsViewModel(
    val context: Context,
    val checkoutRepository: CheckoutRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {
    /**
     * A missing "sku" becomes "", and the requests are still sent with that empty sku.
     */
    val sku: String = savedStateHandle.get<String>("sku") ?: ""

    fun getProductData(): LiveData<Resource<ProductDetailsResponse>> {
        val result = MutableLiveData<Resource<ProductDetailsResponse>>()
        result.postValue(Resource(Status.LOADING, null, null))
        val params = HashMap<String, String>()
        // The !! throws NullPointerException if getComboProducts gives null. Membership in that
        // collection alone decides which feature request is sent.
        params["rt"] = StaticMethods.md5(
            if (StaticMethods.getComboProducts(context)!!.contains(sku)) "PREMIUM_PRODUCT_COMBO_FEATURES"
            else "PREMIUM_PRODUCT_FEATURES"
        )
        params["sku"] = sku
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    // A parse error posts ERROR with the exception text. A null response makes
                    // Gson return null, which posts SUCCESS with null data.
                    result.postValue(Resource(Status.SUCCESS, Gson().fromJson(response, ProductDetailsResponse::class.java), null))
                } catch (e: Exception) {
                    result.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                // A Volley error replaces the LOADING state with ERROR and the error's text.
                result.postValue(Resource(Status.ERROR, null, error?.toString()))
            }
        }).getData(context, ServerCalls.baseUrl, params)
        return result
    }

    /** Sends the user's rating and review of the product. */
    fun submitReview(rating: Int, productId: String, feedback: String): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("ADD_REVIEW")
        params["sku"] = productId
        params["rating"] = rating.toString()
        params["review"] = feedback
        // A missing name or e-mail is sent as "", so the request always carries every key.
        params["name"] = StaticMethods.getUserName(context) ?: ""
        params["email"] = StaticMethods.getEmailId(context) ?: ""
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                // The raw response text is posted as it is. Its content is not checked, so any
                // answer from the server counts as SUCCESS.
                result.postValue(Resource(Status.SUCCESS, response, null))
            }

            override fun OnErrorReturned(error: VolleyError?) {
                result.postValue(Resource(Status.ERROR, null, error?.toString()))
            }
        }).getData(context, ServerCalls.baseUrl, params)
        return result
    }
}
