/*
 * Wraps a zzai list of b entries, set through builder a_2. Each b holds two strings taken from its
 * own builder.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

public final class o {
    public final zzai a;

    public final String a() {
        // Returns the b field of the first entry in the list.
        return ((b) this.a.get(0)).a();
    }

    public static final class b {
        public final String a;
        public final String b;

        public final String a() {
            // Returns field b, not field a.
            return this.b;
        }

        public b(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }

    public static final class a_2 {
        public zzai a;
    }

    public o(a_2 builder) {
        this.a = builder.a;
    }
}
