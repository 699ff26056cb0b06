/*
 * Shows LauncherActivity's filterDialog under the fragment tag "filter", unless no dialog exists
 * or it is already added.
 */
package com.alvorio.dailyhoroscope.view;

import android.view.View;

/**
 * The filter button opens the filter sheet.
 */
public final class FilterFabClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public FilterFabClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The isAdded check stops a quick second tap from adding the same fragment twice, which
        // the fragment manager rejects with an exception.
        if (activity.filterDialog != null && !activity.filterDialog.isAdded()) {
            activity.filterDialog.show(activity.getSupportFragmentManager(), "filter");
        }
    }
}
