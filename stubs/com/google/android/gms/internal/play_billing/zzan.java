// Stand-in for Play Billing's bundled Iterables helper (Google's own shortened name zzan): zza = the
// first element, or the default when there is none.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    public static <T> T zza(Iterable<? extends T> items, T defaultValue) {
        Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
