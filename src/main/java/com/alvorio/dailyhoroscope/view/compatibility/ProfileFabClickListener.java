package com.alvorio.dailyhoroscope.view.compatibility;

import android.app.Activity;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;

/**
 * The profile list's add button: opens the add-profile screen. The mode is the one the list passes
 * (2); the list is its only host.
 */
public final class ProfileFabClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public ProfileFabClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ((UserListAll) activity).openAddProfile();
    }
}
