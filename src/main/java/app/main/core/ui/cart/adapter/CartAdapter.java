/*
 * RecyclerView adapter over a list of CartDataModel entries. Each row inflates
 * adapter_cart_product_item through data binding and receives its entry through setCartData. The
 * list is held by reference, so changes made to it appear only after the caller notifies the
 * adapter.
 */
package app.main.core.ui.cart.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ProductCartBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

/** The cart's products, one row each, bound from the cart entry. */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    public final CartActivity activity;
    /**
     * The list is not copied: its size and order define the rows directly.
     */
    public final List<CartDataModel> cartItems;

    public CartAdapter(CartActivity activity, List<CartDataModel> cartItems) {
        this.activity = activity;
        this.cartItems = cartItems;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; the activity
        // serves as the inflation context.
        ProductCartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.adapter_cart_product_item, parent, false);
        return new CartViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        holder.binding.setCartData(cartItems.get(position));
        // This applies the binding now rather than on the next frame, so a recycled row never
        // briefly shows the previous entry.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so rebinding reuses the views found at inflation.
         */
        final ProductCartBinding binding;

        CartViewHolder(ProductCartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
