package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps LauncherActivity.isAppBarExpanded in step with the app bar offset.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final LauncherActivity activity;

    public AppBarOffsetListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // On the fixed-header screen, or while ConsultancyFragment has tab 1 selected, the flag
        // keeps its last value.
        if(activity.currentScreen != AppConstants.fixedHeaderScreen && ConsultancyFragment.selectedTab != 1) {
            // Only offset 0 counts as expanded. Any collapse, even by one pixel, counts as not
            // expanded.
            if (verticalOffset == 0) {
                activity.isAppBarExpanded = true;
            } else {
                activity.isAppBarExpanded = false;
            }
        }
    }
}
