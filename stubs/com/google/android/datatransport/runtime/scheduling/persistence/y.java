// Stand-in for transport-runtime's SQLiteEventStore helpers under R8's name y (not served): a is its
// cursor function, b(name, value) one metadata entry of an event.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.AbstractMap;
import java.util.Map;

public final class y {
    public interface a<T, U> {
        U apply(T input);
    }

    public static Map.Entry<String, String> b(String name, String value) {
        return new AbstractMap.SimpleImmutableEntry<>(name, value);
    }
}
