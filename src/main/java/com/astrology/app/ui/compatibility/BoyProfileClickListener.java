/*
 * Calls loadUsers on the held activity with the activity itself as the first argument, gender
 * "Male" and true; the clicked view is not used.
 */
package com.astrology.app.ui.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;

/**
 * The boy's card: lists the stored male profiles to pick from.
 */
public class BoyProfileClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public BoyProfileClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadUsers(activity, "Male", true);
    }
}
