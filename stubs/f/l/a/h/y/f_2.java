// Stand-in for Paytm PG SDK's utilities under an older build's renamed package (f.l.a.h.y, R8 name f_2):
// Y0 = network available, q0 = debug log, i1 = log an exception.
package f.l.a.h.y;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class f_2 {
    public static boolean Y0(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void q0() {
    }

    public static void i1(Exception e) {
        Log.e("PGSDK", "Exception", e);
    }
}
