/*
 * Holds a UserListAll screen and a mode. Every click calls that screen's openAddProfile, whatever
 * the mode.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;

/** The profile list's add button: opens the add-profile screen. */
public final class ProfileFabClickListener implements View.OnClickListener {
    public final UserListAll activity;
    public final int mode;

    public ProfileFabClickListener(UserListAll activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        activity.openAddProfile();
    }
}
