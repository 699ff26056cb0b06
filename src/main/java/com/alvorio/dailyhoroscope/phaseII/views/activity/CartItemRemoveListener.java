/*
 * Confirms removal of one cart item from a dialog. On click it dismisses the dialog, shows the
 * progress bar, and launches the removal as a background job on the cart view model. It then
 * removes the same position from the activity's cartItems and from the product and total adapters,
 * notifies both adapters, refreshes the cart and hides the progress bar. Because one index is
 * applied to all three lists, they must stay index-aligned.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;
import android.view.View;

import com.alvorio.dailyhoroscope.databinding.ActivityCartBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CartActionCoroutine;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartTotalAdapter;

import java.util.ArrayList;

public final class CartItemRemoveListener implements DialogInterface.OnClickListener {
    public final  CartActivity activity;

    public final  CartDataModel item;

    /**
     * Index removed from cartItems and from both adapters' item lists.
     */
    public final int position;

    public CartItemRemoveListener(CartActivity activity, CartDataModel item, int position) {
        this.activity = activity;
        this.item = item;

        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CartActivity data = this.activity;
        CartDataModel item = this.item;

        int position = this.position;
        // Any exception, such as a position out of range, is printed and swallowed. The progress
        // bar then stays visible, because the final hide step is skipped.
        try {
            dialogInterface.dismiss();
            ActivityCartBinding binding = data.binding;
            binding.progressBar.setVisibility(View.VISIBLE);
            ProductCartViewModel cartActionViewModel = data.getCartViewModel();
            String productId = item.getProductId();
            String productSize = item.getProductSku();

            // Removal runs on the IO dispatcher; the job is kept on the view model.
            cartActionViewModel.removeJob = kotlinx.coroutines.BuildersKt.launch(
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new CartActionCoroutine(cartActionViewModel, productId, productSize, null));
            // The local lists change right after the job is launched, without waiting for it to
            // finish, so the screen does not wait on the removal's outcome.
            data.cartItems.remove(position);
            CartProductAdapter productAdapter = data.productAdapter;
            ArrayList productItems = productAdapter.items;
            productItems.remove(position);
            productAdapter.notifyItemRemoved(position);
            // Marks rows from the removed position onward as changed, so the rows after it rebind
            // with their shifted indices.
            productAdapter.notifyItemRangeChanged(position, productItems.size());
            CartTotalAdapter totalAdapter = data.totalAdapter;
            ArrayList totalItems = totalAdapter.items;
            totalItems.remove(position);
            totalAdapter.notifyItemRemoved(position);
            totalAdapter.notifyItemRangeChanged(position, totalItems.size());
            // refreshCart runs only after all three lists have lost the item.
            data.refreshCart();

            binding = data.binding;
            binding.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
