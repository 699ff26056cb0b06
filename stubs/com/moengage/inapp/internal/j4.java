// Stand-in for a MoEngage log-message lambda (R8 name j4): selected-campaign log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class j4 implements Function0<String> {
    public final k3 a;
    public final com.moengage.inapp.internal.model.meta.j b;

    public j4(k3 a, com.moengage.inapp.internal.model.meta.j b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : Selected campaign: " + b.b;
    }
}
