// Stand-in for a MoEngage log-message lambda (R8 name f): activity-start failure log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class f implements Function0<String> {
    public final Object a;

    public f(d a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ActivityLifecycleHandler onStart() : failed";
    }
}
