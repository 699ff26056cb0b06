/*
 * Removes the first or last list element a predicate accepts by handing a forward or descending
 * iterator to IteratorSearch.
 */
package com.cyvazo.sdk.recorder;

import androidx.annotation.NonNull;

import java.util.LinkedList;

import kotlin.jvm.functions.Function1;

public final class ListSearch {
    public static final <E> E removeFirstMatch(@NonNull LinkedList<E> list, @NonNull Function1<? super E, Boolean> predicate) {
        return IteratorSearch.removeFirstMatch((list.iterator()), predicate);
    }

    public static final <E> E removeLastMatch(@NonNull LinkedList<E> list, @NonNull Function1<? super E, Boolean> predicate) {
        // Walking from the tail makes the first match found the last one in list order.
        return IteratorSearch.removeFirstMatch((list.descendingIterator()), predicate);
    }
}
