// Stand-in for a MoEngage log-message lambda (R8 name f): permission-result failure log line.
package com.moengage.pushbase.internal.activity;

import kotlin.jvm.functions.Function0;

public final class f implements Function0<String> {
    public final Object a;

    public f(PermissionActivity a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "PushBase_PermissionActivity onActivityResult() : ";
    }
}
