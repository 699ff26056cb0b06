/*
 * Moves the ViewPager to the selected tab's index and expands the app bar. Unselect and reselect
 * do nothing.
 */
package com.alvorio.dailyhoroscope.view;

import com.google.android.material.tabs.TabLayout;

/**
 * A selected tab brings its page and the expanded app bar into view.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final LauncherActivity activity;

    public TabSelectedListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab's index is used directly as the page position, so tabs must be added in the
        // pager's page order.
        activity.viewPager.setCurrentItem(tab.getPosition());
        activity.appBar.setExpanded(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
