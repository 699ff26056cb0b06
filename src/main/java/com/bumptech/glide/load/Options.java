/*
 * Holds option values keyed by Option. b feeds every stored entry into a digest in index order,
 * and c reads a value, falling back to the option's default.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Options implements f {
    public final com.bumptech.glide.util.b values = new com.bumptech.glide.util.b<>();

    @Override // com.bumptech.glide.load.f
    public final void b(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            androidx.collection.h map = this.values;
            if (i < map.f) {
                Option option = (Option) map.i(i);
                Object value = this.values.m(i);
                Option.b cacheKeyUpdater = option.b;
                // The key bytes are encoded once with f.a and cached on the Option, so later
                // digests skip the encoding.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(f.a);
                }
                cacheKeyUpdater.a(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final <T> T c(Option<T> option) {
        androidx.collection.h map = this.values;
        // containsKey decides, not the stored value: an option stored with null yields null rather
        // than its default, while an absent option yields option.a.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
