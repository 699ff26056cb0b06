/*
 * Holds a list and two report objects from the moengage reports package in Object-typed fields, so
 * readers must cast them back to their types.
 */
package com.alvorio.dailyhoroscope.databinding;

import java.util.List;

public final class ReportBundle {

    public final Object items;

    public final Object reportData;

    public final Object reportInfo;

    public ReportBundle(final List items, final com.moengage.core.internal.model.reports.b reportData,
            final com.moengage.core.internal.model.reports.c_2 reportInfo) {
        super();
        this.items = items;
        this.reportData = reportData;
        this.reportInfo = reportInfo;
    }
}
