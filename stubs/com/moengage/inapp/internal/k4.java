// Stand-in for a MoEngage log-message lambda (R8 name k4): show-campaign log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class k4 implements Function0<String> {
    public final Object a;

    public k4(k3 a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : Will show campaign.";
    }
}
