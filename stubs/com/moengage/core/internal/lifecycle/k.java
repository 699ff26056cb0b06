// Stand-in for a MoEngage log-message lambda (R8 name k): app-open skipped log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class k implements Function0<String> {
    public final Object a;

    public k(g a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ApplicationLifecycleHandler onAppOpen() : Account or SDK Disabled.";
    }
}
