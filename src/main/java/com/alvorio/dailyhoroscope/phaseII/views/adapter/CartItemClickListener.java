/*
 * On click, if the holder still has an adapter position, casts the row's context to
 * CartProductAdapter.CartActionListener and calls onCartItemChanged with the bound item and
 * position. CartProductAdapter attaches it to each row's close image.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.CartDataModel;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartDataModel cartItem;
    public final CartProductAdapter.CartProductViewHolder holder;
    /**
     * This is the index from bind time and is not re-read from the holder on click, so it can lag
     * if rows move before the next bind.
     */
    public final int position;

    public CartItemClickListener(CartProductAdapter.CartProductViewHolder cartViewHolder, CartDataModel cartDataModel, int i) {
        this.holder = cartViewHolder;
        this.cartItem = cartDataModel;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder cartViewHolder = this.holder;
        // NO_POSITION means the holder is being removed or is not yet laid out, so those
        // clicks are dropped.
        if (cartViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((CartProductAdapter.CartActionListener) cartViewHolder.itemView.getContext()).onCartItemChanged(this.cartItem, this.position);
        }
    }
}
