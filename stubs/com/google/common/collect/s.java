// Stand-in for Guava's ImmutableList under the shortened name of the app's build (no library holds this
// name), as the app's inlined billing flow uses it: e = the empty iterator (type b), q(n, items) = a
// list of the first n items.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.Arrays;

public abstract class s<E> extends AbstractList<E> {
    public static final b e = new b();

    /** The empty list iterator. */
    public static final class b {
    }

    public static <E> k0<E> q(int count, Object[] items) {
        return new k0<>(Arrays.copyOf(items, count));
    }
}
