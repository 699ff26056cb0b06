/*
 * On each page selection, stores the position in LauncherActivity.currentScreen, hides the bottom
 * bar on three pages and shows it on the rest, and shows the static filter button only on the
 * consultancy page. Scroll events are ignored.
 */
package com.alvorio.dailyhoroscope.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvorio.dailyhoroscope.presenter.Constants;

/**
 * Keeps the screen state in step with the page: the bottom bar is hidden on the in-depth, career
 * and wealth pages (as in onResume), and the filter button shows only on the consultancy page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final LauncherActivity activity;

    public PageChangeListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentScreen = position;
        // The Constants positions are read at call time, so an order set by loadTabOrder applies
        // without rebuilding this listener.
        if (position == Constants.inDepthPos || position == Constants.careerPos || position == Constants.wealthPos) {
            activity.bottomBarLayout.setVisibility(View.GONE);
        } else {
            activity.bottomBarLayout.setVisibility(View.VISIBLE);
        }
        if (position == Constants.consultancyPos) {
            // LauncherActivity.filterFab is static and must already be set before any page is
            // selected.
            LauncherActivity.filterFab.show();
        } else {
            LauncherActivity.filterFab.hide();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
