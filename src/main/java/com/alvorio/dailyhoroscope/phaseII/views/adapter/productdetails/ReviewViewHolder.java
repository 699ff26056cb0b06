/*
 * ReviewAdapter builds this row holder from a hand-made ReviewItemBinding. Its rootView card
 * becomes itemView, and its two text fields are filled on bind.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ReviewItemBinding;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final ReviewItemBinding binding;

    public ReviewViewHolder(ReviewItemBinding reviewItemBinding) {
        super(reviewItemBinding.rootView);
        this.binding = reviewItemBinding;
    }
}
