// Stand-in for a MoEngage log-message lambda (R8 name d): permission-denied log line.
package com.moengage.pushbase.internal.activity;

import kotlin.jvm.functions.Function0;

public final class d implements Function0<String> {
    public final Object a;

    public d(PermissionActivity a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "PushBase_PermissionActivity onActivityResult() : Permission denied.";
    }
}
