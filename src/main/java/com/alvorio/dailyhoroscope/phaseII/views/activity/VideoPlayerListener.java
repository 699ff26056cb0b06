/*
 * Starts a YouTube video once the player is ready. The listener holds one video id, and onReady
 * loads that video from the start. All other player callbacks it overrides have empty bodies.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public final class VideoPlayerListener extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {

    /**
     * Fixed at construction, so playing a different video needs a new listener.
     */
    public final String videoId;

    public VideoPlayerListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
        // loadVideo starts playback at second 0, unlike cueVideo, which would only prepare the
        // video.
        youTubePlayer.loadVideo(videoId, 0f);
    }

    /**
     * Progress, duration, buffering, state, video-id and error events all reach empty bodies, so
     * this listener takes no action on any of them.
     */
    @Override
    public final void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, float v) {

    }

    @Override
    public final void onVideoDuration(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, float v) {

    }

    @Override
    public final void onVideoLoadedFraction(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, float v) {

    }

    @Override
    public final void onStateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState playerState) {

    }

    @Override
    public final void onVideoId(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, String s) {

    }

    @Override
    public final void onError(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError playerEvent) {

    }
}
