/*
 * Binds each PurchaseModel in the list to a row inflated from PurchaseItemBinding, one row per
 * list entry, and sets the row's status text from the model's status.
 */
package horoscope.app.common.view.prediction.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.PurchaseItemBinding;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

/**
 * The purchased reports, one row each (product, order id, date); a delivered report reads
 * "download/view", any other status "submitted".
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {
    public final Activity activity;
    public final Context context;
    public final List<PurchaseModel> purchases;
    public final RecyclerView recyclerView;

    /**
     * The list is kept as given, not copied, so the row count and every bind read it live.
     */
    public PurchaseHistoryAdapter(Activity activity, Context context, List<PurchaseModel> purchases, RecyclerView recyclerView) {
        this.activity = activity;
        this.context = context;
        this.purchases = purchases;
        this.recyclerView = recyclerView;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, because RecyclerView attaches rows itself.
        return new PurchaseViewHolder(PurchaseItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        PurchaseModel purchase = purchases.get(position);
        PurchaseItemBinding binding = holder.binding;
        binding.setPurchase(purchase);
        // Every bind sets all three views again, since a recycled row may have shown another
        // purchase before; the download image and text stay hidden and the pending text always
        // carries the status.
        binding.downloadImage.setVisibility(View.GONE);
        binding.downloadText.setVisibility(View.GONE);
        binding.pendingText.setVisibility(View.VISIBLE);
        // The comparison is exact and case-sensitive, so "delivered" or a null status reads as
        // submitted.
        binding.pendingText.setText("Delivered".equals(purchase.getStatus())
                ? R.string.txt_download_view : R.string.submitted);
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    public static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        final PurchaseItemBinding binding;

        PurchaseViewHolder(PurchaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
