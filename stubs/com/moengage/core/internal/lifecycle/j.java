// Stand-in for a MoEngage log-message lambda (R8 name j): app-open log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class j implements Function0<String> {
    public final Object a;

    public j(g a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ApplicationLifecycleHandler onAppOpen() : Application Opened";
    }
}
