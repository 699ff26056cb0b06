/*
 * Handles a Volley string response for the free report: it stores the response on the fragment,
 * hides the progress bar on the UI thread, and redraws the report when refreshOnResponse is set.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public final class ReportResponseListener implements com.android.volley.Response.Listener<String> {
    public final InDepthFreeReportFragment fragment;
    public final boolean refreshOnResponse;
    public final String productId, sunSign, reportName, dateKey, language;

    public ReportResponseListener(InDepthFreeReportFragment fragment, boolean refreshOnResponse, String productId, String sunSign, String reportName, String dateKey, String language) {
        this.fragment = fragment;
        this.refreshOnResponse = refreshOnResponse;
        this.productId = productId;
        this.sunSign = sunSign;
        this.reportName = reportName;
        this.dateKey = dateKey;
        this.language = language;
    }

    @Override
    public final void onResponse(String response) {
        // Stored before showReport is called, so the fragment already holds the new text when the
        // report is redrawn.
        fragment.responseData = response;
        fragment.activity.runOnUiThread(new HideProgressBarRunnable());
        if (refreshOnResponse) {
            fragment.showReport(productId, sunSign, reportName, dateKey, language);
        }
    }
}
