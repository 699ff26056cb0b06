// Stand-in for Guava's ObjectArrays helper under the shortened name of the app's build (no library holds
// this name): a(n, items) = checkElementsNotNull over the first n items.
package com.google.common.collect;

public final class i0 {
    public static Object[] a(int count, Object[] items) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return items;
    }
}
