package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails

import android.view.View

class ChildRowClickListener(
    val holder: ProductDetailsAdapter.ChildViewHolder,
    val adapter: ProductDetailsAdapter,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // -1 is RecyclerView.NO_POSITION: the row is no longer bound, so the click is ignored.
        if (holder.adapterPosition == -1) return
        val items = adapter.items
        // Uses the position captured at bind time. A sku that is null or empty does nothing.
        if (items[position].sku != null && items[position].sku.orEmpty().isNotEmpty()) {
            (holder.itemView.context as ProductDetailsAdapter.OnSkuClickListener).onSkuClick(items[position].sku.orEmpty())
        }
    }
}
