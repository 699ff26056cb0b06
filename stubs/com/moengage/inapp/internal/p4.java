// Stand-in for a MoEngage log-message lambda (R8 name p4): no-campaign log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class p4 implements Function0<String> {
    public final Object a;

    public p4(k3 a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : No suitable campaign found.";
    }
}
