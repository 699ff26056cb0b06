/*
 * Shows cart items as data-bound rows. onCreateViewHolder inflates a ProductCartBinding and gives
 * it the shared view model once per holder. onBindViewHolder sets the row's CartDataModel and
 * attaches five click listeners to child views, each built from the holder, item and position. The
 * listeners shown here report back by casting the row's context to CartActionListener, so the
 * hosting screen has to implement it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ProductCartBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class CartProductAdapter extends RecyclerView.Adapter {
    /**
     * Has no initializer here, so it must be assigned before the RecyclerView asks for a count, or
     * getItemCount throws NullPointerException.
     */
    public ArrayList items;
    /**
     * Read only when a holder is created, so reassigning it later reaches only holders created
     * afterwards.
     */
    public ProductCartViewModel viewModel;

    /**
     * The hosting context supplies these callbacks. CartItemClickListener calls onCartItemChanged,
     * and the remove and delete listeners both call onCartItemDeleted.
     */
    public interface CartActionListener {
        void onCartItemChanged(CartDataModel cartDataModel, int i);

        void onCartItemDeleted(CartDataModel cartDataModel);

        void onCartItemQuantityChanged(CartDataModel cartDataModel, int i);
    }

    public final class CartProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductCartBinding binding;

        public CartProductViewHolder(ProductCartBinding productCartBinding) {
            super(productCartBinding.getRoot());
            this.binding = productCartBinding;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Listeners are created anew on each bind because holders are recycled. This replaces the
     * listeners from the row's previous item, so a tap acts on the item now shown.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CartProductViewHolder cartProductViewHolder = (CartProductViewHolder) holder;
        CartDataModel cartDataModel = (CartDataModel) this.items.get(i);
        ProductCartBinding productCartBinding = cartProductViewHolder.binding;
        productCartBinding.setCartData(cartDataModel);
        CartItemClickListener cartItemClickListener = new CartItemClickListener(cartProductViewHolder, cartDataModel, i);
        productCartBinding.closeImage.setOnClickListener(cartItemClickListener);
        CartItemRemoveListener cartItemRemoveListener = new CartItemRemoveListener(cartProductViewHolder, cartDataModel, i);
        productCartBinding.descriptionText.setOnClickListener(cartItemRemoveListener);
        CartItemDeleteListener cartItemDeleteListener = new CartItemDeleteListener(cartProductViewHolder, cartDataModel, i);
        productCartBinding.nameEditImage.setOnClickListener(cartItemDeleteListener);
        CartItemClickListener2 cartItemClickListener2 = new CartItemClickListener2(cartProductViewHolder, cartDataModel, i);
        productCartBinding.productNameText.setOnClickListener(cartItemClickListener2);
        CartItemActionListener cartItemActionListener = new CartItemActionListener(cartProductViewHolder, cartDataModel, i);
        productCartBinding.langEditImage.setOnClickListener(cartItemActionListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because the RecyclerView adds the row itself; passing the parent
        // still gives the row its layout params.
        ProductCartBinding productCartBinding = DataBindingUtil.inflate(from, R.layout.adapter_cart_product_item, viewGroup, false);
        productCartBinding.setViewModel(this.viewModel);
        return new CartProductViewHolder(productCartBinding);
    }
}
