// Stand-in for Paytm PG SDK's PaytmPGService under an older build's renamed package (f.m.a, R8 name b_2):
// c = order, e = transaction started, f_4 = the starting activity, g = MID, h = ORDER_ID; d() ends the session.
package f.m.a;

import android.app.Activity;

public final class b_2 {
    private static b_2 instance;

    public a c;
    public boolean e;
    public Activity f_4;
    public String g;
    public String h;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public synchronized void d() {
        e = false;
        f_4 = null;
    }
}
