// Stand-in for a MoEngage log-message lambda (R8 name m): app-open failure log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class m implements Function0<String> {
    public final Object a;

    public m(g a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ApplicationLifecycleHandler onAppOpen() : ";
    }
}
