// Stand-in for a MoEngage log-message lambda (R8 name n, singleton j): action failure log line.
package com.moengage.core.internal.utils;

import kotlin.jvm.functions.Function0;

public final class n implements Function0<String> {
    public static final n j = new n();

    @Override
    public String invoke() {
        return "Core_Utils : Error while running the action.";
    }
}
