/*
 * Forwards every click to ReportAdapter.openProductDetails with the ReportResponse captured at
 * creation. Unlike the row listeners that check position, it does not test any holder's adapter
 * position.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;

public final class ReportClickListener implements View.OnClickListener {
    public final ReportAdapter handler;
    public final ReportResponse report;

    public ReportClickListener(ReportAdapter reportAdapter, ReportResponse reportResponse) {
        this.handler = reportAdapter;
        this.report = reportResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.handler.openProductDetails(this.report);
    }
}
