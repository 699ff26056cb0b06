// Stand-in for a MoEngage log-message lambda (R8 name r, singleton j): FCM registration log line.
package com.moengage.firebase.internal;

import kotlin.jvm.functions.Function0;

public final class r implements Function0<String> {
    public static final r j = new r();

    @Override
    public String invoke() {
        return "FCM_TokenHandler registerForPush() : Will try to register for push.";
    }
}
