/*
 * Static holders shared by the fragment and its helper Runnables. onCreateView stores the three
 * views here, and headingKey is set from a pending key or from a confirmed category.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;

/**
 * The free in-depth report's shared view state, which its helpers reach under this name (R8 had
 * moved it into a made-up package): the report screen's views and the heading key the page scrolls
 * to (navigateToHead).
 */
public final class FreeReportState {
    public static final ReportViews views = new ReportViews();
    public static String headingKey = "";

    public static final class ReportViews {
        public View progressBar;
        public View messageText;
        public View progressSection;
    }
}
