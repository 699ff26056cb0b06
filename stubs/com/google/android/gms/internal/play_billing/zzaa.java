// Stand-in for Play Billing's bundled Preconditions (Google's own shortened name zzaa): zzc = checkNotNull
// with a message.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
