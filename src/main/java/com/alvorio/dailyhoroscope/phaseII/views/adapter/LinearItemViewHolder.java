/*
 * Keeps a ProfileSingleBinding on the holder so an adapter can reach the row's child views without
 * lookups on each bind.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ProfileSingleBinding;

/**
 * The binding's root is the item view of this holder.
 */
public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Final and set once per holder, so it stays paired with this itemView.
     */
    public final ProfileSingleBinding binding;

    public LinearItemViewHolder(ProfileSingleBinding profileSingleBinding) {
        super(profileSingleBinding.rootView);
        this.binding = profileSingleBinding;
    }
}
