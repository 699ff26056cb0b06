/*
 * Gives the video dialog typed access to its YouTube player view. inflate builds
 * dialog_video_player and passes it to bind. bind requires the single player child and casts the
 * root to ConstraintLayout, so both must match the layout for a binding to be returned.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the video dialog (dialog_video_player): the YouTube player.
 */
public final class DialogVideoPlayerBinding {
  public final ConstraintLayout rootView;

  /**
   * The only required child. If the layout has no view with id video_player, bind throws and no
   * binding is created.
   */
  public final YouTubePlayerView videoPlayer;

  public DialogVideoPlayerBinding(ConstraintLayout rootView, YouTubePlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout parameters during inflation. When attachToParent is true the root
   * is added by hand, so parent must be non-null.
   */
  public static DialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVideoPlayerBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // With a single lookup, a failure here always reports video_player.
    missingId: {
      id = R.id.video_player;
      YouTubePlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new DialogVideoPlayerBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
