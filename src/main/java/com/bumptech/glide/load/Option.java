/*
 * A named option with a default value and an updater that writes it into a digest. Equality and
 * the hash use only the key, so two options with the same key but different defaults are equal.
 */
package com.bumptech.glide.load;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    public static final b<Object> e = new b<Object>() {
        @Override
        public final void a(byte[] bArr, Object obj, MessageDigest messageDigest) {
        }
    };
    public final b<T> b;
    public final String key;
    /**
     * Filled lazily by Options.b and reused after that; it is volatile so that an array written by
     * one thread is visible to others.
     */
    public volatile byte[] keyBytes;
    public final T a;

    public interface b<T> {
        void a(byte[] bArr, T t, MessageDigest messageDigest);
    }

    public Option(String str, T t, b<T> updater) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.a = t;
        this.b = updater;
    }

    /**
     * Takes the default value first and the key second; the result uses the no-op updater e, so
     * its value adds nothing to a digest.
     */
    public static Option a(Object obj, String str) {
        return new Option<>(str, obj, e);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        return sb.append(this.key).append("'}").toString();
    }
}
