/*
 * Gives read access to the cart plus the order payload builder, so the checkout needs no database
 * or JSON code of its own.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment

import com.alvorio.dailyhoroscope.model.CartDataModel
import org.json.JSONArray

/**
 * The cart as the checkout sees it, and the user's pricing region.
 */
interface CheckoutRepository {
    /** True when prices are shown in USD (country other than India). */
    fun isInternationalUser(): Boolean

    fun getCartItems(): List<CartDataModel>

    fun getAllCartItems(): List<CartDataModel>

    /**
     * Elements may be null; getOrderJson takes the same nullable list type.
     */
    fun getCartItemsBySku(sku: String): List<CartDataModel?>

    /** One JSON object per cart item, each stamped with the order date. */
    fun getOrderJson(date: String, items: List<CartDataModel?>): JSONArray
}
