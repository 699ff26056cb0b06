// Stand-in for a MoEngage log-message lambda (R8 name q, singleton j): background-sync failure log line.
package com.moengage.core.internal.data.reports;

import kotlin.jvm.functions.Function0;

public final class q implements Function0<String> {
    public static final q j = new q();

    @Override
    public String invoke() {
        return "Core_ReportsManager onBackgroundSync() : Sync failed.";
    }
}
