/*
 * On click, if the holder still has an adapter position, casts the row's context to
 * VideoAdapter.VideoClickCallback. It then passes the captured video's id videoId and snippet
 * title.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.Data;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoViewHolder holder;
    public final Data video;

    public VideoClickListener(VideoViewHolder videoViewHolder, Data data) {
        this.holder = videoViewHolder;
        this.video = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder videoViewHolder = this.holder;
        // Clicks are ignored while the holder has no adapter position.
        if (videoViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The hosting context must implement VideoClickCallback, or this cast throws
            // ClassCastException.
            VideoAdapter.VideoClickCallback videoClickCallback = (VideoAdapter.VideoClickCallback) videoViewHolder.itemView.getContext();
            Data data = this.video;
            // Uses the Data captured at bind; a null id or snippet throws NullPointerException
            // here.
            videoClickCallback.onVideoClicked(data.getId().getVideoId(), data.getSnippet().getTitle());
        }
    }
}
