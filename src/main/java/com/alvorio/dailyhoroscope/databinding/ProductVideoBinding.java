/*
 * Finds a play image, a product image and a YouTubePlayerView under a ConstraintLayout and keeps
 * them together. bind checks them in that order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ProductVideoBinding {
    public View rootView;
    public final ImageView playImage;
    public final ImageView productImage;
    public final YouTubePlayerView productVideo;

    public ProductVideoBinding(ConstraintLayout constraintLayout, ImageView imgPlay, ImageView productImage,
            YouTubePlayerView productVideo) {
        this.rootView = constraintLayout;
        this.playImage = imgPlay;
        this.productImage = productImage;
        this.productVideo = productVideo;
    }

    public static ProductVideoBinding bind(ConstraintLayout constraintLayout) {
        // i always holds the id being looked up, so on failure the message reports the view that
        // was missing rather than the last one found.
        int i = R.id.img_play;
        ImageView imageView = ViewBindings.findChildViewById(constraintLayout, R.id.img_play);
        if (imageView != null) {
            i = R.id.product_image;
            ImageView imageView2 = ViewBindings.findChildViewById(constraintLayout, R.id.product_image);
            if (imageView2 != null) {
                i = R.id.product_video;
                YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(constraintLayout, R.id.product_video);
                if (youTubePlayerView != null) {
                    // All three lookups succeeded; the layout passed in becomes rootView.
                    return new ProductVideoBinding(constraintLayout, imageView, imageView2, youTubePlayerView);
                }
            }
        }
        // Any null lookup falls out of the nested ifs to here.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
    }
}
