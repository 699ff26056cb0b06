/*
 * Handles a click on one product-details row. When the row is still bound and its Summary has a
 * non-empty sku, it passes that sku to the row's context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChildRowClickListener(
    val holder: ProductDetailsAdapter.ChildViewHolder,
    val adapter: ProductDetailsAdapter,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // NO_POSITION means the row is no longer bound, so the click is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val items = adapter.items
        // Reads the position captured at bind time, not adapterPosition. A null or empty sku does
        // nothing, and a context that does not implement OnSkuClickListener throws
        // ClassCastException.
        if (items[position].sku != null && items[position].sku.orEmpty().isNotEmpty()) {
            (holder.itemView.context as ProductDetailsAdapter.OnSkuClickListener).onSkuClick(items[position].sku.orEmpty())
        }
    }
}
