package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.CartDataModel;

/**
 * Sends a delete for this row's item to the hosting Context, which must implement
 * CartActionListener. The index argument is accepted but not stored.
 */
public final class CartItemRemoveListener implements View.OnClickListener {
    public final CartDataModel cartItem;
    public final CartProductAdapter.CartProductViewHolder holder;

    public CartItemRemoveListener(CartProductAdapter.CartProductViewHolder cartViewHolder, CartDataModel cartDataModel, int i) {
        this.holder = cartViewHolder;
        this.cartItem = cartDataModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder cartViewHolder = this.holder;
        // Clicks on a holder without an adapter position, such as one being removed, are
        // ignored so a stale item is never deleted.
        if (cartViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((CartProductAdapter.CartActionListener) cartViewHolder.itemView.getContext()).onCartItemDeleted(this.cartItem);
        }
    }
}
