/*
 * Calls openAddUser on the held activity with the fixed string "Male", the same gender value that
 * BoyProfileClickListener passes to loadUsers.
 */
package com.astrology.app.ui.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;

/**
 * The boy's "+": adds a male profile.
 */
public class AddBoyClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public AddBoyClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddUser("Male");
    }
}
