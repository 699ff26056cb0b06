// Stand-in for a MoEngage log-message lambda (R8 name l): tracking-disabled log line.
package com.moengage.core.internal.lifecycle;

import kotlin.jvm.functions.Function0;

public final class l implements Function0<String> {
    public final Object a;

    public l(g a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ApplicationLifecycleHandler onAppOpen() : Data tracking is disabled.";
    }
}
