// Stand-in for a MoEngage log-message lambda (R8 name m4): render log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class m4 implements Function0<String> {
    public final Object a;

    public m4(k3 a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : Will render campaign.";
    }
}
