/*
 * Binds the testimonial-video dialog layout, a card holding a header, close icon, YouTube player
 * view and title. inflate() checks each required child by id in order and either returns a binding
 * with the card root and three children or throws an exception naming the first id it could not
 * find.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class DialogTestimonialVideoBinding {
  public final CardView rootView;

  public final ImageView closeImage;

  public final YouTubePlayerView videoPlayer;

  public final TextView titleText;

  public DialogTestimonialVideoBinding(CardView rootView,
      ImageView closeImage, YouTubePlayerView videoPlayer,
      TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
  }

  public static DialogTestimonialVideoBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach rootView to a window or container
    // itself.
    View rootView = inflater.inflate(R.layout.dialog_testimonial_video, null, false);
    // Required child views are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The header must exist for inflation to succeed, but it is not stored in the binding.
      id = R.id.headview;
      ConstraintLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.testimonial_video;
      YouTubePlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another type fails here with
      // ClassCastException.
      return new DialogTestimonialVideoBinding((CardView) rootView, closeImage, videoPlayer,
          titleText);
    }
    // Reached only through a break: id holds the first missing view, for example R.id.img_close if
    // only the header was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
