// Stand-in for Paytm PG SDK's transaction-callback holder (R8 name o): a = the app's callback.
package com.paytm.pgsdk;

public final class o {
    private static final o INSTANCE = new o();

    public Object a;

    public static o a() {
        return INSTANCE;
    }
}
