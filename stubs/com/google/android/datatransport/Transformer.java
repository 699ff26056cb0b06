// Stand-in for transport-api's Transformer (not served): apply = an event turned into its payload.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
