package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;

/**
 * The free in-depth report's shared view state, which its helpers reach under this name (R8 moved
 * it into this synthetic package): the report screen's views and the heading tag the page scrolls
 * to (navigateToHead).
 */
public final class FreeReportState {
    public static final ReportViews d = new ReportViews();
    public static String f = "";

    public static final class ReportViews {
        public View progressBar;
        public View messageText;
        public View f;
    }
}
