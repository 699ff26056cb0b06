// Stand-in for MoEngage's background-sync manager (R8 name r): a_5 = its executor, f = whether the
// sync preconditions hold (network), e = run the sync for a job (no server: the job is ended),
// b_3 = periodic-sync scheduler.
package com.moengage.core.internal.data.reports;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r {
    public static final ExecutorService a_5 = Executors.newSingleThreadExecutor();
    public static final Scheduler b_3 = new Scheduler();

    public static boolean f(Context context, boolean canAuthenticate) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void e(Object job, Context context, boolean canAuthenticate) {
    }

    public static final class Scheduler {
        public String lastSyncType;

        public void b(Context context, String syncType) {
            lastSyncType = syncType;
        }
    }
}
