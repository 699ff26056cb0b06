/*
 * Handles the product list returned for a chosen payment method on the cart screen. A successful,
 * non-empty JSON array is stored on the activity with the payment type and currency, and the
 * dialog is dismissed. If the network is up, the type then picks the route: payU, razorPay and upi
 * start their own flows and return, while the other types set paymentGateway and go on to
 * proceedToPayment.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONArray

class PaymentMethodHandler(
  private val activity: CartActivity,
  private val paymentType: String,
  private val currency: String
) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    val data = resource.data as JSONArray?
    if (data != null) {
      if (resource.status == Status.SUCCESS && data.length() > 0) {
        activity.productArray = data
        val menuItem = data.getJSONObject(data.length() - 1)
        if (menuItem != null && menuItem.has("rptLang") && menuItem.has("sku")) {
          menuItem.getString("rptLang")
        }
        activity.binding.progressBar.visibility = View.GONE
        activity.selectedPaymentType = paymentType
        activity.currency = currency
        activity.progressDialog?.dismiss()
        // Only razorPay leaves retryable as it was; every other type sets it to false.
        if (paymentType != "razorPay") activity.retryable = false
        if (StaticMethods.isNetworkAvailable(activity)) {
          activity.binding.progressBar.visibility = View.VISIBLE
          when (paymentType) {
            "paytm" -> {
              activity.paymentGateway = "paytm"
            }
            "payU" -> {
              activity.paymentGateway = "payU"
              activity.startPayU()
              return
            }
            "PhonePe" -> {
              // The gateway is razorPay only when the first non-blank SKU name equals razorPay;
              // otherwise, including when there is no such name, it is PhonePe.
              var firstSku: String? = activity.getComboDetails().skuNames.firstOrNull { it.isNotBlank() }
              activity.paymentGateway =
                if (firstSku == "razorPay") "razorPay" else "PhonePe"
            }
            "razorPay" -> {
              activity.startGatewayPayment("razorPay")
              return
            }
            "upi" -> {
              activity.startGatewayPayment("upi")
              return
            }
            "payUSD" -> {
              activity.paymentGateway = "razorPay"
            }
            "googlePay" -> activity.paymentGateway = "googlePay"
          }
          // A type not matched above leaves paymentGateway at its old value, and this check then
          // uses that value.
          if (activity.paymentGateway != "payU" && activity.paymentGateway != "razorPay" && activity.paymentGateway != "upi") {
            activity.proceedToPayment()
          }
        } else {
          StaticMethods.retry(activity, activity.paymentBinding.retryView)
        }
      }
    }
  }
}
