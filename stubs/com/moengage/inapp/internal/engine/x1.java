// Stand-in for a MoEngage InApp log-message lambda (R8 name x1): the action being performed.
package com.moengage.inapp.internal.engine;

import kotlin.jvm.functions.Function0;

public final class x1 implements Function0<String> {
    public final com.moengage.inapp.model.actions.a_2 a;

    public x1(com.moengage.inapp.model.actions.a_2 action) {
        this.a = action;
    }

    @Override
    public String invoke() {
        return "InApp_ViewEngine onClick() : Will perform actions: " + a.a;
    }
}
