// Stand-in for MoEngage's analytics handler (R8 name a_2): c = an activity started, d = a session
// restored; both are kept as the current state.
package com.moengage.core.internal.analytics;

import com.moengage.core.internal.model.SdkInstance;

public final class a_2 {
    public final SdkInstance a;
    public com.moengage.core.internal.model.a_2 lastActivity;
    public com.moengage.core.internal.model.analytics.a_2 session;

    public a_2(SdkInstance instance) {
        this.a = instance;
    }

    public void c(com.moengage.core.internal.model.a_2 activityMeta) {
        lastActivity = activityMeta;
    }

    public void d(com.moengage.core.internal.model.analytics.a_2 userSession) {
        session = userSession;
    }
}
