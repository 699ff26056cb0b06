/*
 * Shows Data items as video thumbnails. Each bind reads the default thumbnail URL from the
 * snippet, queues a Coil load into the row's image view and sets a VideoClickListener.
 * onCreateViewHolder checks that ic_img and imageview exist before building VideoItemBinding.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.databinding.VideoItemBinding;
import com.alvorio.dailyhoroscope.phaseII.model.Data;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is changed from outside, with no notify call here.
     */
    public ArrayList videos = new ArrayList();

    public interface VideoClickCallback {
        void onVideoClicked(String str, String str2);
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Data data = (Data) this.videos.get(i);
        AppCompatImageView appCompatImageView = videoViewHolder.binding.imageview;
        // Every getter in this chain must return non-null, or bind throws NullPointerException.
        String url = data.getSnippet().getThumbnails().getDefault().getUrl();
        // Coil's shared ImageLoader for this context, so rows reuse one loader and its cache.
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(appCompatImageView.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(appCompatImageView.getContext());
        requestBuilder.data(url);
        requestBuilder.target(appCompatImageView);
        // enqueue runs the request asynchronously, so the thumbnail appears after bind returns.
        imageLoader.enqueue(requestBuilder.build());
        videoViewHolder.itemView.setOnClickListener(new VideoClickListener(videoViewHolder, data));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_testimonial_item, viewGroup, false);
        int i2 = R.id.ic_img;
        // ic_img must exist even though the binding does not keep it; its absence throws like any
        // other missing view.
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ic_img)) != null) {
            i2 = R.id.imageview;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflate, R.id.imageview);
            if (appCompatImageView != null) {
                // The layout root must be a CardView, or this cast throws ClassCastException.
                return new VideoViewHolder(new VideoItemBinding((CardView) inflate, appCompatImageView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
