/*
 * Forwards a cart row tap to the host context, which must implement
 * CartProductAdapter.CartActionListener or the cast throws. SKU "CMLT" triggers onCartItemDeleted,
 * and every other SKU triggers onCartItemQuantityChanged with the index given at construction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.model.CartDataModel

class CartItemClickListener2(
    val holder: CartProductAdapter.CartProductViewHolder,
    val product: CartDataModel,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A holder with no adapter position belongs to a row being removed, so the tap is dropped.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val context = holder.itemView.context
            if (product.productSku == "CMLT") {
                (context as CartProductAdapter.CartActionListener).onCartItemDeleted(product)
            } else {
                (context as CartProductAdapter.CartActionListener).onCartItemQuantityChanged(product, index)
            }
        }
    }
}
