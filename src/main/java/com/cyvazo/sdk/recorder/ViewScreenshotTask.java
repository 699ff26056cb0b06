/*
 * Draws one View into its root holder's bitmap through the constructor's drawer, passing the
 * holder's window and view descriptions, and adds to the shared view screenshot count and total
 * time before signalling the barrier.
 */
package com.cyvazo.sdk.recorder;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvazo.sdk.common.utils.Barrier;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor.ViewHolder.Root;

public final class ViewScreenshotTask implements Runnable {
    public final Barrier barrier;

    public final ScreenshotConstructor constructor;
    public final View view;
    public final Root root;

    public ViewScreenshotTask(@NonNull Barrier barrier,
                       @NonNull ScreenshotConstructor constructor,
                       @NonNull View view,
                       @NonNull Root root) {
        this.barrier = barrier;
        this.constructor = constructor;
        this.view = view;
        this.root = root;
    }

    @Override
    public final void run() {
        Root root = this.root;

        // Counted before the draw, so a draw that throws still adds one to the count and its time
        // to the total.
        ScreenshotTimings.setViewScreenshotCount(ScreenshotTimings.getViewScreenshotCount() + 1);
        long uptimeBeforeNs = System.nanoTime();
        try {
            this.constructor.drawer.drawView(this.view, root.getWindowDescription(), root.getViewDescription(), root.getBitmap());
        } finally {
            long uptimeAfterNs = System.nanoTime();
            long executionTimeNs = uptimeAfterNs - uptimeBeforeNs;
            // For example, readings of 4,000,000 and 9,000,000 ns add 5,000,000 ns.
            ScreenshotTimings.setViewScreenshotTimeNs(ScreenshotTimings.getViewScreenshotTimeNs() + executionTimeNs);
            // The waiter on the barrier goes on even when drawView throws.
            barrier.decrease();
        }
    }
}
