/*
 * Removes and returns the first element the predicate accepts, through the iterator's own remove,
 * or returns null when none does.
 */
package com.cyvazo.sdk.recorder;

import androidx.annotation.NonNull;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class IteratorSearch {
    public static final <E> E removeFirstMatch(@NonNull Iterator<? extends E> iterator, Function1<? super E, Boolean> predicate) {
        E item;
        while (true) {
            if (iterator.hasNext()) {
                item = iterator.next();
                if (!predicate.invoke(item)) {
                    continue;
                }

                iterator.remove();
                break;
            }

            // Also reached on an empty iterator; a matching null element cannot be told apart from
            // no match.
            item = null;
            break;
        }

        return item;
    }
}
