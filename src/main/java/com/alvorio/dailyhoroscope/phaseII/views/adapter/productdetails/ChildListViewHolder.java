/*
 * SectionAdapter builds this row holder from a ChildItemBinding. The binding's rootView becomes
 * itemView, and its fields let bind reach the heading and the nested list.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ChildItemBinding;

public final class ChildListViewHolder extends RecyclerView.ViewHolder {
    public final ChildItemBinding binding;

    public ChildListViewHolder(ChildItemBinding childItemBinding) {
        super(childItemBinding.rootView);
        this.binding = childItemBinding;
    }
}
