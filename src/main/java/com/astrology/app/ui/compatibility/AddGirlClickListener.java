/*
 * Calls openAddUser on the held activity with the fixed string "Female", the same gender value
 * GirlProfileClickListener passes to loadUsers, so both paths name the gender alike.
 */
package com.astrology.app.ui.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;

/**
 * The girl's "+": adds a female profile.
 */
public class AddGirlClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public AddGirlClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddUser("Female");
    }
}
