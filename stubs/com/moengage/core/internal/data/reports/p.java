// Stand-in for a MoEngage log-message lambda (R8 name p): the background-sync precondition result.
package com.moengage.core.internal.data.reports;

import kotlin.jvm.functions.Function0;

public final class p implements Function0<String> {
    public final boolean a;

    public p(boolean a) {
        this.a = a;
    }

    @Override
    public String invoke() {
        return "Core_ReportsManager onBackgroundSync() : Precondition met: " + a;
    }
}
