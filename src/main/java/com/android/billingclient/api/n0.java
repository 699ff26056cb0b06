/*
 * Immutable pair of a billing result g and an integer code.
 */
package com.android.billingclient.api;

public final class n0 {
    public final g a;
    public final int b;

    public n0(g result, int code) {
        this.a = result;
        this.b = code;
    }
}
