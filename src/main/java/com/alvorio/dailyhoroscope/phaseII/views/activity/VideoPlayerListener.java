package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Holds only the video id. Every callback except c() is left empty.
 */
public final class VideoPlayerListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.d {

    public final String videoId;

    public VideoPlayerListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public final void c(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.e youTubePlayer) {
        // videoId is handed over with a start offset of 0f.
        youTubePlayer.g(videoId, 0f);
    }

    @Override
    public final void i(float v) {

    }

    @Override
    public final void d(float v) {

    }

    @Override
    public final void h(float v) {

    }

    @Override
    public final void b(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.e player, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.d playerState) {

    }

    @Override
    public final void f(String s) {

    }

    @Override
    public final void e(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.c_2 playerEvent) {

    }
}
