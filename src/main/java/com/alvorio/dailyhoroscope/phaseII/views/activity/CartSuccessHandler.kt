/*
 * Passes the string payload of a successful resource to the cart activity's onActionResult with
 * code 505 and an empty third argument; other statuses are ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartSuccessHandler(
  private val activity: CartActivity
) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    when(resource.status) {
      Status.SUCCESS -> {
        val data = resource.data as String
        activity.onActionResult(505, data, "")
      }

       else -> {}
    }
  }
}
