package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.AppUpdateManagerProvider;

/**
 * The binding's managerProvider must be a LinearLayout. Any other root throws ClassCastException
 * here.
 */
public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    public final AppUpdateManagerProvider binding;

    public LinearItemViewHolder(AppUpdateManagerProvider appUpdateManagerProvider) {
        super((LinearLayout) appUpdateManagerProvider.managerProvider);
        this.binding = appUpdateManagerProvider;
    }
}
