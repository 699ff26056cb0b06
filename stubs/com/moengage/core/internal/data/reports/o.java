// Stand-in for a MoEngage log-message lambda (R8 name o, singleton j): background-sync start log line.
package com.moengage.core.internal.data.reports;

import kotlin.jvm.functions.Function0;

public final class o implements Function0<String> {
    public static final o j = new o();

    @Override
    public String invoke() {
        return "Core_ReportsManager onBackgroundSync() : Sync started.";
    }
}
