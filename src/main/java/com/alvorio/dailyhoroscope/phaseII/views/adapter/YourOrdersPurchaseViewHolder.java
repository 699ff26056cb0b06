/*
 * ViewHolder for one purchase row. Taps on its product area or download area become calls to the
 * given callback with the row's PurchaseModel, an action string and the position. Both fields are
 * public and are read only at click time, so whoever binds the row must set them first; otherwise
 * the callback receives null and 0.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.PurchaseItemBinding;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.horoscope.marathi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class YourOrdersPurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public PurchaseModel purchaseModel;

    public int position;

    public final PurchaseItemBinding binding;

    public final Function3<PurchaseModel, String, Integer, Unit> onItemClick;

    public YourOrdersPurchaseViewHolder(PurchaseItemBinding binding, Function3<? super PurchaseModel, ? super String, ? super Integer, Unit> function3) {
        super(binding.getRoot());
        this.binding = binding;
        // The unchecked cast removes the wildcard bounds so invoke accepts a PurchaseModel, a
        // String and an Integer directly.
        this.onItemClick = (Function3<PurchaseModel, String, Integer, Unit>) function3;
        // The holder serves as the listener for both areas, and onClick tells them apart by view
        // id.
        binding.productLayout.setOnClickListener(this);
        binding.downloadLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A null view is ignored, so no callback fires.
        if (v != null) {
            int id = v.getId();
            Function3<PurchaseModel, String, Integer, Unit> onItemClick = this.onItemClick;
            // Only the product layout gives "VIEW" and the download layout gives "SHARE". Any other id
            // does nothing.
            if (id != binding.productLayout.getId()) {
                if (id == binding.downloadLayout.getId()) {
                    onItemClick.invoke(this.purchaseModel, "SHARE", this.position);
                }
            } else {
                onItemClick.invoke(this.purchaseModel, "VIEW", this.position);
            }

        }
    }
}
