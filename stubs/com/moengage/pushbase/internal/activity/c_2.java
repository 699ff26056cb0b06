// Stand-in for a MoEngage log-message lambda (R8 name c_2): permission-granted log line.
package com.moengage.pushbase.internal.activity;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0<String> {
    public final Object a;

    public c_2(PermissionActivity a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "PushBase_PermissionActivity onActivityResult() : Permission granted.";
    }
}
