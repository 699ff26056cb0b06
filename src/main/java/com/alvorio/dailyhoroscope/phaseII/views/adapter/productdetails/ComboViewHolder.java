/*
 * ProductSetAdapter builds this row holder from an inflated ComboItemBinding. getRoot() becomes
 * itemView, and bind reaches the index and description text through the binding.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ComboItemBinding;

public final class ComboViewHolder extends RecyclerView.ViewHolder {
    public final ComboItemBinding binding;

    public ComboViewHolder(ComboItemBinding comboItemBinding) {
        super(comboItemBinding.getRoot());
        this.binding = comboItemBinding;
    }
}
