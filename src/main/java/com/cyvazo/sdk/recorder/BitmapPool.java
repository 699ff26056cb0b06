/*
 * Hands out ARGB_8888 bitmaps of an exact width and height, reusing ones given back instead of
 * allocating again. obtain takes the first unlocked holder of that size from the shared list, or
 * appends a new one, and acquire clears it and stamps the time. release unlocks the returned
 * bitmap by reference and, in the same pass, recycles and removes other unlocked holders last
 * acquired more than 10 seconds earlier.
 */
package com.cyvazo.sdk.recorder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;

public final class BitmapPool {
    public static final LinkedList<BitmapHolder> pool = new LinkedList<>();

    /**
     * Obtains bitmap from pool of given size
     *
     * @return a free bitmap of that size, newly allocated when the pool has none
     */
    public static Bitmap obtain(int width, int height) {
        for (BitmapHolder holder : pool) {
            if (!holder.locked && holder.bitmap.getWidth() == width && holder.bitmap.getHeight() == height) {
                return holder.acquire();
            }
        }

        // Bitmap.createBitmap throws for a zero or negative width or height, before anything is
        // added to the list.
        BitmapHolder holder = new BitmapHolder(width, height);
        pool.add(holder);
        return holder.acquire();
    }

    /**
     * Unlocks provided bitmap when found in pool and
     * recycles and drops unlocked bitmaps not used for 10 seconds.
     */
    public static void release(Bitmap bitmap) {
        // Age counts from the last acquire, not the release: a bitmap acquired at t and released
        // at t+15s survives its own release pass, which skips it, but the next release drops it
        // unless it was obtained again first.
        long evictTime = System.currentTimeMillis() - (10 * 1000); // 10 sec

        Iterator<BitmapHolder> iterator = pool.iterator();
        while (iterator.hasNext()) {
            BitmapHolder holder = iterator.next();
            if (holder.matches(bitmap)) {
                holder.unlock();
                continue;
            }

            if (holder.isStaleSince(evictTime)) {
                holder.recycle();
                iterator.remove();
            }
        }
    }

    public static final class BitmapHolder {
        public final Bitmap bitmap;
        public long lastUsedMillis;
        public boolean locked;

        public BitmapHolder(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public final Bitmap acquire() {
            // Sets every pixel to 0, transparent black, so a reused bitmap reaches the caller
            // blank.
            bitmap.eraseColor(0);
            lastUsedMillis = System.currentTimeMillis();
            locked = true;
            return bitmap;
        }

        public final void unlock() {
            locked = false;
        }

        public final void recycle() {
            bitmap.recycle();
        }

        public final boolean isStaleSince(long timeMillis) {
            return !locked && lastUsedMillis < timeMillis;
        }

        public final boolean matches(Bitmap other) {
            return bitmap == other;
        }

        @NonNull
        @Override
        public final String toString() {
            return "BitmapHolder(width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight() + ", isLocked: " + locked + ')';
        }
    }
}
