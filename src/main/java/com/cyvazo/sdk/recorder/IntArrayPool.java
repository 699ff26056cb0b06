/*
 * Reuses int arrays of an exact length. obtain locks and returns the first unlocked array of that
 * size in the shared list, or appends a new one. release unlocks the given array by reference and
 * drops other unlocked arrays last acquired more than 10 seconds earlier. Both run while holding
 * the list's monitor, so concurrent obtain calls never get the same free array.
 */
package com.cyvazo.sdk.recorder;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;

public final class IntArrayPool {
    public static final LinkedList<IntArrayHolder> pool = new LinkedList<>();

    /**
     * Obtains int array from pool of given size
     *
     * @return a free array of that size, newly allocated when the pool has none
     */
    public static int[] obtain(int size) {
        synchronized (pool) {
            for (IntArrayHolder holder : pool) {
                if (!holder.locked && holder.array.length == size) {
                    return holder.acquire();
                }
            }

            // A negative size throws NegativeArraySizeException here; size 0 yields an empty array
            // that is pooled like any other.
            IntArrayHolder holder = new IntArrayHolder(size);
            pool.add(holder);
            return holder.acquire();
        }
    }

    /**
     * Unlocks provided array when found in pool and
     * drops unlocked arrays not used for 10 seconds.
     */
    public static void release(int[] array) {
        long evictTime = System.currentTimeMillis() - (10 * 1000); // 10 sec

        synchronized (pool) {
            Iterator<IntArrayHolder> iterator = pool.iterator();
            while (iterator.hasNext()) {
                IntArrayHolder holder = iterator.next();
                // Compared with ==, so an equal but different array leaves every holder locked.
                if (holder.matches(array)) {
                    holder.unlock();
                    continue;
                }

                if (holder.isStaleSince(evictTime)) {
                    iterator.remove();
                }
            }
        }
    }

    public static final class IntArrayHolder {
        public final int[] array;
        public long lastUsedMillis;
        public boolean locked;

        public IntArrayHolder(int size) {
            array = new int[size];
        }

        public final int[] acquire() {
            // Contents are not cleared, so a reused array still holds the previous user's values;
            // only newly created arrays start zeroed.
            lastUsedMillis = System.currentTimeMillis();
            locked = true;
            return array;
        }

        public final void unlock() {
            locked = false;
        }

        public final boolean isStaleSince(long timeMillis) {
            return !locked && lastUsedMillis < timeMillis;
        }

        public final boolean matches(int[] other) {
            return array == other;
        }

        @NonNull
        @Override
        public final String toString() {
            return "IntArrayHolder(size: " + array.length + ", isLocked: " + locked + ')';
        }
    }
}
