// Stand-in for a MoEngage log-message lambda (R8 name i, singleton j): FCM registration failure log line.
package com.moengage.firebase.internal;

import kotlin.jvm.functions.Function0;

public final class i implements Function0<String> {
    public static final i j = new i();

    @Override
    public String invoke() {
        return "FCM_TokenHandler registerForPush() : ";
    }
}
