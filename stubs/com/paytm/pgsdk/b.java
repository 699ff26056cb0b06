// Stand-in for Paytm PG SDK's PaytmPGService (R8 name b): a = order, c = transaction started,
// d = the starting activity, e = MID, f_3 = ORDER_ID; d() ends the session.
package com.paytm.pgsdk;

import android.app.Activity;

public final class b {
    private static b instance;

    public a_2 a;
    public boolean c;
    public Activity d;
    public String e;
    public String f_3;

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public synchronized void d() {
        c = false;
        d = null;
    }
}
