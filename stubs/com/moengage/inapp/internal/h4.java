// Stand-in for a MoEngage log-message lambda (R8 name h4): trigger-evaluation start log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class h4 implements Function0<String> {
    public final k3 a;
    public final com.moengage.core.internal.model.l b;

    public h4(k3 a, com.moengage.core.internal.model.l b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : Event: " + b.a;
    }
}
