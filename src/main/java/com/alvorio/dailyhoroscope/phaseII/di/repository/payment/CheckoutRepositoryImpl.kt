/*
 * Every cart read goes straight to the CartDatabase instance, and the region check goes to
 * StaticMethods; nothing is cached here. getOrderJson turns the items fetched through these
 * methods into one JSON array ready to send.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment

import android.content.Context
import com.alvorio.dailyhoroscope.data.database.CartDatabase
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONArray
import org.json.JSONObject

class CheckoutRepositoryImpl(val context: Context) : CheckoutRepository {

    override fun isInternationalUser(): Boolean = StaticMethods.isForeignUser(context)

    override fun getCartItems(): List<CartDataModel> = CartDatabase.getInstance(context).getCartItems()

    override fun getAllCartItems(): List<CartDataModel> = CartDatabase.getInstance(context).getAllCartItems()

    override fun getCartItemsBySku(sku: String): List<CartDataModel?> =
        CartDatabase.getInstance(context).getCartItemsBySku(sku)

    // The same per-item fields the cart sends with its cashback request.
    override fun getOrderJson(date: String, items: List<CartDataModel?>): JSONArray {
        val order = JSONArray()
        for (item in items) {
            // Null items are dropped, so the array can be shorter than the list.
            if (item == null) continue
            val entry = JSONObject()
            entry.put("sku", item.productSku)
            entry.put("language", item.reportLanguage)
            entry.put("product", item.productName)
            entry.put("profile", item.userProfile)
            // Converted so the price goes out as a JSON number.
            entry.put("price", item.basePrice.toDouble())
            // org.json drops the key when the value put is null, so an item without a coupon has
            // no coupon field.
            entry.put("coupon", item.couponCode)
            entry.put("date", date)
            order.put(entry)
        }
        return order
    }
}
