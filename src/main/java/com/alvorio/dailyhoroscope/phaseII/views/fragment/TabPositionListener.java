/*
 * Tab listener that stores each selected tab's position in the static ReportFragment.currentPage.
 * Unselect and reselect events are ignored, so reselecting keeps the stored value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public final class TabPositionListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        ReportFragment.currentPage = tab.getPosition();
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
