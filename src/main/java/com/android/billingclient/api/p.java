/*
 * Holds one string a, copied from its builder's field a.
 */
package com.android.billingclient.api;

public final class p {
    public final String a;

    public p(a_2 builder) {
        this.a = builder.a;
    }


    public static final class a_2 {

        public String a;
    }
}
