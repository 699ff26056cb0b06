/*
 * Draws one SurfaceView into its holder's bitmap through the constructor's drawer, adds to the
 * shared surface screenshot count and total time, and then signals the barrier.
 */
package com.cyvazo.sdk.recorder;

import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.cyvazo.sdk.common.utils.Barrier;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor.ViewHolder.Surface;

public final class SurfaceScreenshotTask implements Runnable {
    public final Barrier barrier;

    public final ScreenshotConstructor constructor;
    public final SurfaceView surfaceView;
    public final Surface surfaceHolder;

    public SurfaceScreenshotTask(@NonNull Barrier barrier,
                          @NonNull ScreenshotConstructor constructor,
                          @NonNull SurfaceView surfaceView,
                          @NonNull Surface surface) {
        this.barrier = barrier;
        this.constructor = constructor;
        this.surfaceView = surfaceView;
        this.surfaceHolder = surface;
    }

    @Override
    public final void run() {
        Surface root = this.surfaceHolder;

        // Counted before the draw, so a draw that throws is still counted and timed.
        ScreenshotTimings.setSurfaceScreenshotCount(ScreenshotTimings.getSurfaceScreenshotCount() + 1);
        long uptimeBeforeNs = System.nanoTime();
        try {
            this.constructor.drawer.drawSurface(this.surfaceView, root.getBitmap());
        } finally {
            long uptimeAfterNs = System.nanoTime();
            // Elapsed nanoseconds: readings of 1,000,000 before and 3,500,000 after add 2,500,000
            // to the running total.
            long executionTimeNs = uptimeAfterNs - uptimeBeforeNs;
            ScreenshotTimings.setSurfaceScreenshotTimeNs(ScreenshotTimings.getSurfaceScreenshotTimeNs() + executionTimeNs);
            // The waiter on the barrier goes on even when drawSurface throws.
            barrier.decrease();
        }
    }
}
