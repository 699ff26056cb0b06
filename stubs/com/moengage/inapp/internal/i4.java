// Stand-in for a MoEngage log-message lambda (R8 name i4): event-attributes log line.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class i4 implements Function0<String> {
    public final k3 a;
    public final org.json.JSONObject b;

    public i4(k3 a, org.json.JSONObject b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String invoke() {
        return "InApp_InAppController showTriggerInAppIfPossible() : Event attributes: " + b;
    }
}
