/*
 * On click, if the holder still has an adapter position, casts the row's context to
 * CartProductAdapter.CartActionListener and calls onCartItemDeleted with the CartDataModel
 * captured at bind time. CartProductAdapter attaches it to each row's name edit image.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.CartDataModel;

public final class CartItemDeleteListener implements View.OnClickListener {
    public final CartDataModel cartItem;
    public final CartProductAdapter.CartProductViewHolder holder;

    public CartItemDeleteListener(CartProductAdapter.CartProductViewHolder cartViewHolder, CartDataModel cartDataModel, int i) {
        this.holder = cartViewHolder;
        this.cartItem = cartDataModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The hosting context must implement CartActionListener, or the cast below throws
        // ClassCastException.
        RecyclerView.ViewHolder cartViewHolder = this.holder;
        // Drops clicks while the holder has no adapter position, for example during a removal
        // animation.
        if (cartViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((CartProductAdapter.CartActionListener) cartViewHolder.itemView.getContext()).onCartItemDeleted(this.cartItem);
        }
    }
}
