// Stand-in for MoEngage's core repository (R8 name b): b = local store (i0 = debug logging on,
// H = last sync time); k0 = record the app open, o = sync (no server: only the time is kept),
// u0 = queue remote log lines.
package com.moengage.core.internal.repository;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public final SdkInstance a;
    public final Local b = new Local();
    public final List<Object> remoteLogs = new ArrayList<>();

    public b(Context context, SdkInstance instance) {
        this.a = instance;
    }

    public void k0() {
        b.appOpenCount++;
    }

    public void o() {
        b.lastSyncTime = System.currentTimeMillis();
    }

    public void u0(List logs) {
        synchronized (remoteLogs) {
            remoteLogs.addAll(logs);
        }
    }

    public static final class Local {
        public long lastSyncTime;
        public int appOpenCount;
        public boolean debugLogEnabled;

        public boolean i0() {
            return debugLogEnabled;
        }

        public long H() {
            return lastSyncTime;
        }
    }
}
