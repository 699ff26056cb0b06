/*
 * Shows cart items in rows bound through CartItemBaseBinding. The constructor stores the view
 * model and starts an empty list. onCreateViewHolder inflates a row and sets the view model on it
 * once, and onBindViewHolder sets only that row's CartDataModel.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.CartItemBaseBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class CartTotalAdapter extends RecyclerView.Adapter {
    /**
     * The list is final but can be changed from outside. Nothing here notifies the RecyclerView,
     * so code that changes the list needs to call a notify method itself.
     */
    public final ArrayList items;
    public final ProductCartViewModel viewModel;

    public final class CartTotalViewHolder extends RecyclerView.ViewHolder {
        public final CartItemBaseBinding binding;

        public CartTotalViewHolder(CartItemBaseBinding cartItemBaseBinding) {
            super(cartItemBaseBinding.getRoot());
            this.binding = cartItemBaseBinding;
        }
    }

    public CartTotalAdapter(ProductCartViewModel productCartViewModel) {
        this.viewModel = productCartViewModel;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CartTotalViewHolder cartTotalViewHolder = (CartTotalViewHolder) holder;
        // The cast assumes every element is a CartDataModel; anything else throws
        // ClassCastException.
        cartTotalViewHolder.binding.setCartData((CartDataModel) this.items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because the RecyclerView adds the row itself; passing the parent
        // still gives the row its layout params.
        CartItemBaseBinding cartItemBaseBinding = DataBindingUtil.inflate(from, R.layout.adapter_cart_total_item, viewGroup, false);
        cartItemBaseBinding.setProductCart(this.viewModel);
        return new CartTotalViewHolder(cartItemBaseBinding);
    }
}
