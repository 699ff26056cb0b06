/*
 * Keeps the launcher's selectedPosition in step with a spinner's current selection; clearing the
 * selection leaves the last stored position unchanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final LauncherActivity activity;

    public SpinnerSelectionListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The zero-based adapter position is stored as is.
        this.activity.selectedPosition = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
