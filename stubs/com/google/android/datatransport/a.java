// Stand-in for transport-api's Event under R8's name a (not served): payload, priority and product data.
package com.google.android.datatransport;

public class a {
    public final Object payload;
    public final e priority;
    public final Object productData;

    public a(Object payload, e priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
