/*
 * Shows ProductSet entries as numbered rows. updateProductSets replaces the whole list and redraws
 * it. Each bind writes a one-based index and the set's description, then sets a row click
 * ProductActionListener built with type 1, the holder and the set.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ComboItemBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ProductSet;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductActionListener;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductSetAdapter extends RecyclerView.Adapter {
    public ArrayList productSets = new ArrayList();

    public interface ComboClickListener {
        void onComboClicked(String str);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * the next call. A null list throws NullPointerException in the copy constructor.
     */
    public final void updateProductSets(List<ProductSet> list) {
        this.productSets = new ArrayList(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.productSets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ComboViewHolder comboViewHolder = (ComboViewHolder) holder;
        ProductSet productSet = (ProductSet) this.productSets.get(i);
        ComboItemBinding comboItemBinding = comboViewHolder.binding;
        // Position 0 shows "1", and position 4 shows "5".
        comboItemBinding.indexText.setText(String.valueOf(i + 1));
        String desc = productSet.getDesc();
        comboItemBinding.descriptionText.setText(desc);
        // Replaced on each bind so a recycled row never keeps the previous set's listener.
        comboViewHolder.itemView.setOnClickListener(new ProductActionListener(1, comboViewHolder, productSet));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ComboItemBinding comboItemBinding = DataBindingUtil.inflate(from, R.layout.adapter_product_details_combo_item, viewGroup, false);
        return new ComboViewHolder(comboItemBinding);
    }
}
