package com.alvorio.dailyhoroscope.phaseII.views.fragment;

/**
 * Copies the selected tab's d into the static ReportFragment.currentPage.
 */
public final class TabPositionListener implements com.google.android.material.tabs.e.d {
    @Override
    public final void a(com.google.android.material.tabs.e.g tab) {
        ReportFragment.PagerHelper pagerHelper = ReportFragment.pagerHelper;
        ReportFragment.currentPage = tab.d;
    }
}
