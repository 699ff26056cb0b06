// Stand-in for MoEngage's user session (R8 name a_2).
package com.moengage.core.internal.model.analytics;

public final class a_2 {
    public final String a;
    public final long b;

    public a_2(String sessionId, long startTime) {
        this.a = sessionId;
        this.b = startTime;
    }
}
