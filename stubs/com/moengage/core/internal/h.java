// Stand-in for MoEngage's CoreController (R8 name h): g = lifecycle handler, b_3 = data handler;
// d(context, name, properties) tracks an event, c(context, interval) schedules the periodic sync.
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.internal.model.SdkInstance;

import java.util.ArrayList;
import java.util.List;

public final class h {
    public final SdkInstance a;
    public final com.moengage.core.internal.lifecycle.g g;
    public final com.moengage.core.internal.data.b b_3;
    public final List<com.moengage.core.internal.model.l> trackedEvents = new ArrayList<>();
    public long syncIntervalMillis;

    public h(SdkInstance instance) {
        this.a = instance;
        this.g = new com.moengage.core.internal.lifecycle.g(instance);
        this.b_3 = new com.moengage.core.internal.data.b(instance);
    }

    public void d(Context context, String eventName, Properties properties) {
        synchronized (trackedEvents) {
            trackedEvents.add(new com.moengage.core.internal.model.l(eventName, new org.json.JSONObject(properties.attributes)));
        }
    }

    public void c(Context context, long intervalMillis) {
        syncIntervalMillis = intervalMillis;
    }
}
