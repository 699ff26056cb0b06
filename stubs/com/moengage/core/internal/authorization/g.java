// Stand-in for a MoEngage log-message lambda (R8 name g): authorization-disabled log line.
package com.moengage.core.internal.authorization;

import kotlin.jvm.functions.Function0;

public final class g implements Function0<String> {
    public final Object a;

    public g(c_2 a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_AuthorizationHandler initialize() : Authorization is disabled.";
    }
}
