/*
 * VideoAdapter builds this row holder from a VideoItemBinding. Its rootView card becomes itemView,
 * and its image view receives the thumbnail load.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.VideoItemBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoItemBinding binding;

    public VideoViewHolder(VideoItemBinding videoItemBinding) {
        super(videoItemBinding.rootView);
        this.binding = videoItemBinding;
    }
}
