// Stand-in for a MoEngage log-message lambda (R8 name n4): evaluation failure log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class n4 implements Function0<String> {
    public final Object a;

    public n4(k3 a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : ";
    }
}
