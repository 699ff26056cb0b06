/*
 * Reuses Canvas objects. obtain locks and returns the first unlocked canvas in the shared list, or
 * appends a new one. release unlocks the given canvas by reference while dropping other unlocked
 * canvases last acquired more than 10 seconds earlier. Both methods hold the list's monitor for
 * the whole scan and update, so two obtain calls cannot take the same free canvas.
 */
package com.cyvazo.sdk.recorder;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;

public final class CanvasPool {
    public static final LinkedList<CanvasHolder> pool = new LinkedList<>();

    /**
     * Obtains a free canvas from the pool
     *
     * @return a free canvas, newly allocated when the pool has none
     */
    public static Canvas obtain() {
        synchronized (pool) {
            for (CanvasHolder holder : pool) {
                if (!holder.locked) {
                    return holder.acquire();
                }
            }

            // Any free canvas serves, since canvases are not keyed by size; a new one has no
            // bitmap attached.
            CanvasHolder holder = new CanvasHolder();
            pool.add(holder);
            return holder.acquire();
        }
    }

    /**
     * Unlocks provided canvas when found in pool and
     * drops unlocked canvases not used for 10 seconds.
     */
    public static void release(Canvas canvas) {
        long evictTime = System.currentTimeMillis() - (10 * 1000); // 10 sec

        synchronized (pool) {
            Iterator<CanvasHolder> iterator = pool.iterator();
            while (iterator.hasNext()) {
                CanvasHolder holder = iterator.next();
                if (holder.matches(canvas)) {
                    holder.unlock();
                    continue;
                }

                if (holder.isStaleSince(evictTime)) {
                    // Only unlinked from the list; Canvas has no recycle step, unlike the bitmaps
                    // in BitmapPool.
                    iterator.remove();
                }
            }
        }
    }

    public static final class CanvasHolder {
        public final Canvas canvas;
        public long lastUsedMillis;
        public boolean locked;

        public CanvasHolder() {
            canvas = new Canvas();
        }

        /**
         * Resets nothing on the canvas, so whatever a previous user left set on it carries over to
         * the next caller.
         */
        public final Canvas acquire() {
            lastUsedMillis = System.currentTimeMillis();
            locked = true;
            return canvas;
        }

        public final void unlock() {
            locked = false;
        }

        public final boolean isStaleSince(long timeMillis) {
            return !locked && lastUsedMillis < timeMillis;
        }

        public final boolean matches(Canvas other) {
            return canvas == other;
        }

        @NonNull
        @Override
        public final String toString() {
            return "CanvasHolder(isLocked: " + locked + ')';
        }
    }
}
