// Stand-in for a MoEngage log-message lambda (R8 name e): activity-start log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class e implements Function0<String> {
    public final Object a;

    public e(d a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ActivityLifecycleHandler onStart() : ";
    }
}
