// Stand-in for Guava's RegularImmutableList under the shortened name of the app's build (no library holds
// this name): an unmodifiable list over an array.
package com.google.common.collect;

public final class k0<E> extends s<E> {
    private final Object[] items;

    k0(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        if (index < 0 || index >= items.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + items.length);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
