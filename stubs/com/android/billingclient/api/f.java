// Stand-in for Play Billing's BillingFlowParams (R8 name f) and its ProductDetailsParams (f.a_2, builder
// f.a_2.a_3) and SubscriptionUpdateParams (f.b), with the fields the app's inlined launch flow sets.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class f {
    public boolean a;
    public String b;
    public String c;
    public b d;
    public List e;
    public ArrayList f;
    public boolean g;

    public static final class a_2 {
        public final k a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public k a;
            public String b;
        }
    }

    public static final class b {
        public String a;
        public String b;
        public int c;
    }
}
