/*
 * Copies a successful cart payload, a pair of product lists and a string map, onto the cart
 * activity; a failed status or a null payload, list or map leaves it unchanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartSkuHandler(
  private val activity: CartActivity
) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    val data = resource.data as Pair<ArrayList<MutableList<Product>>, HashMap<String, String>>?
    if (data != null) {
      if (resource.status == Status.SUCCESS) {
        data.first?.let {
          if (data.second != null) {
            activity.skuInfo = data.second as HashMap<String, String>
            // skuList is read after skuInfo is replaced, so it comes from the new map and is null
            // when the key is missing.
            activity.skuList = activity.skuInfo["skuList"]
            activity.products =
              data.first as ArrayList<MutableList<Product>>
          }
        }
      }
    }
  }
}
