/*
 * Forwards any click to the onBackPressed of the CompatabilityProfileSelection screen, so the
 * arrow follows whatever that activity does for the back key.
 */
package com.astrology.app.ui.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;

/**
 * The toolbar's back arrow: leaves the screen as the back key does.
 */
public class ActivityBackClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public ActivityBackClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
