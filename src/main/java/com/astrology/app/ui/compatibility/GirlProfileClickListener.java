package com.astrology.app.ui.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;

/**
 * The girl's card: lists the stored female profiles to pick from.
 */
public class GirlProfileClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public GirlProfileClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadUsers(activity, "Female", true);
    }
}
