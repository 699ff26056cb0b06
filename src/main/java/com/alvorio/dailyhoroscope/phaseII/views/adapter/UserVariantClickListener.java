package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;

/**
 * The hosting Context must implement UserVariantAdapter.UserVariantSelectionListener, or the cast
 * in onClick throws ClassCastException.
 */
public final class UserVariantClickListener implements View.OnClickListener {
    public final LinearItemViewHolder holder;
    public final UserVarients variant;

    public UserVariantClickListener(LinearItemViewHolder linearItemViewHolder, UserVarients variant) {
        this.holder = linearItemViewHolder;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        // NO_POSITION means the holder has been removed or is not yet laid out, so the click is
        // dropped.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((UserVariantAdapter.UserVariantSelectionListener) viewHolder.itemView.getContext()).onUserSelected(this.variant);
        }
    }
}
